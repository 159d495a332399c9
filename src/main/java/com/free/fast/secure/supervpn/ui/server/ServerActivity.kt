/*
 * Shows the VPN server list and lets the user pick a server, which is sent back to MainActivity.
 * The list comes from the local cache, or from the view model when the cache is empty or the user
 * refreshes. A fresh list is shuffled, cached and pinged with one thread per server. Ping results
 * come back through pingHandler, which updates the matching model, saves the list again and
 * refreshes the adapter. VPN state changes reload the cache to mark the connected server. A
 * refresh while connected first disconnects, then fetches the list again once the DISCONNECTED
 * state arrives.
 */
package com.free.fast.secure.supervpn.ui.server

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.databinding.ActivityServerBinding
import com.free.fast.secure.supervpn.manager.AdManager
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.free.fast.secure.supervpn.utils.PingThread
import com.free.fast.secure.supervpn.widget.ChooseDialog
import java.util.Collections

class ServerActivity : BaseActivity<ServerViewModel, ActivityServerBinding>() {

    /**
     * Set when the confirm dialog starts a disconnect, so repeated confirms call stopVpn only
     * once. It is cleared only in the DISCONNECTED branch that matches this disconnect's tag.
     */
    var isDisconnecting = false

    private var vpnModel: VpnModel? = null
    /**
     * ServerAdapter holds this same instance, so every path changes it in place with clear and
     * addAll and never reassigns it. Otherwise the adapter would keep showing the old list.
     */
    private val list = ArrayList<VpnModel>()

    /**
     * Stops overlapping list requests from the refresh button. It is set before each
     * vm.getServerList call and cleared by the serverList observer or dismissLoading.
     */
    private var isGettingServerList = false

    private var adapter: ServerAdapter? = null

    /**
     * Each message carries a serverId in what and a Long delay in obj. The cast fails if obj holds
     * anything else. Returning false passes the message on to the handler's own handleMessage.
     */
    private val pingHandler = Handler {
        for (vpnModel in list) {
            if (it.what == vpnModel.serverId) {
                vpnModel.delay = it.obj as Long
                break
            }
        }
        // The whole list is saved again for every result, so with N servers one ping round writes
        // the cache N times.
        MMKVUtil.saveVpnModelList(list)
        adapter?.notifyDataSetChanged()
        false
    }

    private lateinit var nativeAdLoader: MaxNativeAdLoader
    private var nativeAd: MaxAd? = null
    private var loadedNativeAd: MaxAd? = null

    override fun initData() {
        // Fills list from the cache, so start() fetches from the network only when the cache gave
        // nothing.
        getVpnList()
        firebaseAnalytics.logEvent("view_select_server", firebaseParam)
        showFirebaseLog("key: view_select_server")
    }

    override fun initView() {
        v.headView.apply {
            setOnLeftClick {
                val intent = Intent(mContext, MainActivity::class.java)
                intent.action = "show ad"
                startActivity(intent)
                finish()
            }
            setOnRightClick {
                if (isGettingServerList) {
                    return@setOnRightClick
                }
                // While connected, a refresh needs a confirmed disconnect first. The fetch then
                // runs in the DISCONNECTED branch of the vpnState observer.
                if (!VpnManager.isConnected) {
                    isGettingServerList = true
                    vm.getServerList()
                } else {
                    val dialog = ChooseDialog(
                        mContext,
                        R.string.dialog_refresh_title,
                        R.string.cancel,
                        R.string.confirm,
                        {},
                        {
                            if (!isDisconnecting) {
                                isDisconnecting = true

                                // The vpnState observer compares VpnManager.disConnectType with
                                // this same string to tell this disconnect apart from any other.
                                stopVpn("click_ping_disconnect_confirm")
                            }
                        }
                    )
                    dialog.show()
                }
            }
        }
        adapter = ServerAdapter(mContext, list)
        v.recycler.layoutManager = LinearLayoutManager(mContext)
        v.recycler.adapter = adapter
        adapter?.setItemClickListener {
            // The click position indexes straight into list, which matches the adapter because
            // list is only changed in place and then notified.
            val vpnModel = list[it]
            val intent = Intent(mContext, MainActivity::class.java)
            intent.action = "change server"
            intent.putExtra("data", vpnModel)
            startActivity(intent)
            finish()
        }

        // The limit is checked once here. onNativeAdClicked checks it again after each click.
        if (AdManager.isNativeServerLimited()) {
            // 移除广告视图并隐藏广告布局
            v.nativeAdLayout.removeAllViews()
            v.nativeAdLayout.visibility = View.GONE
        } else {
            createNativeAd()
        }
    }

    override fun start() {
        // 列表为空时才从服务器获取list，其他时候都从mmkv取
        if (list.isEmpty()) {
            showLog("mmkv list isEmpty, getServerList")
            // Set here as well, so the refresh button ignores taps until this first request
            // finishes.
            isGettingServerList = true
            vm.getServerList()
        }
    }

