/*
 * Home screen tests. The first covers loading the test servers and their ping, choosing one and
 * showing its name, and applying the local IP and ad config. The second covers the boost animation
 * ending and the timer showing only when a server is chosen. The third covers the home fragment
 * surviving a visibility hint before it is attached and a detach and attach, while still showing a
 * single warning dialog.
 */
package com.free.fast.secure.supervpn

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.ui.main.MainFragment
import com.free.fast.secure.supervpn.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

class HomeTest : AppTestBase() {

    @Test
    fun homeLoadsServersPicksOnePingsThemAndAppliesTheAdConfig() {
        val main = launch(MainActivity::class.java)
        // Waits until the ping has filled every server's delay, not just until the list exists.
        waitFor { MMKVUtil.getVpnModelList()?.all { it.delay == 23L } == true }
        val chosen = VpnManager.getVpnModel()!!
        val home = main.findViewById<android.widget.TextView>(R.id.tv_country)
        // The home screen shows the chosen server's name in tv_country.
        assertEquals(chosen.serverName, home.text.toString())
        assertEquals(4, MMKVUtil.getVpnModelList()!!.size)
        assertEquals("127.0.0.1", MMKVUtil.getLocalInfo()!!.query)
        waitFor { MMKVUtil.getAdConfig()?.nativeMain == 3 }
        assertTrue(main.findViewById<View>(R.id.native_ad_layout).visibility == View.VISIBLE)
    }

    @Test
    fun boostPlaysOnceThenShowsTheTimerAgain() {
        val main = launch(MainActivity::class.java)
        waitFor { VpnManager.getVpnModel() != null }
        // the host leaves windows hidden; the system shows them, and with them the animation
        ReflectionHelpers.callInstanceMethod<Any>(main.window.decorView.viewRootImpl, "handleAppVisibility",
            ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        val boost = main.findViewById<View>(R.id.vpn_boost)
        val chronometer = main.findViewById<View>(R.id.chronometer)
        main.findViewById<View>(R.id.ll_boost).performClick()
        waitFor { boost.visibility == View.GONE }
        assertEquals(View.VISIBLE, chronometer.visibility)

        val home = main.supportFragmentManager.findFragmentById(R.id.main_fragment) as MainFragment
        // With no current server the boost still ends, but the timer is left INVISIBLE instead of
        // VISIBLE.
        home.curVpnModel = null
        main.findViewById<View>(R.id.ll_boost).performClick()
        waitFor { boost.visibility == View.GONE }
        assertEquals(View.INVISIBLE, chronometer.visibility)
    }

    @Test
    fun homeSurvivesAPagerHintAndARecreatedView() {
        // The hint is sent to a fragment that is not attached, which must not crash.
        MainFragment().setUserVisibleHint(true)
        val main = launch(MainActivity::class.java)
        val fragments = main.supportFragmentManager
        val home = fragments.findFragmentById(R.id.main_fragment)!!
        fragments.beginTransaction().detach(home).commitNow()
        fragments.beginTransaction().attach(home).commitNow()
        requestWronglySignedServerList(main)
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }
        // Exactly one MaterialDialog may be shown, so the recreated view must not add a second
        // warning.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is MaterialDialog })
    }
}
