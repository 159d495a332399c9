/*
 * Robolectric tests of ad placement and ad caps: the native ad on each screen, the interstitial on
 * the connection report, daily click limits, and whether the ad frame passes touches through.
 * Click records are read from AdManager's private adClickRecord field by reflection and are
 * cleared before every test. configure saves an ad config whose caps default to 3, then
 * reinitialises AdManager so the new config takes effect.
 */
package com.free.fast.secure.supervpn

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.free.fast.secure.supervpn.manager.AdManager
import com.free.fast.secure.supervpn.model.AdClickRecordModel
import com.free.fast.secure.supervpn.model.AdConfigModel
import com.free.fast.secure.supervpn.ui.connection.ConnectionActivity
import com.free.fast.secure.supervpn.ui.ip.IpSituationActivity
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.ui.server.ServerActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.free.fast.secure.supervpn.widget.AdFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class AdsTest : AppTestBase() {

    /**
     * The field is read statically with get(null), so renaming it in AdManager breaks this only at
     * run time.
     */
    private val records: AdClickRecordModel
        get() = AdManager::class.java.getDeclaredField("adClickRecord").apply { isAccessible = true }.get(null) as AdClickRecordModel

    @Before
    fun noClicksYet() {
        // All six per-placement click lists are emptied, so caps start from zero in every test.
        records.run { listOf(interMainClickRecord, interConnClickRecord, nativeMainClickRecord, nativeConnClickRecord, nativeIpClickRecord, nativeServerClickRecord) }
            .forEach { it.clear() }
    }

    private fun configure(apply: AdConfigModel.() -> Unit) {
        // The defaults are set before the caller's block runs, so the block can override any of
        // them.
        MMKVUtil.saveAdConfig(AdConfigModel().apply { nativeMain = 3; nativeConn = 3; nativeServer = 3; nativeIp = 3; interConn = 3; apply() })
        AdManager.initManager()
    }

    private fun ad(activity: Activity): ViewGroup = activity.findViewById(R.id.native_ad_layout)

    @Test
    fun everyScreenShowsItsNativeAdAndTheServerCapHidesOnlyTheServerAd() {
        assertTrue(ad(launch(MainActivity::class.java)).getChildAt(0) is MaxNativeAdView)
        // Waits for the home screen's own config and server loads to finish before configure
        // replaces the config.
        waitFor { MMKVUtil.getAdConfig() != null && MMKVUtil.getVpnModelList() != null }
        configure { nativeServer = 2 }
        for (cls in listOf(IpSituationActivity::class.java, ConnectionActivity::class.java, ServerActivity::class.java)) {
            assertTrue(cls.simpleName, ad(launch(cls)).getChildAt(0) is MaxNativeAdView)
        }
        val server = launch(ServerActivity::class.java)
        // Two clicks reach nativeServer = 2. The server ad is then hidden, including on a fresh
        // server screen, while the IP screen's ad and its limit are untouched.
        repeat(2) { ad(server).getChildAt(0).performClick() }
        assertEquals(View.GONE, ad(server).visibility)
        assertEquals(View.GONE, ad(launch(ServerActivity::class.java)).visibility)
        assertEquals(View.VISIBLE, ad(launch(IpSituationActivity::class.java)).visibility)
        assertFalse(AdManager.isNativeIpLimited())
    }

    @Test
    fun interstitialShowsOnTheReportUntilItsCap() {
        launch(MainActivity::class.java)
        waitFor { MMKVUtil.getAdConfig() != null }
        configure { interConn = 1 }
        launch(ConnectionActivity::class.java)
        // The first report's latest dialog is dismissed; the next launch must show a different,
        // visible dialog.
        val closed = ShadowDialog.getLatestDialog()
        closed.dismiss()
        idle()
        launch(ConnectionActivity::class.java)
        val interstitial = ShadowDialog.getLatestDialog()
        assertTrue(interstitial !== closed && interstitial.isShowing)
        interstitial.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        interstitial.dismiss()
        idle()
        // With interConn = 1, a single click on the interstitial's content reaches the cap.
        assertTrue(AdManager.isInterConnLimited())
        launch(ConnectionActivity::class.java)
        // The latest dialog is still the old one, so no new interstitial was shown after the cap.
        assertTrue(ShadowDialog.getLatestDialog() === interstitial)
    }

    @Test
    fun dailyCapsCountTodayOnlyAndNeedAConfig() {
        // With no config saved, clicks never count toward a limit, even after five clicks.
        MMKVUtil.saveAdConfig(null)
        AdManager.initManager()
        repeat(5) { AdManager.nativeConnClicked() }
        assertFalse(AdManager.isNativeConnLimited())

        configure { nativeConn = 2 }
        // Three clicks dated 24 hours ago exceed the cap of 2, yet checking the limit drops them
        // from the list instead of counting them. After that, it takes two clicks today to reach
        // the cap.
        val yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L
        records.nativeConnClickRecord.clear()
        records.nativeConnClickRecord.addAll(listOf(yesterday, yesterday, yesterday))
        assertFalse(AdManager.isNativeConnLimited())
        assertTrue(records.nativeConnClickRecord.isEmpty())
        AdManager.nativeConnClicked()
        assertFalse(AdManager.isNativeConnLimited())
        AdManager.nativeConnClicked()
        assertTrue(AdManager.isNativeConnLimited())
    }

    @Test
    fun adFrameLetsATouchThroughOnlyWithTheClickChance() {
        // This is an ACTION_UP event at (0, 0). With a chance of 100 the frame does not intercept
        // it, so the touch reaches the ad; with -1 the frame intercepts it.
        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)
        configure { nativeMainClick = 100 }
        assertFalse(AdFrameLayout(app).onInterceptTouchEvent(up))
        configure { nativeMainClick = -1 }
        assertTrue(AdFrameLayout(app).onInterceptTouchEvent(up))
    }
}
