/*
 * Wraps android.util.Log so that a message is written only when App.isShowLog() is true and the
 * text is non-null. General messages use one tag, and network messages use another at debug,
 * warning or info level. The state, Firebase, error and ad helpers add their own label and go out
 * through e at error level.
 */
package com.free.fast.secure.supervpn.utils

import android.util.Log
import com.free.fast.secure.supervpn.app.App

object LogUtil {

    private const val TAG = "FastVpn"

    private const val TAG_NET = "vpn_net"

    private const val TAG_VPN_STATE = "VpnState"
    private const val TAG_FIREBASE = "Firebase"
    private const val TAG_ERROR = "ERROR"
    private const val TAG_AD = "anythink_network"

    fun i(content: String?) {
        if (App.isShowLog() && content != null) {
            Log.i(TAG, content)
        }
    }

    fun e(content: String?) {
        if (App.isShowLog() && content != null) {
            Log.e(TAG, content)
        }
    }

    fun showHttpHeaderLog(content: String?) {
        if (App.isShowLog() && content != null) {
            Log.d(TAG_NET, content)
        }
    }

    fun showHttpApiLog(content: String?) {
        if (App.isShowLog() && content != null) {
            Log.w(TAG_NET, content)
        }
    }

    fun showHttpLog(content: String?) {
        if (App.isShowLog() && content != null) {
            Log.i(TAG_NET, content)
        }
    }

    /**
     * Null content still gets logged here as the text "null" after the label, because the built
     * string is never null.
     */
    fun showVpnStateLog(content: String?) {
        e("$TAG_VPN_STATE:  $content")
    }

    fun showFirebaseLog(content: String?) {
        e("$TAG_FIREBASE:  $content")
    }

    fun showErrorLog(content: String?) {
        e("$TAG_ERROR:  $content")
    }
    fun showAdLog(content: String?) {
        e("$TAG_AD:  $content")
    }

}
