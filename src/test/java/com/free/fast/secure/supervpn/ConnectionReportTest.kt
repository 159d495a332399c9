/*
 * Checks the report opened after a connect: the Connected title, the current server's country,
 * zero traffic, the rate dialog, and the back button, which starts an intent with action "show ad"
 * and finishes the report.
 */
package com.free.fast.secure.supervpn

import android.widget.TextView
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.ui.connection.ConnectionActivity
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ConnectionReportTest : AppTestBase() {

    @Test
    fun reportShowsStateServerTrafficAndGoesBack() {
        val main = start(MainActivity::class.java).get()
        waitFor { MMKVUtil.getVpnModelList() != null }
        main.findViewById<android.view.View>(R.id.rl_vpn).performClick()
        runServices()
        // Launched with the intent the home screen started, so it gets the same extras.
        val report = launch(ConnectionActivity::class.java, nextActivity())
        assertEquals("Connected", report.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(VpnManager.getVpnModel()!!.countryName, report.findViewById<TextView>(R.id.tv_country).text.toString())
        // No traffic passes under the test runner, so both counters read "0 B".
        assertEquals("0 B", report.findViewById<TextView>(R.id.tv_download).text.toString())
        assertEquals("0 B", report.findViewById<TextView>(R.id.tv_upload).text.toString())

        report.findViewById<android.view.View>(R.id.ll_rate).performClick()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(R.string.dialog_rate_title)))

        report.findViewById<android.view.View>(R.id.ib_left).performClick()
        assertEquals("show ad", nextActivity()!!.action)
        assertTrue(report.isFinishing)
    }
}
