/*
 * Covers where the splash screen goes: the privacy screen on a first run, finishing itself, home
 * once consent is stored, and exactly one screen when the splash times out.
 */
package com.free.fast.secure.supervpn

import com.free.fast.secure.supervpn.ui.PrivacyActivity
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class LaunchTest : AppTestBase() {

    @Test
    fun firstRunOpensPrivacyThenLaterRunsOpenHome() {
        val splash = launch(SplashActivity::class.java)
        assertEquals(PrivacyActivity::class.java.name, nextActivity()!!.component!!.className)
        assertTrue(splash.isFinishing)

        // commit writes synchronously, so the flag is stored before the second splash starts.
        app.getSharedPreferences("supervpn", 0).edit().putBoolean("is_agree_privacy", true).commit()
        launch(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextActivity()!!.component!!.className)
    }

    @Test
    fun aTimeoutBeforeTheAdSdkAnswersOpensOneScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().vm.isSplashTimeOut.value = true
        idle()
        assertEquals(PrivacyActivity::class.java.name, nextActivity()!!.component!!.className)
        // A second start from the timeout would appear here as another intent.
        assertNull(nextActivity())
        splash.pause().stop().destroy()
    }
}
