/*
 * Checks that the repair button opens the repair screen and that its check ends on the unreachable
 * result, not on checking.
 */
package com.free.fast.secure.supervpn

import android.widget.TextView
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.ui.repair.RepairActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class RepairTest : AppTestBase() {

    @Test
    fun repairButtonOpensTheCheckThatReportsUnreachableNetwork() {
        launch(MainActivity::class.java).findViewById<android.view.View>(R.id.ll_repair).performClick()
        val intent = nextActivity()!!
        assertEquals(RepairActivity::class.java.name, intent.component!!.className)
        // Launched with the intent home sent, so it gets the same extras.
        val result = launch(RepairActivity::class.java, intent).findViewById<TextView>(R.id.tv_result)
        waitFor { result.text.toString() != app.getString(R.string.repair_checking) }
        assertEquals(app.getString(R.string.repair_unreachable), result.text.toString())
    }
}
