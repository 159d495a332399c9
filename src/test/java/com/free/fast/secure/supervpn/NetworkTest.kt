/*
 * Drives connectivity loss and recovery on the home screen: losing the network shows the no-net
 * tip and fails a connect in progress with reason nointernet, a click on connect then only toasts,
 * and regaining it hides the tip and refetches the emptied server list.
 */
package com.free.fast.secure.supervpn

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NetworkTest : AppTestBase() {

    /**
     * The real active network, captured once so a later reconnect can restore it.
     */
    private var online: NetworkInfo? = null

    private fun setNetwork(connected: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (online == null) online = manager.activeNetworkInfo
        // A null active network reports offline; the broadcast makes registered receivers recheck.
        shadowOf(manager).setActiveNetworkInfo(if (connected) online else null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    @Test
    fun losingTheNetworkShowsTheTipAndStopsAConnectRegainingItReloads() {
        val main = launch(MainActivity::class.java)
        waitFor { MMKVUtil.getVpnModelList() != null }
        val content = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The tip is expected to be the content view's last child.
        val tip = content.getChildAt(content.childCount - 1)
        assertEquals(listOf(app.getString(R.string.no_net)), texts(tip))
        assertEquals(View.GONE, tip.visibility)
        VpnManager.getVpnModel()!!.ovpn = null
        main.findViewById<View>(R.id.rl_vpn).performClick()
        runServices()

        setNetwork(false)
        runServices()
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals("connection_failed", VpnManager.disConnectType)
        assertEquals("nointernet", VpnManager.connectionFailedReason)
        assertFalse(VpnManager.isConnecting)
        main.findViewById<View>(R.id.rl_vpn).performClick()
        assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast())

        // Emptying the cache first means only a real reload brings the list back to four servers.
        MMKVUtil.saveVpnModelList(emptyList())
        setNetwork(true)
        assertEquals(View.GONE, tip.visibility)
        waitFor { MMKVUtil.getVpnModelList()!!.size == 4 }
    }
}
