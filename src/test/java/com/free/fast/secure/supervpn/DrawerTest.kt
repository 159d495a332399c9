/*
 * Opens the home drawer and walks its header buttons and menu items, checking the screen or intent
 * each one starts. These are the IP screen, proxy apps, about, privacy, a feedback mail, a share
 * text and the store page reached from the rate dialog.
 */
package com.free.fast.secure.supervpn

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.free.fast.secure.supervpn.ui.AboutActivity
import com.free.fast.secure.supervpn.ui.PrivacyDetailActivity
import com.free.fast.secure.supervpn.ui.ip.IpSituationActivity
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.ui.proxy.ProxyAppActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog

class DrawerTest : AppTestBase() {

    @Test
    fun headAndDrawerItemsOpenTheirScreensAndIntents() {
        val main = launch(MainActivity::class.java)
        main.findViewById<android.view.View>(R.id.ib_left).performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        repeat(50) { // animation frames: the drawer slides in as it is drawn
            // 50 frames of 20 ms give one second of looper time, and computeScroll moves the
            // drawer's scroller once per frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            drawer.computeScroll()
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        main.findViewById<android.view.View>(R.id.ib_right).performClick()
        assertEquals(IpSituationActivity::class.java.name, nextActivity()!!.component!!.className)

        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // performIdentifierAction runs the navigation listener, and the idle runs what it posted;
        // the next started intent is then returned, or null if there is none.
        fun select(id: Int): Intent? {
            menu.performIdentifierAction(id, 0)
            idle()
            return nextActivity()
        }
        assertEquals(ProxyAppActivity::class.java.name, select(R.id.nav_proxy)!!.component!!.className)
        assertEquals(AboutActivity::class.java.name, select(R.id.nav_menu_about)!!.component!!.className)
        assertEquals(PrivacyDetailActivity::class.java.name, select(R.id.nav_menu_privacy)!!.component!!.className)

        val mail = select(R.id.nav_feedback)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString().startsWith("mailto:feedback@vpnapp.example"))
        // The mailto data is URL-encoded, so it is decoded before searching the body.
        assertTrue(android.net.Uri.decode(mail.data.toString()).contains("androidVersion: "))

        val share = select(R.id.nav_share)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.free.fast.secure.supervpn"))

        // The rate item opens a dialog, and its positive button starts the store intent checked
        // below.
        select(R.id.nav_rate)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals("market://details?id=com.free.fast.secure.supervpn", nextActivity()!!.data.toString())
    }
}
