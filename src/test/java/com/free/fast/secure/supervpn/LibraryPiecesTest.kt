/*
 * Exercises pieces built on outside libraries one by one on the main looper: both interstitial
 * loaders and a native ad view, the confirm dialog and custom long toast, PingThread's delay
 * report through a Handler, and certificate import.
 */
package com.free.fast.secure.supervpn

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.free.fast.secure.supervpn.adutil.admob.AdMainUtil
import com.free.fast.secure.supervpn.adutil.admob.AdUtil
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.AboutActivity
import com.free.fast.secure.supervpn.utils.PingThread
import com.free.fast.secure.supervpn.utils.ToastUtil
import com.free.fast.secure.supervpn.widget.AdFrameLayout
import com.free.fast.secure.supervpn.widget.ConfirmDialog
import com.free.fast.secure.supervpn.widget.MyNativeAdTopOnView
import com.free.fast.secure.supervpn.widget.MyNativeAdView
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.strongswan.android.security.TrustedCertificateImport
import renren.accelerator.ApiServer

class LibraryPiecesTest : AppTestBase() {

    @Test
    fun admobInterstitialsAndNativeViewsLoad() {
        AdUtil.loadInterstitialAd()
        AdMainUtil.loadInterstitialAd()
        idle()
        // The !! fails the test if no interstitial was loaded; a loaded one must have its
        // full-screen callback set.
        assertNotNull(AdUtil.getInterstitialAd()!!.fullScreenContentCallback)
        assertNotNull(AdMainUtil.getInterstitialAd()!!.fullScreenContentCallback)

        val activity = launch(AboutActivity::class.java) as AppCompatActivity
        val native = MyNativeAdView(activity)
        native.loadAd(activity)
        idle()
        assertNotNull(native.findViewById<NativeAdView>(R.id.native_ad_view).nativeAd)
        assertTrue(MyNativeAdTopOnView(activity).findViewById<android.view.View>(R.id.native_ad_layout) is AdFrameLayout)
    }

    @Test
    fun confirmDialogAndLongToast() {
        val activity = launch(AboutActivity::class.java)
        var confirmed = false
        ConfirmDialog(activity, R.string.dialog_rate_title, R.string.confirm) { confirmed = true }.show()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.dialog_rate_title), dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<TextView>(R.id.tv_action).performClick()
        assertTrue(confirmed)
        // One click on the action runs the callback and also dismisses the dialog.
        assertFalse(dialog.isShowing)

        ToastUtil.showLongToast("Saved")
        // The long toast has a custom view, so its text is read from that view's tv_content.
        assertEquals("Saved", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun pingThreadReadsTheAverageRoundTripInWholeMilliseconds() {
        val results = HashMap<Int, Long>()
        // Results are keyed by Message.what, expected to be the server id, with the delay as a
        // Long in obj.
        val handler = Handler(Looper.getMainLooper()) { msg: Message -> results[msg.what] = msg.obj as Long; true }
        PingThread(VpnModel().apply { serverId = 7; serverIp = "127.0.0.7" }, handler).start()
        PingThread(VpnModel().apply { serverId = 8; serverIp = "unknown.invalid" }, handler).start()
        waitFor { results.size == 2 }
        // 23 is the expected whole-millisecond average for the first host; the unresolvable host
        // still sends a message, with 0, which lets the wait for two results end.
        assertEquals(23L, results[7])
        assertEquals(0L, results[8])
    }

    @Test
    fun certificateImportReturnsAnAliasForAValidCertificateOnly() {
        // The PEM comes from the ca string in ApiServer's data.json, with its escaped \n pairs
        // turned into real line breaks.
        val pem = ApiServer::class.java.getResourceAsStream("data.json")!!.reader().readText()
            .substringAfter("\"ca\": \"").substringBefore("\"").replace("\\n", "\n")
        assertTrue(TrustedCertificateImport().importCertificate(pem)!!.startsWith("local:"))
        // Certificate armour around garbage and a blank string both give null rather than an
        // alias.
        assertNull(TrustedCertificateImport().importCertificate("-----BEGIN CERTIFICATE-----\nnot a certificate\n-----END CERTIFICATE-----"))
        assertNull(TrustedCertificateImport().importCertificate(" "))
    }
}
