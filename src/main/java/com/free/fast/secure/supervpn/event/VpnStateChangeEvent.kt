/*
 * Holds a single VpnManager.State value in a read-only property.
 */
package com.free.fast.secure.supervpn.event

import com.free.fast.secure.supervpn.manager.VpnManager

class VpnStateChangeEvent(val state: VpnManager.State)
