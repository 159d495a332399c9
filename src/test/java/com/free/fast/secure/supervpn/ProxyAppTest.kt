/*
 * Checks that an app unticked on the app-proxy screen is saved as not proxied and then named in
 * the next OpenVPN config as a disallowed-app line, while the ticked app is not named. The untick
 * is a real touch on the row's box, and the config is read from the service the connect click
 * starts.
 */
package com.free.fast.secure.supervpn

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.ui.proxy.ProxyAppActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProxyAppTest : AppTestBase() {

    /**
     * The given string is both package and application name, so the row's text contains it.
     */
    private fun install(name: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; this.name = name }
        })
    }

    @Test
    fun excludedAppIsLeftOutOfTheNextConnection() {
        install("org.example.mail")
        install("org.example.bank")
        val proxy = launch(ProxyAppActivity::class.java)
        val recycler = proxy.findViewById<RecyclerView>(R.id.recycler)
        waitFor { recycler.adapter!!.itemCount == 2 }
        // A manual 480 by 800 layout gives the rows view holders and positions for the lookups
        // below.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 480, 800)
        // Looked up again on each call, since a relayout may bind the row to a different view.
        fun row() = (0 until 2).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { texts(it).contains("org.example.bank") }
        // a finger on the row's tick box: down and up at its centre, through the list
        val row = row()
        val box = row.findViewById<CheckBox>(R.id.cb_checked)
        // Row offset plus box offset gives the box centre in the list's coordinates, where both
        // touch events are sent.
        val x = row.left + box.left + box.width / 2f
        val y = row.top + box.top + box.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
        }
        idle()
        // Relaid out so the new check state is bound before being read.
        recycler.layout(0, 0, 480, 800)
        assertFalse(row().findViewById<CheckBox>(R.id.cb_checked).isChecked)
        assertFalse(proxy.findViewById<CheckBox>(R.id.cb_all).isChecked)
        proxy.findViewById<android.view.View>(R.id.btn_commit).performClick()
        assertTrue(proxy.isFinishing)
        assertEquals(setOf("org.example.bank"), MMKVUtil.getUnProxyAppList())

        val main = launch(MainActivity::class.java)
        waitFor { MMKVUtil.getVpnModelList() != null }
        VpnManager.setProtocolType("1")
        main.findViewById<android.view.View>(R.id.rl_vpn).performClick()
        val config = shadowOf(app).nextStartedService.getStringExtra(OpenVPNService.EXTRA_CONFIG)!!
        assertTrue(config.contains("disallowed-app org.example.bank"))
        assertFalse(config.contains("org.example.mail"))
    }
}
