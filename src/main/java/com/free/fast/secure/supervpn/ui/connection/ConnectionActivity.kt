/*
 * Shows the state of the current VPN session after a connect or disconnect. It displays the title,
 * the server's country and flag, the elapsed time and the live download and upload totals, along
 * with a native ad and an interstitial. Byte counts reach the screen through the view model `vm`,
 * which is registered with OpenVPN's VpnStatus and also with strongSwan's VpnStateService once the
 * bound service connects; the inValue and outValue LiveData observed in initObserve then update
 * the text. onDestroy undoes both registrations, the service binding and the native ad loader.
 */
package com.free.fast.secure.supervpn.ui.connection

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import android.view.View

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.free.fast.secure.supervpn.adutil.max.AdMaxConnUtil
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.databinding.ActivityConnectionBinding
import com.free.fast.secure.supervpn.manager.AdManager
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.free.fast.secure.supervpn.utils.TimeUtil
import com.free.fast.secure.supervpn.utils.VpnUtil

import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus

import org.strongswan.android.logic.VpnStateService

class ConnectionActivity : BaseActivity<ConnectionViewModel, ActivityConnectionBinding>() {

    /**
     * Read in initData; initView depends on it and skips the flag, country and timer block when it
     * is null.
     */
    private var vpnModel: VpnModel? = null

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; onDestroy uses it to
     * decide whether to unbind.
     */
    private var mIKEVService: VpnStateService? = null

    /**
     * Set only in initView, from VpnManager.isConnected, and attached as "isConnected" to every
     * native ad analytics event.
     */
    private var isConnected: Boolean = false

    override fun start() {}

    override fun initData() {
        vpnModel = VpnManager.getVpnModel()
    }

    override fun initView() {
        // Starts OpenVPN byte-count updates into the view model; removeByteCountListener in
        // onDestroy ends them.
        VpnStatus.addByteCountListener(vm)

        v.chronometer.format = "%s"

        // The activity's shared bundle gains server and protocol fields before the view_connected
        // or view_disconnected event is logged.
        val firebaseParam = firebaseParam
        firebaseParam.putString("server_name", vpnModel?.serverName)
        firebaseParam.putString("connection_protocol", vpnModel?.protocolType)

        // 显示连接是否成功
        v.headView.apply {
            if (VpnManager.isConnected) {
                setTitle("Connected")
                firebaseAnalytics.logEvent("view_connected", firebaseParam)
                showFirebaseLog("key: view_connected")
                isConnected = true
            } else {
                setTitle("DisConnected")
                firebaseAnalytics.logEvent("view_disconnected", firebaseParam)
                showFirebaseLog("key: view_disconnected")
            }
        }


        v.headView.setOnLeftClick {
            if (VpnManager.disConnectType == "click_ping_disconnect_confirm" || VpnManager.disConnectType == "click_proxy_disconnect_confirm") {
                finish()
            } else {
                val intent = Intent(mContext, MainActivity::class.java)
                intent.action = "show ad"
                startActivity(intent)
                finish()
            }
        }

        v.llRate.setOnClickListener {
            VpnUtil.toRate(mContext)
        }

        if (vpnModel != null) {
            Glide.with(mContext).load(vpnModel!!.nationalFlagUrl).into(v.ivCountry)
            v.tvCountry.text = vpnModel!!.countryName

            // The timer base uses elapsedRealtime units. A connSuccessTime of 0 or less falls back
            // to now, so the timer starts at zero.
            val curConnTime = if (vpnModel!!.connSuccessTime > 0) {
                vpnModel!!.connSuccessTime
            } else {
                SystemClock.elapsedRealtime()
            }

            v.chronometer.base = curConnTime

            // When disconnected, the timer is frozen and the span is shown once; for example, a
            // base of 1,000,000 ms and a current time of 1,065,000 ms pass 65,000 ms to
            // getHHmmssTimeStr.
            if (VpnManager.isConnected) {
                v.chronometer.start()
            } else {
                v.chronometer.stop()
                val intervalTime = SystemClock.elapsedRealtime() - v.chronometer.base
                v.chronometer.text = TimeUtil.getHHmmssTimeStr(intervalTime)
            }
        }

        // On every tick, this replaces the chronometer's own text with the span since base,
        // formatted by TimeUtil.
        v.chronometer.setOnChronometerTickListener { chronometer ->
            val curConnTime = SystemClock.elapsedRealtime()
            val intervalTime = curConnTime - chronometer.base
            chronometer.text = TimeUtil.getHHmmssTimeStr(intervalTime)
        }

        val serviceIntent = Intent(this, VpnStateService::class.java)
        // BIND_AUTO_CREATE creates the strongSwan service if it is not running; the byte listener
        // is registered only later, in onServiceConnected.
        bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE)

