/*
 * Screen that starts a PingGoogleThread when it starts and shows the result in tvResult through a
 * main-thread Handler. The header's left action closes the screen. EventBus use and the network
 * tip are both switched off.
 */
package com.free.fast.secure.supervpn.ui.repair

import android.os.Handler
import android.os.Looper
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.databinding.ActivityRepairBinding
import com.free.fast.secure.supervpn.utils.PingGoogleThread

class RepairActivity : BaseActivity<RepairViewModel, ActivityRepairBinding>() {

    // PingGoogleThread reports the average delay in ms, 0 when the network cannot be reached
    private val pingHandler = Handler(Looper.getMainLooper()) {
        // The cast assumes the thread always sends a Long in obj; any other type throws
        // ClassCastException on the main thread.
        val delay = it.obj as Long
        // Example: a delay of 42 fills repair_delay with 42, while 0 shows repair_unreachable
        // instead.
        v.tvResult.text = if (delay == 0L) getString(R.string.repair_unreachable) else getString(R.string.repair_delay, delay)
        // Returning true marks the message as handled, so the Handler does not pass it on to its
        // own handleMessage.
        true
    }

    override fun initView() {
        v.headView.setOnLeftClick { finish() }
    }

    override fun start() {
        PingGoogleThread(pingHandler).start()
    }

    override fun useEventBus(): Boolean = false

    override fun enableNetworkTip(): Boolean = false
}
