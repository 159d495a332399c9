/*
 * Checks that the IP screen shows the device's own address while disconnected and, after the home
 * screen's connect button is clicked and services run, the selected server's IP, city and
 * latitude; its back button must then send a show ad intent.
 */
package com.free.fast.secure.supervpn

import android.widget.TextView
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.ui.ip.IpSituationActivity
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Test

class IpSituationTest : AppTestBase() {

    @Test
    fun showsLocalInfoWhenDisconnectedAndTheServersWhenConnected() {
        val main = start(MainActivity::class.java).get()
        // Both the local info and the server list must be cached before the IP screen opens.
        waitFor { MMKVUtil.getLocalInfo() != null && MMKVUtil.getVpnModelList() != null }
        val ip = launch(IpSituationActivity::class.java)
        val address = ip.findViewById<TextView>(R.id.tv_address)
        assertEquals("127.0.0.1", address.text.toString())

        main.findViewById<android.view.View>(R.id.rl_vpn).performClick()
        runServices()
        val server = VpnManager.getVpnModel()!!
        assertEquals(server.serverIp, address.text.toString())
        assertEquals(server.city, ip.findViewById<TextView>(R.id.tv_city).text.toString())
        assertEquals(server.latitude, ip.findViewById<TextView>(R.id.latitude).text.toString())

        ip.findViewById<android.view.View>(R.id.ib_left).performClick()
        assertEquals("show ad", nextActivity()!!.action)
    }
}
