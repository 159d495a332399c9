/*
 * Runs one cancellable eight-second splash timer in viewModelScope and reports expiry through
 * LiveData.
 */
package com.free.fast.secure.supervpn.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.utils.LogUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    /**
     * Kept so a restart or cancel can stop the pending timer.
     */
    private var timeOutJob: Job? = null
    var isSplashTimeOut = MutableLiveData<Boolean>().apply { value = false }


    fun startSplashTimeTask() {
        LogUtil.e("startTimeTask")
        isSplashTimeOut.value = false
        // Cancels any earlier timer so only the newest one can set true.
        timeOutJob?.cancel()
        timeOutJob = viewModelScope.launch {
            delay(8000)
            isSplashTimeOut.value = true
        }
    }

    fun cancelSplashTimeTask() {
        LogUtil.e("cancelTimeTask")
        // Leaves the flag at its current value.
        timeOutJob?.cancel()
    }
}
