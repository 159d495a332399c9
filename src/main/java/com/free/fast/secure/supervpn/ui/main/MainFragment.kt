/*
 * Runs the home screen of a VPN client: it picks a server, starts and stops the tunnel through the
 * hosting MainActivity, and redraws the screen as connection states arrive. Server lists from the
 * view model are shuffled, persisted and pinged on background threads, and the ping results come
 * back through a Handler. The chosen entry is kept in curVpnModel, mirrored into VpnManager, and
 * used by the connect button, the protocol picker and server switching. vpnState changes are
 * filtered against curState and mapped to starting, connected and disconnected layouts. A native
 * ad is created in initView unless capped, requested in onResume while none is held, and destroyed
 * in onDestroyView.
 */
package com.free.fast.secure.supervpn.ui.main

import android.animation.Animator
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.base.BaseFragment
import com.free.fast.secure.supervpn.databinding.FragmentHomeBinding
import com.free.fast.secure.supervpn.event.NetworkChangeEvent
import com.free.fast.secure.supervpn.http.error.ErrorResult
import com.free.fast.secure.supervpn.manager.AdManager
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.repair.RepairActivity
import com.free.fast.secure.supervpn.ui.server.ServerActivity
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.free.fast.secure.supervpn.utils.PingThread
import com.free.fast.secure.supervpn.utils.TimeUtil
import com.free.fast.secure.supervpn.widget.ChooseDialog
import com.safedk.android.utils.Logger
import java.util.Collections
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseFragment<MainViewModel, FragmentHomeBinding>() {
    private val requestCodeChooseServer = 17
    private lateinit var mainActivity: MainActivity
    private val list = ArrayList<VpnModel>()
    /**
     * The server the button acts on. It stays null until lazyLoad restores one or the first server
     * list arrives, and the click handler treats null as a reason to load instead of connect.
     */
    var curVpnModel: VpnModel? = null
    /**
     * Reason given to the last startVpn call. When a pending connection is dropped by a server
     * switch, it is reported as connection_type.
     */
    private var connectType = "click_turn_on"
    /**
     * Written on every stop and on protocol-change confirmation; showDisConnectedUI reads
     * VpnManager.disConnectType instead of this field.
     */
    private var disConnectType = ""
    /**
     * Last state the vpnState observer handled. It starts at DISCONNECTED, so a first DISCONNECTED
     * emission is skipped as already handled.
     */
    private var curState = VpnManager.State.DISCONNECTED
    /**
     * Protocol applied when a disconnect with reason click_change_protocol_confirm finishes. It is
     * writable from outside this class.
     */
    var nextProtocol: String? = null
    private var isOnPause = false
    private var isAutoChanged = false

    override fun initView(view: View) {
        mainActivity = requireActivity() as MainActivity
        v.chronometer.setFormat("%s%s")
        // Three cases: no server yet, no network, or toggle the tunnel.
        v.rlVpn.setOnClickListener {
            // Without a server, an online tap reloads through lazyLoad instead of connecting.
            if (curVpnModel == null) {
                if (!hasNetwork) showToast(R.string.no_net) else lazyLoad()
            } else if (!hasNetwork) {
                showToast(R.string.no_net)
            } else {
                // Clickability is turned off only while the stop or start call below is
                // dispatched, and restored right after.
                v.rlVpn.isClickable = false
                // Connected is checked before connecting. A live tunnel stops with click_turn_off,
                // a pending one is cancelled with connection_cancel, and otherwise a connection
                // starts.
                if (VpnManager.isConnected) {
                    stopVpn("click_turn_off")
                } else if (VpnManager.isConnecting) {
                    stopVpn("connection_cancel")
                } else {
                    startVpn("click_turn_on")
                }
                v.rlVpn.isClickable = true
            }
        }
        v.llChangeServer.setOnClickListener {
            if (!hasNetwork) {
                showToast(R.string.no_net)
                return@setOnClickListener
            }
            safedkStartActivity(
                this,
                Intent(
                    mContext,
                    ServerActivity::class.java
                )
            )
        }
        // Taps are ignored while connecting. While connected, the choice goes through a
        // confirmation dialog; while disconnected, it is applied at once to the model, VpnManager
        // and the picker.
        v.protocolView.setOnProtocolClicked {
            if (VpnManager.isConnecting) {
                return@setOnProtocolClicked
            } else if (VpnManager.isConnected) {
                // Set before the dialog opens, so the stop that the confirm button may trigger
                // already carries this reason.
                disConnectType = "click_change_protocol_confirm"
                showDisConnectToReConnectDialog(
                    this.curVpnModel!!,
                    "click_change_protocol_connected",
                    it
                )
            } else {
                this.curVpnModel?.protocolType = it
                VpnManager.setProtocolType(it)
                v.protocolView.setChecked(it)
            }
        }
        v.chronometer.setOnChronometerTickListener {
            // Replaces the default text with the time since base, formatted by TimeUtil. Base uses
            // the elapsedRealtime clock: with base 1000 ms and now 61000 ms, 60000 ms is
            // formatted.
            it.text = TimeUtil.getHHmmssTimeStr(SystemClock.elapsedRealtime() - it.base)
        }
        v.llBoost.setOnClickListener {
            showBoostStart()
        }

        v.llRepair.setOnClickListener {
            safedkStartActivity(
                this,
                Intent(mContext, RepairActivity::class.java)
            )
        }
        // When the native-ad cap is reached the container is emptied and hidden, and no loader is
        // created, which onResume and onDestroyView check for.
        if (AdManager.isNativeMainLimited()) {
            v.nativeAdLayout.removeAllViews()
            v.nativeAdLayout.visibility = View.GONE
        } else {
            createNativeAd()
        }
    }

    override fun lazyLoad() {
        val firebaseParam = CommonUtil.getFirebaseParam(mContext)
        firebaseAnalytics.logEvent("lazyLoadStart", firebaseParam)

        // While connected, VpnManager's model wins over the stored one, so the screen shows the
        // live server.
        curVpnModel = if (VpnManager.isConnected) VpnManager.getVpnModel() else MMKVUtil.getVpnModel()

        if (curVpnModel != null) {
            // A stored model without a protocol falls back to "4", the same value the first-server
            // path uses.
            if (curVpnModel?.protocolType == null) {
                curVpnModel?.protocolType = "4"
            }
            showVpnInfo()
            VpnManager.setVpnModel(curVpnModel!!)
            curVpnModel?.protocolType?.let { v.protocolView.setChecked(it) }
            // The list is refreshed in both branches; only the argument differs, depending on
            // whether a server is already chosen.
            vm.getServerList(false)
            firebaseAnalytics.logEvent("serverList_request", firebaseParam)
            LogUtil.showFirebaseLog("key: serverList_request")
        } else {
            vm.getServerList()
            firebaseAnalytics.logEvent("serverList_request", firebaseParam)
            LogUtil.showFirebaseLog("key: serverList_request")
        }
        firebaseAnalytics.logEvent("lazyLoadEnd", firebaseParam)
    }

    override fun errorResult(errorResult: ErrorResult) {
        val firebaseParam = CommonUtil.getFirebaseParam(mContext)
        firebaseParam.putString("serverList_error_msg", errorResult.errMsg)
        firebaseAnalytics.logEvent("serverList_error", firebaseParam)
        LogUtil.showFirebaseLog("key: serverList_error, errorResult: ${errorResult.errMsg}")
        // Only code 10001 shows a dialog. It cannot be dismissed, and its one button finishes the
        // activity; other codes are only logged.
        if (errorResult.code == 10001) {
            MaterialDialog.Builder(mContext).icon(
                resources.getDrawable(
                    R.mipmap.logo
                )
            ).maxIconSize(72).cancelable(false)
                .backgroundColor(resources.getColor(R.color.colorPrimaryDark))
                .title(R.string.dialog_warnning_title)
                .titleColor(resources.getColor(R.color.white))
                .content(R.string.dialog_warnning_content)
                .contentColor(resources.getColor(R.color.white))
                .positiveText(R.string.confirm).positiveColor(resources.getColor(R.color.white))
                .onPositive { _: MaterialDialog, _: DialogAction -> requireActivity().finish() }
                .show()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // A null or empty list is ignored and the previous list is kept. Otherwise the list is
        // replaced, shuffled, saved and pinged.
        vm.serverList.observe(viewLifecycleOwner) {
            showLog("serverList changed")
            val firebaseParam = CommonUtil.getFirebaseParam(mContext)
            firebaseAnalytics.logEvent("serverList_result", firebaseParam)
            LogUtil.showFirebaseLog("key: serverList_result")
            if (!it.isNullOrEmpty()) {
                list.clear()
                list.addAll(it)
                // Shuffling makes list[0] a random server. It is adopted below only when nothing
                // is chosen yet, with protocol "4".
                Collections.shuffle(list)
                if (curVpnModel == null) {
                    curVpnModel = list[0]
                    curVpnModel?.protocolType = "4"
                    v.protocolView.setChecked("4")
                    showVpnInfo()
                    VpnManager.setVpnModel(curVpnModel!!)
                }
                // Saved before any delays arrive; each ping reply saves the whole list again
                // through pingHandler.
                MMKVUtil.saveVpnModelList(list)
                ping()
            }
        }
        vm.ipInfo.observe(viewLifecycleOwner) {
            MMKVUtil.saveLocalInfo(it)
        }

        vm.vpnState.observe(viewLifecycleOwner) {
            // Repeated emissions of the same state are dropped, so layouts and animations are not
            // restarted.
            if (curState == it) {
                showVpnLog("curState has be handled")
                return@observe
            }
            curState = it
            // States other than these three leave the screen as it is.
            when (curState) {
                VpnManager.State.START -> showStartingUI()
                VpnManager.State.CONNECTED -> showConnectedUI()
                VpnManager.State.DISCONNECTED -> showDisConnectedUI()
                else -> {
                }
            }
        }

        vm.changeServer.observe(viewLifecycleOwner) {
            changeServer(it)
        }
    }

    private fun ping() {
        // One thread per server; every result is posted back to pingHandler.
        for (vpnModel in list) {
            PingThread(vpnModel, pingHandler).start()
        }
    }

    /**
     * Built when the fragment is constructed and bound to that thread's Looper. msg.what is
     * matched against serverId, and obj is read as the Long delay. A message with no matching
     * server still triggers a save. Returning false leaves the message unconsumed.
     */
    private val pingHandler = Handler(Handler.Callback { msg ->
        for (vpnModel in list) {
            if (msg.what == vpnModel.serverId) {
                vpnModel.delay = msg.obj as Long
                break
            }
        }
        MMKVUtil.saveVpnModelList(list)
        false
    })

    fun showVpnInfo() {
        v.tvCountry.text = curVpnModel?.serverName
        Glide.with(mContext).load(curVpnModel?.nationalFlagUrl).into(v.ivCountry)
    }

    /**
     * Records the reason, then lets MainActivity build the connection for it.
     */
    fun startVpn(type: String) {
        connectType = type
        mainActivity.buildVpnFile(type)
    }

    /**
     * Delegates to MainActivity with an optional stop reason and next protocol, then makes the
     * button clickable again.
     */
    fun stopVpn(type: String, stopReason: String = "", nextProtocol: String? = null) {
        disConnectType = type
        mainActivity.stopVpn(type, stopReason, nextProtocol)
        v.rlVpn.isClickable = true
    }

    private fun showStartingUI() {
        showLog("UI  showStartingUI")
        v.vpnLoading.playAnimation()
        v.ivState.visibility = View.INVISIBLE
        v.tvState.visibility = View.VISIBLE
        v.chronometer.visibility = View.INVISIBLE
        v.rlVpn.isClickable = true
        // The protocol picker is disabled while a connection is starting and enabled again by the
        // connected and disconnected layouts.
        v.protocolView.showDisableUI()
        v.llVpnAction.visibility = View.GONE
    }

    private fun showConnectedUI() {
        showLog("UI  showConnectedUI")

        // Reads the model back from VpnManager, which may differ from the one on screen, for
        // example after an automatic reconnect.
        curVpnModel = VpnManager.getVpnModel()
        // Only the two automatic connect types are logged here; connections started by taps are
        // not logged in this method.
        if (VpnManager.connectType == "auto_kill_app_reopen") {
            val firebaseParam = CommonUtil.getFirebaseParam(mContext)
            firebaseParam.putString("server_name", curVpnModel?.serverName)
            firebaseParam.putString(
                "connection_protocol",
                curVpnModel?.protocolType
            )
            firebaseAnalytics.logEvent(VpnManager.connectType, firebaseParam)
            LogUtil.showFirebaseLog("key: ${VpnManager.connectType}, server_name: ${curVpnModel?.serverName}, connection_protocol: ${curVpnModel?.protocolType}")
        } else if (VpnManager.connectType == "auto_reconnect") {
            val firebaseParam = CommonUtil.getFirebaseParam(mContext)
            firebaseParam.putString("server_name", curVpnModel?.serverName)
            firebaseParam.putString(
                "connection_protocol",
                curVpnModel?.protocolType
            )
            firebaseAnalytics.logEvent(VpnManager.connectType, firebaseParam)
            LogUtil.showFirebaseLog("key: ${VpnManager.connectType}, server_name: ${curVpnModel?.serverName}, connection_protocol: ${curVpnModel?.protocolType}")
        }
        v.protocolView.showEnableUI()
        v.tvState.visibility = View.INVISIBLE
        v.ivState.visibility = View.INVISIBLE
        v.vpnLoading.cancelAnimation()
        v.vpnLoading.progress = 0f
        v.chronometer.visibility = View.VISIBLE
        // The timer base is the stored connect time, not the current time, so the count goes on
        // across screen rebuilds. The model must be non-null here.
        v.chronometer.base = curVpnModel!!.connSuccessTime
        v.chronometer.start()
        v.llVpnAction.visibility = View.GONE
    }

    private fun showDisConnectedUI() {
        showLog("UI  showDisConnectedUI disConnectType=${VpnManager.disConnectType}")
        // connection_failed shows the no-network toast or the retry dialog.
        // click_change_protocol_auto_stop does nothing. click_change_protocol_confirm applies
        // nextProtocol and connects again. The layout below is reset in every case.
        when (VpnManager.disConnectType) {
            "connection_failed" -> {
                if (!hasNetwork) showToast(R.string.no_net) else showReTryDialog()
            }
            "click_change_protocol_auto_stop" -> {
            }
            "click_change_protocol_confirm" -> {
                curVpnModel?.protocolType = nextProtocol
                nextProtocol?.let { VpnManager.setProtocolType(it) }
                nextProtocol?.let { v.protocolView.setChecked(it) }
                // The reconnect starts before the reset below. The later START state redraws the
                // layout.
                startVpn("click_change_protocol_connected")
            }
        }
        v.protocolView.showEnableUI()
        v.ivState.visibility = View.VISIBLE
        v.tvState.visibility = View.INVISIBLE
        v.vpnLoading.cancelAnimation()
        v.vpnLoading.progress = 0f
        v.chronometer.stop()
        v.chronometer.visibility = View.INVISIBLE
        v.llVpnAction.visibility = View.GONE
    }

    private fun changeServer(vpnModel: VpnModel) {
        // Connected: ask before switching. Connecting: log a cancel and start on the new server.
        // Disconnected: start on the new server.
        if (VpnManager.isConnected) {
            showDisConnectToReConnectDialog(
                vpnModel,
                "click_switch_server_connected"
            )
        } else if (VpnManager.isConnecting) {
            val firebaseParam = CommonUtil.getFirebaseParam(mContext)
            firebaseParam.putString("server_name", curVpnModel?.serverName)
            firebaseParam.putString(
                "connection_protocol",
                curVpnModel?.protocolType
            )
            firebaseParam.putString("connection_type", connectType)
            firebaseAnalytics.logEvent("connection_cancel", firebaseParam)
            showFirebaseLog("key: connection_cancel, server_name: ${curVpnModel?.serverName}, connection_protocol: ${curVpnModel?.protocolType}, connection_type: $connectType")
            // The new server inherits the current protocol, so a switch keeps the user's protocol
            // choice.
            vpnModel.protocolType = curVpnModel?.protocolType
            curVpnModel = vpnModel
            VpnManager.setVpnModel(curVpnModel!!)
            showVpnInfo()
            startVpn("click_switch_server_connecting")
        } else {
            vpnModel.protocolType = curVpnModel?.protocolType
            curVpnModel = vpnModel
            VpnManager.setVpnModel(curVpnModel!!)
            showVpnInfo()
            startVpn("click_switch_server_disconnected")
        }
    }

    private fun showReTryDialog() {
        // Retry connects to the same server again; the other choice opens the server list.
        ChooseDialog(
            mContext,
            R.string.dialog_retry_title,
            R.string.dialog_retry_retry,
            R.string.dialog_retry_change,
            {
                startVpn("click_retry")
            },
            {
                safedkStartActivity(
                    this,
                    Intent(
                        mContext,
                        ServerActivity::class.java
                    )
                )
            }
        ).show()
    }

    /**
     * Builds the cancel and confirm handlers for a reconnect dialog. protocol defaults to empty,
     * which is what server switches pass.
     */
    private fun showDisConnectToReConnectDialog(vpnModel: VpnModel, type: String, protocol: String = "") {
        ChooseDialog(
            mContext, R.string.reconnect_info,
            R.string.cancel, R.string.confirm,
            ReconnectDialogCancelClick,
            ReconnectDialogConfirmClick(type, this, protocol, vpnModel)
        ).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangedEvent(event: NetworkChangeEvent) {
        // Losing the network only matters while connecting. The pending attempt is stopped as
        // connection_failed with reason nointernet.
        if (!event.isConnected && VpnManager.isConnecting) {
            stopVpn(
                "connection_failed",
                "nointernet"
            )
        }
    }

    private fun showBoostStart() {
        // Old listeners are removed first so they do not fire for the new clip.
        v.vpnBoost.removeAllAnimatorListeners()
        v.vpnBoost.setAnimation("lottie_boost_start.json")
        // repeatCount 1 plays the start clip twice before onAnimationEnd hands over to the end
        // clip.
        v.vpnBoost.repeatCount = 1
        v.vpnBoost.visibility = View.VISIBLE
        v.chronometer.visibility = View.INVISIBLE
        v.vpnBoost.playAnimation()
        v.vpnBoost.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                showBoostEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun showBoostEnd() {
        // Removes the start listener so it does not fire again and call showBoostEnd a second
        // time.
        v.vpnBoost.removeAllAnimatorListeners()
        v.vpnBoost.setAnimation("lottie_boost_end.json")
        // The end clip plays once.
        v.vpnBoost.repeatCount = 0
        v.vpnBoost.visibility = View.VISIBLE
        v.chronometer.visibility = View.INVISIBLE
        v.vpnBoost.playAnimation()
        v.vpnBoost.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // cancelAnimation() below reports the end again
                if (v.vpnBoost.visibility == View.GONE) return
                v.vpnBoost.visibility = View.GONE
                v.vpnBoost.cancelAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                // Resets the connect time to now, so the chronometer restarts from zero. The new
                // time is written to VpnManager and to storage, so lazyLoad and showConnectedUI
                // reuse it.
                if (curVpnModel == null) return
                curVpnModel?.connSuccessTime = SystemClock.elapsedRealtime()
                VpnManager.setVpnModel(curVpnModel!!)
                MMKVUtil.saveVpnModel(curVpnModel!!)
                v.chronometer.base = curVpnModel!!.connSuccessTime
                v.chronometer.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Initialized only when createNativeAd runs; the lifecycle methods check isInitialized before
     * using it.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    /**
     * The ad shown now. onResume requests a new one only while this is null.
     */
    private var nativeAd: MaxAd? = null
    private fun createNativeAd() {
        nativeAdLoader = MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID", mainActivity)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            // Swaps in the new ad view and keeps the ad so the next load or onDestroyView can
            // destroy it.
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd)
                }

                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                firebaseAnalytics.logEvent(
                    "ad_native_main_show",
                    firebaseParam
                )
                LogUtil.showFirebaseLog("key: ad_native_main_show")

                // Save ad for cleanup.
                nativeAd = ad

                v.nativeAdLayout.removeAllViews()
                v.nativeAdLayout.addView(nativeAdView)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                firebaseParam.putString(
                    "ad_error_code",
                    error.code.toString()
                )
                firebaseParam.putString(
                    "ad_error_msg",
                    error.message
                )
                firebaseAnalytics.logEvent(
                    "ad_native_main_failed_to_load",
                    firebaseParam
                )
                LogUtil.showFirebaseLog(
                    "key: ad_native_main_failed_to_load" +
                            ", code: ${error.code}" +
                            ", message: ${error.message}"
                )
            }

            // Each click is counted. Once the cap is reached, the held ad is destroyed and the
            // slot is hidden for the rest of this view's life.
            override fun onNativeAdClicked(ad: MaxAd) {
                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                firebaseParam.putString("admob_ip", MMKVUtil.getLocalInfo()?.query)
                firebaseAnalytics.logEvent("ad_native_main_clicked", firebaseParam)
                LogUtil.showFirebaseLog("key: ad_native_main_clicked")
                AdManager.nativeMainClicked()
                if (AdManager.isNativeMainLimited()) {
                    if (nativeAd != null) {
                        nativeAdLoader.destroy(nativeAd)
                    }
                    v.nativeAdLayout.removeAllViews()
                    v.nativeAdLayout.visibility = View.GONE
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Set here and cleared in onResume.
        isOnPause = true
    }

    override fun onResume() {
        super.onResume()
        isOnPause = false
        // The loader is only created when the native ad is not limited
        if (nativeAd == null && ::nativeAdLoader.isInitialized) {
            val firebaseParam = CommonUtil.getFirebaseParam(mContext)
            firebaseAnalytics.logEvent(
                "ad_native_main_request",
                firebaseParam
            )
            LogUtil.showFirebaseLog("key: ad_native_main_request")
            nativeAdLoader.loadAd()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        showLog("onDestroyView")
        // Destroys the held ad before the loader, then clears the reference so a new view starts
        // without one.
        if (::nativeAdLoader.isInitialized) {
            nativeAd?.let { nativeAdLoader.destroy(it) }
            nativeAdLoader.destroy()
        }
        nativeAd = null
    }

    /**
     * The base class loading indicator is not shown on this screen.
     */
    override fun dismissLoading() {}

    override fun showLoading() {}

    companion object {
        // Logs the call, then starts the activity unless the intent is null.
        @JvmStatic
        fun safedkStartActivity(fragment: MainFragment, intent: Intent?) {
            // The fixed tag is written on every call, including calls with a null intent.
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/free/fast/secure/supervpn/ui/main/MainFragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
