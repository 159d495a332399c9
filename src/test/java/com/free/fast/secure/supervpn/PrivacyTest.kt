/*
 * Checks the privacy screen and its neighbours: agreeing stores is_agree_privacy, opens home and
 * finishes; the one link in the text opens the policy page; a hidden tap sequence on two labels
 * turns on logging with the dev charge model; and the policy and about pages show their content
 * and close from their back buttons.
 */
package com.free.fast.secure.supervpn

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.ui.AboutActivity
import com.free.fast.secure.supervpn.ui.PrivacyActivity
import com.free.fast.secure.supervpn.ui.PrivacyDetailActivity
import com.free.fast.secure.supervpn.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PrivacyTest : AppTestBase() {

    @Test
    fun agreeStoresConsentAndOpensHome() {
        val privacy = launch(PrivacyActivity::class.java)
        privacy.findViewById<android.view.View>(R.id.btn_agree).performClick()
        assertTrue(app.getSharedPreferences("supervpn", 0).getBoolean("is_agree_privacy", false))
        assertEquals(MainActivity::class.java.name, nextActivity()!!.component!!.className)
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun policyLinkCloseAndHiddenDevMode() {
        val privacy = launch(PrivacyActivity::class.java)
        val content = privacy.findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // single() fails unless the text carries exactly one clickable span, and that span must
        // cover the words Privacy Policy.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        link.onClick(content)
        assertEquals(PrivacyDetailActivity::class.java.name, nextActivity()!!.component!!.className)

        val tv1 = privacy.findViewById<TextView>(R.id.tv1)
        val tv2 = privacy.findViewById<TextView>(R.id.tv2)
        // These three taps leave logging off; the five taps below, following them, switch it on
        // and set the charge model to dev.
        listOf(tv1, tv2, tv2).forEach { it.performClick() }
        assertFalse(App.isShowLog())
        listOf(tv1, tv2, tv1, tv1, tv2).forEach { it.performClick() }
        assertTrue(App.isShowLog())
        assertEquals("dev", App.chargeModel)

        privacy.findViewById<android.view.View>(R.id.ib_close).performClick()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun policyPageAndAbout() {
        val policy = launch(PrivacyDetailActivity::class.java)
        // lastLoadedUrl is read from the WebView shadow, so the page load is checked without
        // fetching anything.
        assertEquals("https://policy.example/privacy", shadowOf(policy.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        policy.findViewById<android.view.View>(R.id.ib_left).performClick()
        assertTrue(policy.isFinishing)

        val about = launch(AboutActivity::class.java)
        assertEquals("Version 1.3.3", about.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("Contact us: support@mail.example", about.findViewById<TextView>(R.id.tv_contact).text.toString())
        about.findViewById<android.view.View>(R.id.ib_left).performClick()
        assertTrue(about.isFinishing)
    }
}