    override fun initObserve() {
        super.initObserve()

        vm.serverList.observe(this) {
            // A null or empty result leaves the current list untouched. The flag is then reset by
            // dismissLoading, not here.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            list.clear()
            list.addAll(it)
            // 列表随机一下
            Collections.shuffle(list)
            adapter?.notifyDataSetChanged()
            // 缓存，防止下次进来列表是空
            MMKVUtil.saveVpnModelList(list)
            // ping
            ping()
            isGettingServerList = false
        }
        vm.ipInfo.observe(this) {
            MMKVUtil.saveLocalInfo(it)
        }
        vm.vpnState.observe(this) {
            when (it) {
                VpnManager.State.DISCONNECTED -> {
                    showVpnLog("server State.DISCONNECTED")
                    // Only a disconnect started from this screen's refresh dialog fetches a new
                    // list. Clearing the tag stops a later disconnect from being taken for the
                    // same one.
                    if (VpnManager.disConnectType == "click_ping_disconnect_confirm") {
                        VpnManager.disConnectType = ""
                        // click_ping断开之后，获取服务器列表，开始ping
                        isGettingServerList = true
                        vm.getServerList()
                        isDisconnecting = false
                    } else {
                        // Any other disconnect only reloads the cached list and its connected
                        // flags.
                        getVpnList()
                        adapter?.notifyDataSetChanged()
                    }
                }
                VpnManager.State.CONNECTED -> {
                    showVpnLog("server State.CONNECTED")
                    getVpnList()
                    adapter?.notifyDataSetChanged()
                }
                else -> {
                }
            }
        }

    }

    /**
     * With N servers, N threads start at once.
     */
    private fun ping() {
        for (vpnModel in list) {
            PingThread(vpnModel, pingHandler).start()
        }
    }

    override fun showLoading() {
        v.loading.visibility = View.VISIBLE
        v.loading.playAnimation()
    }

    override fun dismissLoading() {
        // every server list request ends here, answered or not
        isGettingServerList = false
        v.loading.cancelAnimation()
        v.loading.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

        startVpnConnection()
    }

    override fun onDestroy() {
        super.onDestroy()

        stopVpnConnection()
        // createNativeAd is skipped when the limit is reached, which leaves the lateinit loader
        // unset. The check avoids touching it in that case.
        if (::nativeAdLoader.isInitialized) {
            nativeAd?.let { nativeAdLoader.destroy(it) }
            nativeAdLoader.destroy()
        }
    }

    private fun getVpnList() {
        vpnModel = VpnManager.getVpnModel()
        // If the cache returns null, list keeps its previous contents.
        MMKVUtil.getVpnModelList()?.let {
            // If VpnManager has no current model, the cached isConnected flags are kept as stored.
            vpnModel?.let { vpn ->
                // 把列表遍历，id和当前连接的id一样的model，连接状态改为true
                for (vpnModel in it) {
                    // Example: with cached ids 3, 5 and 7 and current id 5, the flags become
                    // false, true, false.
                    vpnModel.isConnected = vpnModel.serverId == vpn.serverId
                }
            }
            list.clear()
            list.addAll(it)
        }
    }

    private fun createNativeAd() {
        nativeAdLoader = MaxNativeAdLoader("3cb8d2517435f144", this)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                // A new load replaces the shown ad. The old one is destroyed first, so only the
                // latest ad stays referenced.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd)
                }
                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                firebaseAnalytics.logEvent("ad_native_server_show", firebaseParam)
                LogUtil.showFirebaseLog("key: ad_native_server_show")

                nativeAd = ad
                v.nativeAdLayout.removeAllViews()
                v.nativeAdLayout.addView(adView)
            }

            // A failure is only logged. Nothing here retries the load or hides the layout.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                firebaseParam.putString("ad_error_code", error.code.toString())
                firebaseParam.putString("ad_error_msg", error.message)
                firebaseAnalytics.logEvent("ad_native_server_failed_to_load", firebaseParam)
                LogUtil.showFirebaseLog("key: ad_native_server_failed_to_load, code: ${error.code}, message: ${error.message}")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                firebaseParam.putString("admob_ip", MMKVUtil.getLocalInfo()?.query)
                firebaseAnalytics.logEvent("ad_native_server_clicked", firebaseParam)
                LogUtil.showFirebaseLog("key: ad_native_server_clicked")
                // The click is counted first, then the limit is checked again, so the ad
                // disappears on this screen as soon as the cap is reached.
                AdManager.nativeServerClicked()
                if (AdManager.isNativeServerLimited()) {
                    if (nativeAd != null) {
                        nativeAdLoader.destroy(nativeAd)
                    }
                    // 移除广告视图并隐藏广告布局
                    v.nativeAdLayout.removeAllViews()
                    v.nativeAdLayout.visibility = View.GONE
                }
            }
        })
        // The request event is logged right after loadAd is called, whatever the outcome of the
        // load.
        nativeAdLoader.loadAd()
        // Firebase
        val firebaseParam = CommonUtil.getFirebaseParam(mContext)
        firebaseAnalytics.logEvent("ad_native_server_request", firebaseParam)
        LogUtil.showFirebaseLog("key: ad_native_server_request")
    }
}
