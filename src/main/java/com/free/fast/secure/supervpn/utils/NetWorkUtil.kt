/*
 * Reads the active network from the system ConnectivityManager, either to report whether it is
 * connected or to name its kind.
 */
package com.free.fast.secure.supervpn.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {

    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun getAPNType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return when {
            // No active network and a network that is not yet connected both give "none". Kinds
            // other than Wi-Fi and mobile give the system's type name in lower case, so a type
            // named ETHERNET gives "ethernet".
            info == null || !info.isConnected -> "none"
            info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            info.type == ConnectivityManager.TYPE_MOBILE -> "mobile"
            else -> info.typeName.lowercase()
        }
    }
}
