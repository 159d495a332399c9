/*
 * Shows short and long toast messages using App.context; short messages reuse one cached Toast,
 * while long ones build a new custom-layout Toast on each call.
 */
package com.free.fast.secure.supervpn.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.app.App

class ToastUtil {
    companion object {
        private var toast: Toast? = null
        private var longToast: Toast? = null

        fun showToast(msg: String) {
            // The toast is created only once, so later calls swap its text instead of queuing
            // another toast.
            if (toast == null) {
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            }
            toast?.setText(msg)
            toast?.setDuration(Toast.LENGTH_SHORT)
            toast?.show()
        }

        fun showLongToast(msg: String) {
            // The field holds only the most recent long toast.
            longToast = Toast(App.context)
            // The toast sits 200 pixels above the bottom edge.
            longToast?.setGravity(Gravity.BOTTOM, 0, 200)
            val view = LayoutInflater.from(App.context).inflate(R.layout.layout_toast, null);
            val textView = view.findViewById<TextView>(R.id.tv_content)
            textView.setText(msg)
            longToast?.setView(view)
            longToast?.setDuration(Toast.LENGTH_LONG)
            longToast?.show()
        }

    }
}
