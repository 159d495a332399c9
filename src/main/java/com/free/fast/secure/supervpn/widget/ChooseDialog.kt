/*
 * Shows a two-button choice dialog. The constructor inflates the dialog_choose layout, sets the
 * content and both button labels, and attaches both click handlers. It then puts the layout into a
 * MaterialDialog builder with a transparent background. show() builds and displays the dialog, and
 * each button runs its callback and then closes it.
 */
package com.free.fast.secure.supervpn.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.free.fast.secure.supervpn.R

class ChooseDialog(
    val context: Context,
    title: Int = R.string.cancel,
    left: Int = R.string.cancel,
    right: Int = R.string.confirm,
    leftClick: ((View) -> Unit),
    rightClick: ((View) -> Unit)
) {
    private lateinit var root: View
    private lateinit var builder: MaterialDialog.Builder
    /**
     * Assigned on each show() call, so dismiss() and both button handlers need show() to have run
     * first.
     */
    private lateinit var dialog: MaterialDialog

    private lateinit var tvContent: TextView
    private lateinit var tvLeft: TextView
    private lateinit var tvRight: TextView

    /**
     * Set from the constructor's non-null argument in initViews, so the safe call in the listener
     * always finds a callback.
     */
    private var leftClick: ((View) -> Unit)? = null
    private var rightClick: ((View) -> Unit)? = null

    init {
        initViews(context, title, left, right, leftClick, rightClick)
    }

    private fun initViews(
        context: Context, title: Int, left: Int, right: Int,
        leftClick: ((View) -> Unit),
        rightClick: ((View) -> Unit)
    ) {
        val inflater = LayoutInflater.from(context)
        root = inflater.inflate(R.layout.dialog_choose, null)
        builder = MaterialDialog.Builder(context).apply {
            backgroundColorRes(R.color.tran)
            customView(root, false)
        }

        this.leftClick = leftClick
        this.rightClick = rightClick

        tvContent = root.findViewById(R.id.tv_content)
        tvLeft = root.findViewById(R.id.tv_left)
        tvRight = root.findViewById(R.id.tv_right)

        tvContent.setText(title)
        tvLeft.setText(left)
        tvRight.setText(right)

        // The callback runs before dismiss(), while the dialog is still open.
        tvLeft.setOnClickListener {
            this.leftClick?.invoke(it)
            dismiss()
        }
        tvRight.setOnClickListener {
            this.rightClick?.invoke(it)
            dismiss()
        }
    }

    fun show() {
        dialog = builder.build()
        dialog.show()
    }

    /**
     * Throws if called before show(), because the lateinit dialog is still unassigned.
     */
    fun dismiss() {
        dialog.dismiss()
    }
}
