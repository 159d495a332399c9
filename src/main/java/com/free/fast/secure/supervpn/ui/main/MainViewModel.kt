/*
 * Holds the home screen's LiveData and fills them from network calls made through the base launch
 * helpers, each of which is passed an isShow flag. The server list request is signed with an MD5
 * of a query string built from chargeModel and a timestamp, and it also sends the device's short
 * time zone name. Its results go to both serverList and ipInfo.
 */
package com.free.fast.secure.supervpn.ui.main

import androidx.lifecycle.MutableLiveData
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.model.IpInfo
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.utils.TimeUtil
import java.util.TimeZone

class MainViewModel : BaseViewModel() {
    /**
     * 服务器列表
     */
    val serverList = MutableLiveData<List<VpnModel>>()

    /**
     * 服务器IP信息
     */
    val ipInfo = MutableLiveData<IpInfo>()

    /**
     * facebook的ID
     */
    val fbId = MutableLiveData<String>()

    /**
     * 广告配置参数
     */
    val adConfig = MutableLiveData<String>()

    /**
     * 切换服务器
     */
    val changeServer = MutableLiveData<VpnModel>()


    /**
     * 获取服务列表
     */
    fun getServerList(isShow: Boolean = true) {
        // One timestamp is used in both the signed string and the request, so the two always
        // match. For example, chargeModel 1 and timestamp 1000 sign
        // "chargeModel=1&timestamp=1000".
        val timestamp = System.currentTimeMillis()
        val sign = StringBuilder().apply {
            append("chargeModel")
            append("=")
            append(App.chargeModel)
            append("&")
            append("timestamp")
            append("=")
            append(timestamp)
        }
        val mTimeUtil = TimeUtil(sign)
        launchList(block = {
            httpUtil.getServerList(App.chargeModel, timestamp, TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT), mTimeUtil.md5Str)
        }, serverList, ipInfo, isShow)
    }

    /**
     * 获取Facebook的ID
     */
    fun getFacebookID(isShow: Boolean = true) {
        launch(block = { httpUtil.getConfiguration("facebookId") }, resultData = fbId, isShow)
    }

    /**
     * 获取广告参数配置
     */
    fun getAdConfig(isShow: Boolean = false) {
        // Defaults to isShow false, unlike the other requests. MainActivity.start also passes
        // false.
        launch(block = { httpUtil.getAdConfig("adConfig") }, resultData = adConfig, isShow)
    }

    /**
     * 设置要切换的服务器
     */
    fun setChangeServer(vpnModel: VpnModel) {
        // postValue can be called from any thread. If it is called several times before the main
        // thread runs, observers see only the last server.
        changeServer.postValue(vpnModel)
    }

}
