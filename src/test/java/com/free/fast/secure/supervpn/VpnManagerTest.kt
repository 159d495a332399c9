/*
 * Feeds VpnManager OpenVPN and IKEv2 state updates and records what a listener receives, added
 * after startVpn and removed after each test since VpnManager is shared across tests. A connect
 * must save the server with a success time and open the connection screen; the stop type decides
 * whether a disconnect opens it.
 */
package com.free.fast.secure.supervpn

import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.manager.VpnManager.State
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.connection.ConnectionActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import de.blinkt.openvpn.core.ConnectionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.strongswan.android.logic.VpnStateService

class VpnManagerTest : AppTestBase() {
    private val states = ArrayList<State>()
    private val listener = object : VpnManager.StateChangedListener {
        override fun stateChanged(state: State) {
            states.add(state)
        }
    }

    @After
    fun stopListening() = VpnManager.removeStateChangedListener(listener)

    /**
     * Only the level and state string vary; the other arguments are empty, zero or null.
     */
    private fun openVpn(level: ConnectionStatus, state: String = "") = VpnManager.updateState(state, "", 0, level, null)

    @Test
    fun openVpnStatesDriveConnectAndTheStopTypesDecideTheReport() {
        VpnManager.setVpnModel(VpnModel().apply { serverId = 5; protocolType = "0" })
        VpnManager.startVpn("click_turn_on")
        VpnManager.addStateChangedListener(listener)
        openVpn(ConnectionStatus.LEVEL_START)
        assertTrue(VpnManager.isConnecting)
        openVpn(ConnectionStatus.LEVEL_CONNECTED)
        assertTrue(VpnManager.isConnected)
        assertEquals(5, MMKVUtil.getVpnModel()!!.serverId)
        assertTrue(MMKVUtil.getVpnModel()!!.connSuccessTime > 0)
        assertEquals(ConnectionActivity::class.java.name, nextActivity()!!.component!!.className)

        // An EXITING not-connected update alone does not end the connection.
        openVpn(ConnectionStatus.LEVEL_NOTCONNECTED, "EXITING")
        assertTrue(VpnManager.isConnected)
        // After a connection_failed stop, the not-connected update disconnects without opening the
        // connection screen.
        VpnManager.stopVpn("connection_failed", "timeout")
        openVpn(ConnectionStatus.LEVEL_NOTCONNECTED)
        assertFalse(VpnManager.isConnected)
        assertNull(nextActivity())
        // Only the last four states are compared, so any the listener saw first do not matter.
        assertEquals(listOf(State.DISCONNECTED, State.START, State.CONNECTED, State.DISCONNECTED), states.drop(states.size - 4))
    }

    @Test
    fun ikev2StatesAndStopsWhileIdle() {
        VpnManager.setVpnModel(VpnModel().apply { serverId = 6 })
        VpnManager.startVpn("click_turn_on")
        VpnManager.stateChanged(VpnStateService.State.START)
        VpnManager.addStateChangedListener(listener)
        // Joining between two START updates, the listener sees exactly one START.
        VpnManager.stateChanged(VpnStateService.State.START)
        assertEquals(listOf(State.START), states)
        VpnManager.stateChanged(VpnStateService.State.CONNECTED)
        // Drops the connect's screen intent so the next check sees only what the stop opens.
        nextActivity()
        VpnManager.stopVpn("click_turn_off")
        VpnManager.stateChanged(VpnStateService.State.DISABLED)
        assertEquals(ConnectionActivity::class.java.name, nextActivity()!!.component!!.className)

        VpnManager.stateChanged(VpnStateService.State.DISABLED)
        assertNull(nextActivity())
        assertFalse(VpnManager.isConnecting || VpnManager.isConnected)
    }
}
