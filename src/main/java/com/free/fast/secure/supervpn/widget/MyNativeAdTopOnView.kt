/*
 * Sets up a RelativeLayout that inflates a native-ad layout into itself and keeps a placement id
 * chosen from the XML ad_type attribute. Every constructor ends in initView, and the two that take
 * attributes call initAttrs first, so the id is settled before inflation.
 */
package com.free.fast.secure.supervpn.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.free.fast.secure.supervpn.R
import com.google.firebase.analytics.FirebaseAnalytics

class MyNativeAdTopOnView : RelativeLayout {
    private var className = ""
    /**
     * Default placement id, kept when the one-argument constructor skips initAttrs.
     */
    private var nativeAdId = "YOUR_TOPON_NATIVE_PLACEMENT_ID_0"
    private var activity: AppCompatActivity? = null

    /**
     * Assigned only in initView, so reading it before inflation throws.
     */
    private lateinit var nativeAdContainerView: AdFrameLayout
    private var nativeView: MaxNativeAdView? = null

    /**
     * Nothing in this class assigns it, so a caller must set it before any read.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
        initView()
    }

    private fun initAttrs(context: Context?, attrs: AttributeSet?) {
        // Stays 0 when attrs is null, which selects the first placement id.
        var type = 0
        if (attrs != null) {
            val typedArray: TypedArray =
                context!!.obtainStyledAttributes(attrs, R.styleable.MyNativeAdView)
            type = typedArray.getInt(R.styleable.MyNativeAdView_ad_type, 0)
            // Recycling must come after the read, since the TypedArray goes back to a shared pool.
            typedArray.recycle()
        }

        // Example: ad_type 2 selects the third id, while values outside 0 to 3 fall back to the
        // first.
        nativeAdId = when (type) {
            0 -> "YOUR_TOPON_NATIVE_PLACEMENT_ID_0"
            1 -> "YOUR_TOPON_NATIVE_PLACEMENT_ID_1"
            2 -> "YOUR_TOPON_NATIVE_PLACEMENT_ID_2"
            3 -> "YOUR_TOPON_NATIVE_PLACEMENT_ID_3"
            else -> "YOUR_TOPON_NATIVE_PLACEMENT_ID_0"
        }
    }

    private fun initView() {
        // Passing this as the root makes the inflated views children of this layout, so the
        // findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_native_ad_top_on, this)

        nativeAdContainerView = findViewById(R.id.native_ad_layout)
    }
}
