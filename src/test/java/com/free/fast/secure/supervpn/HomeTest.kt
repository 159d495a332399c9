package com.free.fast.secure.supervpn

import android.view.View
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : AppTestBase() {

    @Test
    fun homeLoadsServersPicksOnePingsThemAndAppliesTheAdConfig() {
        val main = launch(MainActivity::class.java)
        waitFor { MMKVUtil.getVpnModelList()?.all { it.delay == 23L } == true }
        val chosen = VpnManager.getVpnModel()!!
        val home = main.findViewById<android.widget.TextView>(R.id.tv_country)
        assertEquals(chosen.serverName, home.text.toString())
        assertEquals(4, MMKVUtil.getVpnModelList()!!.size)
        assertEquals("127.0.0.1", MMKVUtil.getLocalInfo()!!.query)
        waitFor { MMKVUtil.getAdConfig()?.nativeMain == 3 }
        assertTrue(main.findViewById<View>(R.id.native_ad_layout).visibility == View.VISIBLE)
    }
}
