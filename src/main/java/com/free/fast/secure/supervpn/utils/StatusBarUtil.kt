package com.free.fast.secure.supervpn.utils

import android.app.Activity
import android.graphics.Color

object StatusBarUtil {
    // Colours the status bar, darkened by statusBarAlpha (0 keeps the colour, 255 is black)
    fun setColor(activity: Activity, color: Int, statusBarAlpha: Int) {
        val keep = 1 - statusBarAlpha / 255f
        activity.window.statusBarColor = Color.rgb(
            (Color.red(color) * keep).toInt(),
            (Color.green(color) * keep).toInt(),
            (Color.blue(color) * keep).toInt()
        )
    }
}
