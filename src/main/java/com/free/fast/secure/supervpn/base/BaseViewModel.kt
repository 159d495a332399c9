/*
 * Base ViewModel that turns suspend API calls into LiveData updates and relays VPN state. launch
 * and launchList raise the loading flag and run the call in viewModelScope. A result with code 0
 * goes into the caller's LiveData, while non-zero codes and thrown errors go into errorData;
 * loading is then cleared in every case. As a VpnManager listener, it mirrors each state into
 * vpnState and also broadcasts TOTAL_TIME_OUT over EventBus.
 */
package com.free.fast.secure.supervpn.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.free.fast.secure.supervpn.event.VpnStateChangeEvent
import com.free.fast.secure.supervpn.http.ApiService
import com.free.fast.secure.supervpn.http.error.ErrorResult
import com.free.fast.secure.supervpn.http.error.ErrorUtil
import com.free.fast.secure.supervpn.http.response.BaseResult
import com.free.fast.secure.supervpn.http.retrofit.RetrofitClient
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.IpInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import org.greenrobot.eventbus.EventBus

open class BaseViewModel : ViewModel(), VpnManager.StateChangedListener {

    /**
     * Built on first access, so a subclass that never calls the API never creates the service.
     */
    val httpUtil: ApiService by lazy {
        RetrofitClient.instance.create()
    }

    var isShowLoading = MutableLiveData<Boolean>()

    var errorData = MutableLiveData<ErrorResult>()

    val vpnState =  MutableLiveData<VpnManager.State>()

    /**
     * postValue lets these be called from any thread, and observers receive the value on the main
     * thread.
     */
    private fun showLoading() {
        isShowLoading.postValue(true)
    }

    internal fun dismissLoading() {
        isShowLoading.postValue(false)
    }

    internal fun setError(errorResult: ErrorResult) {
        errorData.postValue(errorResult)
    }



    /**
     * Appends a fixed suffix to text, MD5-hashes the combined string and returns the digest as 32
     * lowercase hex characters.
     */
    fun md52(text: String): String {
        return String(Hex.encodeHex(DigestUtils.md5(text+"SIGN_SALT_PLACEHOLDER")))
    }


    /**
     * 处理正常网络请求
     */
    fun <T> launch(
        block: suspend CoroutineScope.() -> BaseResult<T>,
        resultData: MutableLiveData<T>,
        isShowLoading: Boolean = true,
        isToastErrorMsg: Boolean = true,
        apiIndex: Int = 0
    ) {
        if (isShowLoading) {
            showLoading()
        }

        viewModelScope.launch {
            try {
                val result = block()
                // Code 0 is the only success case, and its result is stored as-is even when null.
                // Assigning value directly works because viewModelScope runs on the main thread.
                if (result.code == 0) {
                    resultData.value = result.result
                } else {
                    setError(ErrorResult(result.code, result.msg, isToastErrorMsg,apiIndex))
                }
            } catch (e: Throwable) {
                // ErrorUtil maps the exception to an ErrorResult, which is then tagged with the
                // caller's toast flag and apiIndex so observers can tell which request failed.
                ErrorUtil.getError(e).let {
                    it.toastErrorMsg = isToastErrorMsg
                    it.apiIndex = apiIndex
                    setError(it)

                }
            } finally {
                // Runs after success, an error code or an exception alike, and posts false even
                // when isShowLoading was false.
                dismissLoading()
            }
        }
    }

    /**
     * Same flow as launch, but a successful result also fills ipInfo by parsing the response's
     * ipinfo JSON.
     */
    fun <T> launchList(
        block: suspend CoroutineScope.() -> BaseResult<T>,
        resultData: MutableLiveData<T>,
        ipInfo: MutableLiveData<IpInfo>,
        isShowLoading: Boolean = true,
        isToastErrorMsg: Boolean = true,
        apiIndex: Int = 0
    ) {
        if (isShowLoading) {
            showLoading()
        }

        viewModelScope.launch {
            try {
                val result = block()
                if (result.code == 0) {
                    resultData.value = result.result
                    // resultData is set before parsing, so malformed JSON throws here and is
                    // caught below, posting an error after the data was already delivered.
                    ipInfo.value = Gson().fromJson(result.ipinfo, IpInfo::class.java)
                } else {
                    setError(ErrorResult(result.code, result.msg, isToastErrorMsg, apiIndex))
                }
            } catch (e: Throwable) {
                ErrorUtil.getError(e).let {
                    it.toastErrorMsg = isToastErrorMsg
                    it.apiIndex = apiIndex
                    setError(it)

                }
            } finally {
                dismissLoading()
            }
        }
    }


    override fun stateChanged(state: VpnManager.State) {
            viewModelScope.launch {
                vpnState.postValue(state)
            }
        // Only the total-timeout state goes to EventBus. This post runs at once and may reach
        // subscribers before the vpnState update launched above.
        if(state == VpnManager.State.TOTAL_TIME_OUT){
            EventBus.getDefault().post(VpnStateChangeEvent(state))
        }
    }
}
