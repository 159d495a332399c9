/*
 * Bundles one OpenVPN status update: state, log text, resource id, ConnectionStatus level and
 * Intent, all null by default.
 */
package com.free.fast.secure.supervpn.model

import android.content.Intent
import de.blinkt.openvpn.core.ConnectionStatus

class OpenVpnState {
    var state: String? = null
    var logMessage: String? = null
    var localizedResId: Int? = null
    var level: ConnectionStatus? = null
    var intent: Intent? = null
}
