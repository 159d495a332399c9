/*
 * Takes traffic byte counts from two VPN listener callbacks and publishes them as received and
 * sent values in two LiveData fields that observers can watch.
 */
package com.free.fast.secure.supervpn.ui.connection

import androidx.lifecycle.MutableLiveData

import com.free.fast.secure.supervpn.base.BaseViewModel

import de.blinkt.openvpn.core.VpnStatus

import org.strongswan.android.logic.VpnStateService

class ConnectionViewModel : BaseViewModel(),
    VpnStatus.ByteCountListener, VpnStateService.VpnByteListener {

    var inValue = MutableLiveData<Long>()
    var outValue = MutableLiveData<Long>()

    /**
     * The diff arguments are ignored, and postValue lets this callback run off the main thread.
     */
    override fun updateByteCount(`in`: Long, out: Long, diffIn: Long, diffOut: Long) {
        inValue.postValue(`in`)
        outValue.postValue(out)
    }

    override fun byteChanged(
        curInBytes: Long,
        totalIn: Long,
        curOutBytes: Long,
        totalOut: Long
    ) {
        // Only the totals are posted, and the current-byte arguments are ignored.
        inValue.postValue(totalIn)
        outValue.postValue(totalOut)
    }
}
