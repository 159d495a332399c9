/*
 * Turns connectivity broadcasts into NetworkChangeEvent posts on the default EventBus, posting
 * every loss but a regain only after a recorded loss, then recording the new state.
 */
package com.free.fast.secure.supervpn.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.free.fast.secure.supervpn.event.NetworkChangeEvent
import com.free.fast.secure.supervpn.utils.NetWorkUtil
import com.free.fast.secure.supervpn.utils.Preference
import org.greenrobot.eventbus.EventBus

class NetworkChangeReceiver : BroadcastReceiver() {

    /**
     * Read and written through Preference under has_network with default true, so a connected
     * broadcast with no stored value posts nothing.
     */
    private var hasNetWork: Boolean by Preference("has_network", true)


    override fun onReceive(context: Context, intent: Intent) {
        val isNetworkConnected: Boolean =
            NetWorkUtil.isNetworkConnected(context)
        // A regained connection is only reported when the stored state says the network was lost
        if (isNetworkConnected) {
            if (!hasNetWork) {
                EventBus.getDefault().post(NetworkChangeEvent(isNetworkConnected))
            }
        } else {
            EventBus.getDefault().post(NetworkChangeEvent(isNetworkConnected))
        }
        // Saved last, so the check above compares against the state from the previous broadcast.
        hasNetWork = isNetworkConnected
    }
}
