/*
 * Empty repair-screen view model; any behaviour comes from BaseViewModel.
 */
package com.free.fast.secure.supervpn.ui.repair

import com.free.fast.secure.supervpn.base.BaseViewModel

class RepairViewModel : BaseViewModel() {
}
