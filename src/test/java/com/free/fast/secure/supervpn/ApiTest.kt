/*
 * Tests of the API layer against the test server that AppTestBase starts. A wrongly signed request
 * raises a warning whose button finishes the home screen. An unreachable host ends in error code
 * -1 and a network toast. Signing and the time format follow fixed rules.
 */
package com.free.fast.secure.supervpn

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.free.fast.secure.supervpn.http.retrofit.RetrofitClient
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.TimeUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ApiTest : AppTestBase() {

    @Test
    fun wrongSignatureBringsTheBlockingWarningThatClosesTheApp() {
        val main = launch(MainActivity::class.java)
        requestWronglySignedServerList(main)
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }
        val warning = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(texts(warning.window!!.decorView).contains(app.getString(R.string.dialog_warnning_content)))
        warning.getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun unreachableApiEndsInTheErrorToast() {
        val main = launch(MainActivity::class.java)
        val api = unreachableApi()
        // Runs the request through the ViewModel's launch, targeting adConfig, so a failure must
        // surface through errorData.
        main.vm.launch({ api.getAdConfig("adConfig") }, main.vm.adConfig)
        waitFor { main.vm.errorData.value != null }
        assertEquals(-1, main.vm.errorData.value!!.code)
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signatureRuleAndTimeFormat() = runBlocking {
        val api = RetrofitClient.instance.create()
        val timestamp = 1700000000000L
        // The signed text is the same query the request sends. The "dev" charge model with the
        // "free" signature therefore answers 10001 instead of 0.
        val sign = TimeUtil("chargeModel=free&timestamp=$timestamp").md5Str
        assertEquals(0, api.getServerList("free", timestamp, "UTC", sign).code)
        assertEquals(10001, api.getServerList("dev", timestamp, "UTC", sign).code)
        // 3723000 ms is 3723 s, which is 1 h 2 min 3 s.
        assertEquals("01:02:03", TimeUtil.getHHmmssTimeStr(3723000L))
        // Hours are not wrapped at 24 or cut to two digits: 360000000 ms is 100 h.
        assertEquals("100:00:00", TimeUtil.getHHmmssTimeStr(360000000L))
    }
}
