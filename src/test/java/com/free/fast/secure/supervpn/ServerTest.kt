/*
 * Covers the server list: a cached list shows delays and ticks the current server, and a tap
 * returns it as a change server intent; refreshing while connected confirms a disconnect, then
 * refetches four servers; and a failed refresh can be retried.
 */
package com.free.fast.secure.supervpn

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.ui.server.ServerActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ServerTest : AppTestBase() {

    /**
     * A 2000-pixel-high layout gives each row of these short lists a view holder, so the lookups
     * by position do not get null.
     */
    private fun rows(server: ServerActivity): RecyclerView {
        val recycler = server.findViewById<RecyclerView>(R.id.recycler)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 480, 2000)
        return recycler
    }

    @Test
    fun cachedListShowsDelaysTicksCurrentServerAndPicksOne() {
        val current = VpnModel().apply { serverId = 2; serverIp = "127.0.0.3"; countryName = "Germany"; delay = 23 }
        MMKVUtil.saveVpnModelList(listOf(VpnModel().apply { serverId = 1; serverIp = "127.0.0.2"; countryName = "United States" }, current))
        VpnManager.setVpnModel(current)
        val server = launch(ServerActivity::class.java)
        val recycler = rows(server)
        // Rows are found by their country text rather than by position.
        val row = (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { texts(it).contains("Germany") }
        assertEquals("23ms", row.findViewById<TextView>(R.id.tv_delay).text.toString())
        assertEquals(R.drawable.ic_checked, shadowOf(row.findViewById<ImageView>(R.id.iv_checked).drawable).createdFromResId)

        row.performClick()
        val intent = nextActivity()!!
        assertEquals("change server", intent.action)
        assertEquals(2, (intent.getSerializableExtra("data") as VpnModel).serverId)
    }

    @Test
    fun refreshWhileConnectedDisconnectsThenFetchesAgain() {
        start(MainActivity::class.java).get().findViewById<android.view.View>(R.id.rl_vpn).also {
            waitFor { MMKVUtil.getVpnModelList() != null }
            it.performClick()
        }
        runServices()
        // Caching only the connected server makes the list one row long, so reaching four rows
        // later can only come from a refetch.
        MMKVUtil.saveVpnModelList(listOf(VpnManager.getVpnModel()!!))
        val server = launch(ServerActivity::class.java)
        assertEquals(1, rows(server).adapter!!.itemCount)
        server.findViewById<android.view.View>(R.id.ib_right).performClick()
        // tv_right in the dialog is the choice that goes on to disconnect, as asserted below.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_right).performClick()
        idle()
        runServices()
        assertFalse(VpnManager.isConnected)
        waitFor { rows(server).adapter!!.itemCount == 4 }
        // The screen's disconnecting flag must be false again once the refetch has finished.
        assertFalse(server.isDisconnecting)
    }

    @Test
    fun aRefreshThatFailsCanBeTriedAgain() {
        MMKVUtil.saveVpnModelList(listOf(VpnModel().apply { serverId = 1; serverIp = "127.0.0.2" }))
        val server = launch(ServerActivity::class.java)
        // the first refresh reaches no server
        val api = BaseViewModel::class.java.getDeclaredField("httpUtil\$delegate").apply { isAccessible = true }
        val working = api.get(server.vm)
        api.set(server.vm, lazyOf(unreachableApi()))
        server.findViewById<android.view.View>(R.id.ib_right).performClick()
        waitFor { server.vm.errorData.value != null }
        // With the working delegate back, a second refresh must succeed despite the first failing.
        api.set(server.vm, working)
        server.findViewById<android.view.View>(R.id.ib_right).performClick()
        waitFor { rows(server).adapter!!.itemCount == 4 }
    }
}
