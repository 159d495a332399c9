/*
 * Builds a title bar from layout_head with a title, optional left and right icon buttons, text
 * labels and a background color. Constructors first read the HeadView styled attributes into
 * fields, then inflate the layout and apply those fields, so initAttrs must run before initViews.
 * Click callbacks are stored apart from the buttons and looked up on each tap, so the chainable
 * setters can attach them after construction.
 */
package com.free.fast.secure.supervpn.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.free.fast.secure.supervpn.R

class HeadView : LinearLayout {
    private lateinit var tvTitle: TextView
    private lateinit var ibLeft: ImageButton
    private lateinit var ibRight: ImageButton
    private lateinit var root: LinearLayoutCompat


    private var title: String? = null
    private var leftIcon: Drawable? = null
    private var rightIcon: Drawable? = null
    private var leftText: String? = null
    private var rightText: String? = null
    private var bgColor: Int? = null

    /**
     * The button listeners read these at tap time, so setting them later still takes effect; they
     * stay null until a setter is called.
     */
    private var onLeftClick: ((View) -> Unit)? = null
    private var onRightClick: ((View) -> Unit)? = null

    /**
     * Without attributes every field is null, so the title and labels are cleared, neither button
     * gets a listener and the background is left unchanged.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_head, this)

        tvTitle = findViewById(R.id.tv_title)
        ibLeft = findViewById(R.id.ib_left)
        ibRight = findViewById(R.id.ib_right)
        root = findViewById(R.id.root)
        findViewById<TextView>(R.id.tv_left).text = leftText
        findViewById<TextView>(R.id.tv_right).text = rightText

        tvTitle.text = title
        leftIcon?.run {
            // Drawable has no visibility property, so this reads the HeadView's own visibility and
            // copies it to the button.
            ibLeft.visibility = visibility
            ibLeft.background = this
            // A listener is only attached when an icon attribute was given, so setOnLeftClick does
            // nothing on a header without a left icon.
            ibLeft.setOnClickListener {
                onLeftClick?.invoke(it)
            }
        }

        rightIcon?.run {
            ibRight.visibility = visibility
            ibRight.background = this
            ibRight.setOnClickListener {
                onRightClick?.invoke(it)
            }
        }
        bgColor?.let { root.setBackgroundColor(it) }
    }

    private fun initAttrs(context: Context?, attrs: AttributeSet?) {
        val a = context?.obtainStyledAttributes(attrs, R.styleable.HeadView)

        title = a?.getString(R.styleable.HeadView_head_title)

        leftIcon = a?.getDrawable(R.styleable.HeadView_head_left_icon)
        rightIcon = a?.getDrawable(R.styleable.HeadView_head_right_icon)
        leftText = a?.getString(R.styleable.HeadView_head_left_text)
        rightText = a?.getString(R.styleable.HeadView_head_right_text)
        // Falls back to the tran color, so whenever attributes are read bgColor is non-null and
        // initViews always sets the background.
        bgColor = a?.getColor(R.styleable.HeadView_head_bg_color, context!!.getColor(R.color.tran))

        a?.recycle()
    }

    /**
     * Relies on initViews having run, which every constructor ensures; it updates only the text
     * view, not the title field.
     */
    fun setTitle(title: String): HeadView {
        this.tvTitle.text = title
        return this
    }

    fun setTitle(resId: Int): HeadView {
        this.tvTitle.text = context.getString(resId)
        return this
    }

    fun setOnLeftClick(onLeftClick: ((View) -> Unit)): HeadView {
        this.onLeftClick = onLeftClick
        return this
    }

    fun setOnRightClick(onRightClick: ((View) -> Unit)): HeadView {
        this.onRightClick = onRightClick
        return this
    }

}
