/*
 * Shows a dialog with a single action. At construction it inflates the dialog_confirm layout, sets
 * the content and action texts, and puts the view into a MaterialDialog builder. show() builds and
 * displays the dialog. Tapping the action runs the callback and then dismisses, which relies on
 * show() having assigned the dialog.
 */
package com.free.fast.secure.supervpn.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.free.fast.secure.supervpn.R

class ConfirmDialog(
    val context: Context,
    title: Int = R.string.cancel,
    action: Int = R.string.confirm,
    actionClick: ((View) -> Unit)
) {
    private lateinit var root: View
    private lateinit var builder: MaterialDialog.Builder
    private lateinit var dialog: MaterialDialog

    private lateinit var tvContent: TextView
    private lateinit var tvConfirm: TextView

    /**
     * Always holds the constructor's callback once initViews runs, so the safe call never skips
     * it.
     */
    private var actionClick: ((View) -> Unit)? = null

    init {
        initViews(context, title, action, actionClick)
    }

    private fun initViews(context: Context, title: Int, action: Int, actionClick: ((View) -> Unit)) {
        val inflater = LayoutInflater.from(context)
        root = inflater.inflate(R.layout.dialog_confirm, null)
        builder = MaterialDialog.Builder(context).apply {
            backgroundColorRes(R.color.tran)
            customView(root, false)
        }

        this.actionClick = actionClick

        tvContent = root.findViewById(R.id.tv_content)
        tvConfirm = root.findViewById(R.id.tv_action)

        tvContent.setText(title)
        tvConfirm.setText(action)


        tvConfirm.setOnClickListener {
            this.actionClick?.invoke(it)
            dismiss()
        }

    }

    fun show() {
        // A new dialog is built on every call from the same builder and root view.
        dialog = builder.build()
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
