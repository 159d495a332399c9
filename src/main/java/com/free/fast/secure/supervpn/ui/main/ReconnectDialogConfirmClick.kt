/*
 * On confirm, either stops the VPN to move to the chosen protocol, or makes the given model
 * current, shows its info and starts the VPN with the same type.
 */
package com.free.fast.secure.supervpn.ui.main

import android.view.View
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.VpnModel

internal class ReconnectDialogConfirmClick(
    private val type: String,
    private val mainFragment: MainFragment,
    private val protocol: String,
    private val vpnModel: VpnModel,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Any other type string takes the switch-model-and-start branch.
        if (type == "click_change_protocol_connected") {
            mainFragment.nextProtocol = protocol
            mainFragment.stopVpn("click_change_protocol_confirm", "", mainFragment.nextProtocol)
        } else {
            // Read before curVpnModel is replaced below, so the old protocol carries over to the
            // new model.
            vpnModel.protocolType = mainFragment.curVpnModel?.protocolType
            mainFragment.curVpnModel = vpnModel
            mainFragment.showVpnInfo()
            VpnManager.setVpnModel(mainFragment.curVpnModel!!)
            mainFragment.startVpn(type)
        }
    }
}
