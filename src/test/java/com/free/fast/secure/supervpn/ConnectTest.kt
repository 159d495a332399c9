/*
 * End-to-end connect tests driven from the home screen. Each click first idles the looper and then
 * runs the services it started, so the OpenVPN and IKEv2 services act within the same step. The
 * tests cover connecting and disconnecting on each protocol, the auto-mode timeout that switches
 * protocol once before the retry dialog, reconnecting after a protocol or server change while
 * connected, the total-time stop and cancelling a connect.
 */
package com.free.fast.secure.supervpn

import android.content.Intent
import android.widget.TextView
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.connection.ConnectionActivity
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ConnectTest : AppTestBase() {

    private fun home(): MainActivity {
        val controller = start(MainActivity::class.java)
        // Home is ready only once the list is loaded and a server is chosen.
        waitFor { MMKVUtil.getVpnModelList() != null && VpnManager.getVpnModel() != null }
        return controller.get()
    }

    private fun MainActivity.click(id: Int) {
        findViewById<android.view.View>(id).performClick()
        idle()
        // Services run after idle, because the click's service intents are queued while the looper
        // runs.
        runServices()
    }

    @Test
    fun connectAndDisconnectOnEachProtocol() {
        val main = home()
        // Pairs each protocol code with the button that selects it.
        for ((protocol, button) in listOf("0" to R.id.ll_tcp, "1" to R.id.ll_udp, "2" to R.id.ll_ike_v2)) {
            main.click(button)
            assertEquals(protocol, VpnManager.getProtocolType())
            main.click(R.id.rl_vpn)
            assertTrue(VpnManager.isConnected)
            // Both connecting and disconnecting open the report screen.
            assertEquals(ConnectionActivity::class.java.name, nextActivity()!!.component!!.className)
            assertTrue(main.findViewById<TextView>(R.id.chronometer).isShown)

            main.click(R.id.rl_vpn)
            assertFalse(VpnManager.isConnected)
            assertEquals("click_turn_off", VpnManager.disConnectType)
            assertEquals(ConnectionActivity::class.java.name, nextActivity()!!.component!!.className)
        }
    }

    @Test
    fun connectThatNeverComesUpSwitchesProtocolOnceThenShowsRetry() {
        val controller = start(MainActivity::class.java)
        waitFor { MMKVUtil.getVpnModelList() != null }
        // Server 99 is not in the list and has no address or profile, so the connect stays
        // pending.
        val unreachable = VpnModel().apply { serverId = 99; serverName = "Nowhere" }
        controller.newIntent(Intent(app, MainActivity::class.java).setAction("change server").putExtra("data", unreachable))
        idle()
        runServices()
        assertTrue(VpnManager.isConnecting)
        // Auto mode with no mode yet falls back to "1" in buildVpnFile.
        assertEquals("1", VpnManager.getVpnModel()!!.protocolMode)

        // Running the timeout task directly fires the timeout at once. Being the first timeout in
        // auto mode, it switches to IKEv2 and connects again.
        VpnManager.TimeOutTask().run()
        idle()
        runServices()
        assertEquals("2", VpnManager.getVpnModel()!!.protocolMode)
        assertEquals("click_change_protocol_auto", VpnManager.connectType)
        assertTrue(VpnManager.isConnecting)

        // connectType is now "click_change_protocol_auto", so onConnectTimeOut stops with
        // "connection_failed" and "timeout".
        VpnManager.TimeOutTask().run()
        idle()
        runServices()
        assertEquals("connection_failed", VpnManager.disConnectType)
        assertEquals("timeout", VpnManager.connectionFailedReason)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.dialog_retry_title)))
    }

    private fun connectedHome(): MainActivity {
        val main = home()
        main.click(R.id.ll_tcp)
        main.click(R.id.rl_vpn)
        assertTrue(VpnManager.isConnected)
        return main
    }

    private fun confirmDialog() {
        // tv_right is the dialog's confirm button; services are run afterwards so the reconnect
        // completes.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_right).performClick()
        idle()
        runServices()
    }

    @Test
    fun changingProtocolWhileConnectedReconnectsOnTheNewOne() {
        val main = connectedHome()
        // A protocol change while connected asks for confirmation before reconnecting.
        main.click(R.id.ll_ike_v2)
        confirmDialog()
        assertTrue(VpnManager.isConnected)
        assertEquals("2", VpnManager.getProtocolType())
        assertEquals("click_change_protocol_connected", VpnManager.connectType)
    }

    @Test
    fun changingServerWhileConnectedReconnectsToIt() {
        val controller = start(MainActivity::class.java)
        waitFor { MMKVUtil.getVpnModelList() != null }
        controller.get().click(R.id.rl_vpn)
        val other = MMKVUtil.getVpnModelList()!!.first { it.serverId != VpnManager.getVpnModel()!!.serverId }
        controller.newIntent(Intent(app, MainActivity::class.java).setAction("change server").putExtra("data", other))
        idle()
        confirmDialog()
        assertTrue(VpnManager.isConnected)
        assertEquals(other.serverId, VpnManager.getVpnModel()!!.serverId)
        assertEquals("click_switch_server_connected", VpnManager.connectType)
    }

    @Test
    fun sessionCapStopsTheVpn() {
        connectedHome()
        // The stop type asserted below is the one BaseActivity.onVpnStateChangeEvent uses for
        // TOTAL_TIME_OUT.
        VpnManager.TotalTimeOutTask().run()
        idle()
        runServices()
        assertFalse(VpnManager.isConnected)
        assertEquals("connection_total_time_out", VpnManager.disConnectType)
    }

    @Test
    fun cancelWhileConnectingStopsWithItsOwnType() {
        val main = home()
        // Without a profile the OpenVPN config has no remote lines, so the UDP connect stays
        // pending and the second click cancels it.
        VpnManager.getVpnModel()!!.ovpn = null
        main.click(R.id.ll_udp)
        main.click(R.id.rl_vpn)
        assertTrue(VpnManager.isConnecting)
        main.click(R.id.rl_vpn)
        assertFalse(VpnManager.isConnecting)
        assertEquals("connection_cancel", VpnManager.disConnectType)
    }
}
