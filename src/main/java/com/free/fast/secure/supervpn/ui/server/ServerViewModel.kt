/*
 * Requests the server list for the current charge model and signs the call with a digest of its
 * own query string. It passes the call, both LiveData holders and isShow to launchList from
 * BaseViewModel.
 */
package com.free.fast.secure.supervpn.ui.server

import androidx.lifecycle.MutableLiveData

import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.model.IpInfo
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.utils.TimeUtil

import java.util.TimeZone

class ServerViewModel : BaseViewModel() {

    val serverList = MutableLiveData<List<VpnModel>>()
    val ipInfo = MutableLiveData<IpInfo>()

    fun getServerList(isShow: Boolean = true) {
        // One timestamp feeds both the signed string and the request argument, so the two always
        // match.
        val timestamp = System.currentTimeMillis()
        // Request signature is built from the charge model and timestamp
        val util = TimeUtil("chargeModel=${App.chargeModel}&timestamp=$timestamp")
        launchList({
            httpUtil.getServerList(
                App.chargeModel,
                timestamp,
                TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT), util.md5Str
            )
        }, serverList, ipInfo, isShow)
    }
}