        // Once the connection-page native ad limit is reached, the slot is cleared and hidden and
        // no loader is created, so nativeAdLoader stays uninitialized.
        if (AdManager.isNativeConnLimited()) {
            v.nativeAdLayout.removeAllViews()
            v.nativeAdLayout.visibility = View.GONE
        } else {
            createNativeAd()
        }

        AdMaxConnUtil.showInterstitialAd()

    }

    override fun initObserve() {
        super.initObserve()
        // Each value is a byte total, passed to OpenVPN's human-readable formatter with false as
        // the second argument.
        vm.inValue.observe(this) {
            v.tvDownload.text = OpenVPNService.humanReadableByteCount(it, false, resources)
        }

        vm.outValue.observe(this) {
            v.tvUpload.text = OpenVPNService.humanReadableByteCount(it, false, resources)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * This branches the same way as the header's left click: the two confirm-disconnect types just
     * close the screen, while any other type first opens MainActivity with action "show ad".
     */
    override fun onBackPressed() {
        if (VpnManager.disConnectType == "click_ping_disconnect_confirm" || VpnManager.disConnectType == "click_proxy_disconnect_confirm") {
            finish()
        } else {
            val intent = Intent(mContext, MainActivity::class.java)
            intent.action = "show ad"
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VpnStatus.removeByteCountListener(vm)
        VpnStateService.unregisterByteListener(vm)
        // nativeAdLoader is lateinit and assigned only in createNativeAd, so this check avoids an
        // exception when the ad was never requested.
        if (::nativeAdLoader.isInitialized) {
            nativeAd?.let { nativeAdLoader.destroy(it) }
            nativeAdLoader.destroy()
        }
        // unbindService runs only while the service reference is set; a binding whose service
        // never connected or has disconnected is left as is.
        if (mIKEVService != null) {
            unbindService(mServiceConnection)
        }
    }

    /**
     * On disconnect, the byte listener is removed and the reference cleared, so a later onDestroy
     * skips unbinding.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            VpnStateService.unregisterByteListener(vm)
            mIKEVService = null
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The binder is cast to strongSwan's local binder to reach the service instance before
            // strongSwan byte updates start flowing to the view model.
            mIKEVService = (service as VpnStateService.LocalBinder).service
            VpnStateService.registerByteListener(vm)
        }
    }

    private lateinit var nativeAdLoader: MaxNativeAdLoader
    private var nativeAd: MaxAd? = null

    private fun createNativeAd() {
        // One loader serves the whole activity; its listener reads and replaces the nativeAd field
        // and the nativeAdLayout view.
        nativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this@ConnectionActivity)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(
                nativeAdView: MaxNativeAdView?,
                ad: MaxAd
            ) {
                // Clean up any pre-existing native ad
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd)
                }

                // The show event is logged before the new ad is stored and its view swapped into
                // the layout.
                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                firebaseParam.putBoolean("isConnected", isConnected)
                firebaseAnalytics.logEvent("ad_native_conn_show", firebaseParam)
                LogUtil.showFirebaseLog("key: ad_native_conn_show")

                // Save ad
                nativeAd = ad

                // Add ad view to view
                v.nativeAdLayout.removeAllViews()
                v.nativeAdLayout.addView(nativeAdView)
            }

            // A failed load is only logged; the layout keeps whatever it held before.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                firebaseParam.putString("ad_error_code", error.code.toString())
                firebaseParam.putString("ad_error_msg", error.message)
                firebaseParam.putBoolean("isConnected", isConnected)
                firebaseAnalytics.logEvent("ad_native_conn_failed_to_load", firebaseParam)
                LogUtil.showFirebaseLog("key: ad_native_conn_failed_to_load, code: ${error.code}, message: ${error.message}")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                val firebaseParam = CommonUtil.getFirebaseParam(mContext)
                val localInfo = MMKVUtil.getLocalInfo()
                firebaseParam.putString("admob_ip", localInfo?.query)
                firebaseParam.putBoolean("isConnected", isConnected)
                firebaseAnalytics.logEvent("ad_native_conn_clicked", firebaseParam)
                LogUtil.showFirebaseLog("key: ad_native_conn_clicked")

                // The click is counted first, so the limit check right after includes it. Reaching
                // the limit destroys the current ad and hides the slot for the rest of this
                // screen.
                AdManager.nativeConnClicked()
                if (AdManager.isNativeConnLimited()) {
                    if (nativeAd != null) {
                        nativeAdLoader.destroy(nativeAd)
                    }
                    v.nativeAdLayout.removeAllViews()
                    v.nativeAdLayout.visibility = View.GONE
                }

            }
        })

        // Load the first ad
        nativeAdLoader.loadAd()

        // The request event is logged right after loadAd is called, whether the ad later loads or
        // fails.
        val firebaseParam = CommonUtil.getFirebaseParam(mContext)
        firebaseParam.putBoolean("isConnected", isConnected)
        firebaseAnalytics.logEvent("ad_native_conn_request", firebaseParam)
        LogUtil.showFirebaseLog("key: ad_native_conn_request")

    }
}
