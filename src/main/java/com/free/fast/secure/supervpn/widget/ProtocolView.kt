/*
 * Custom LinearLayout that shows four protocol rows (auto, TCP, UDP, IKEv2), keeps track of which
 * one is selected and reports taps to its host. The selected code lives in protocolType, which is
 * delegated to Preference under "protocol_type" with default "4", and every redraw reads it. A row
 * tap goes to the callback given to setOnProtocolClicked, and the host applies a choice by calling
 * setChecked, which stores the code and repaints. showEnableUI and showDisableUI switch between
 * tappable white labels and untappable grey ones, each marking the stored row in its own color.
 */
package com.free.fast.secure.supervpn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.utils.Preference

class ProtocolView : LinearLayout {

    /**
     * The row containers take the clicks, and the TextViews are only recolored. The TCP and UDP
     * rows each have a title and a second text, and both are recolored together.
     */
    private lateinit var llAuto: LinearLayout
    private lateinit var tvAuto: TextView

    private lateinit var llTcp: LinearLayout
    private lateinit var tvTcpTitle: TextView
    private lateinit var tvTcp: TextView

    private lateinit var llUdp: LinearLayout
    private lateinit var tvUdpTitle: TextView
    private lateinit var tvUdp: TextView

    private lateinit var llIkeV2: LinearLayout
    private lateinit var tvIkeV2: TextView

    // Protocol codes: "4" auto, "0" TCP, "1" UDP, "2" IKEv2
    private var protocolType by Preference("protocol_type", "4")

    /**
     * Set through setOnProtocolClicked. While it is null, taps on the rows do nothing.
     */
    private var protocolClicked:((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        // initViews must run before initEvent, because the listeners attach to lateinit fields
        // that only initViews assigns. Neither call applies colors, so highlighting waits for
        // setChecked or showEnableUI.
        initViews(context)
        initEvent()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
        initEvent()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
        initEvent()
    }

    private fun initEvent(){
        // Each listener ignores the row already stored as selected and reports the tapped row's
        // code without storing it. For example, tapping TCP while "4" is stored calls the callback
        // with "0" and leaves protocolType at "4".
        llAuto.setOnClickListener {
            if(protocolType != "4"){
                protocolClicked?.invoke("4")
            }
        }

        llUdp.setOnClickListener {
            if(protocolType != "1"){
                protocolClicked?.invoke("1")
            }
        }

        llTcp.setOnClickListener {
            if(protocolType != "0"){
                protocolClicked?.invoke("0")
            }
        }

        llIkeV2.setOnClickListener {
            if(protocolType != "2"){
                protocolClicked?.invoke("2")
            }
        }
    }

    private fun initViews(context: Context){
        // Inflates with this view as the parent, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_protocol, this)

        llAuto = findViewById(R.id.ll_auto)
        tvAuto = findViewById(R.id.tv_auto)

        llTcp = findViewById(R.id.ll_tcp)
        tvTcpTitle = findViewById(R.id.tv_tcp_title)
        tvTcp = findViewById(R.id.tv_tcp)

        llUdp = findViewById(R.id.ll_udp)
        tvUdpTitle = findViewById(R.id.tv_udp_title)
        tvUdp = findViewById(R.id.tv_udp)

        llIkeV2 = findViewById(R.id.ll_ike_v2)
        tvIkeV2 = findViewById(R.id.tv_ike_v2)
    }

    /**
     * Stores the code, then redraws in the enabled style. Any string is accepted, and one outside
     * the four codes leaves every label white.
     */
    fun setChecked(type: String) {
        protocolType = type
        showEnableUI()
    }

    val type: String
        get() = protocolType

    /**
     * Makes every row tappable and paints all labels white, then repaints only the stored row with
     * txt_checked. Resetting first keeps a previously selected row from staying highlighted.
     */
    fun showEnableUI(){
        llAuto.isClickable = true
        llTcp.isClickable = true
        llUdp.isClickable = true
        llIkeV2.isClickable = true

        showEnableDefaultUI()

        when(protocolType){
            "4" -> {
                tvAuto.setTextColor(resources.getColor(R.color.txt_checked))
            }
            "0" -> {
                tvTcp.setTextColor(resources.getColor(R.color.txt_checked))
                tvTcpTitle.setTextColor(resources.getColor(R.color.txt_checked))
            }
            "1" -> {
                tvUdp.setTextColor(resources.getColor(R.color.txt_checked))
                tvUdpTitle.setTextColor(resources.getColor(R.color.txt_checked))
            }
            "2" -> {
                tvIkeV2.setTextColor(resources.getColor(R.color.txt_checked))
            }
        }
    }

    /**
     * Clearing isClickable after the listeners were attached stops taps from being handled. All
     * labels go Grey500 and the stored row is marked teal_700.
     */
    fun showDisableUI(){
        llAuto.isClickable = false
        llTcp.isClickable = false
        llUdp.isClickable = false
        llIkeV2.isClickable = false

        showDisableDefaultUI()

       when(protocolType){
           "4" -> {
               tvAuto.setTextColor(resources.getColor(R.color.teal_700))
           }
           "0" -> {
               tvTcp.setTextColor(resources.getColor(R.color.teal_700))
               tvTcpTitle.setTextColor(resources.getColor(R.color.teal_700))
           }
           "1" -> {
               tvUdp.setTextColor(resources.getColor(R.color.teal_700))
               tvUdpTitle.setTextColor(resources.getColor(R.color.teal_700))
           }
           "2" -> {
               tvIkeV2.setTextColor(resources.getColor(R.color.teal_700))
           }
       }
    }

    private fun showEnableDefaultUI(){
        tvAuto.setTextColor(resources.getColor(R.color.white))
        tvTcp.setTextColor(resources.getColor(R.color.white))
        tvTcpTitle.setTextColor(resources.getColor(R.color.white))
        tvUdp.setTextColor(resources.getColor(R.color.white))
        tvUdpTitle.setTextColor(resources.getColor(R.color.white))
        tvIkeV2.setTextColor(resources.getColor(R.color.white))
    }

    private fun showDisableDefaultUI(){
        tvAuto.setTextColor(resources.getColor(R.color.Grey500))
        tvTcp.setTextColor(resources.getColor(R.color.Grey500))
        tvTcpTitle.setTextColor(resources.getColor(R.color.Grey500))
        tvUdp.setTextColor(resources.getColor(R.color.Grey500))
        tvUdpTitle.setTextColor(resources.getColor(R.color.Grey500))
        tvIkeV2.setTextColor(resources.getColor(R.color.Grey500))
    }

    /**
     * Replaces any earlier callback, since only one listener is kept.
     */
    fun setOnProtocolClicked(onClick:((String) -> Unit)) {
        protocolClicked = onClick
    }
}
