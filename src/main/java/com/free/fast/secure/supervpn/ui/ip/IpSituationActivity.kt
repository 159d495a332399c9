/*
 * Shows location details for either the connected VPN server or the device's saved local address,
 * and switches between them as the observed VPN state changes. On open it logs a view event
 * carrying the server name and protocol. Each resume calls the VPN connection hook and, unless the
 * native IP ad limit is reached, builds a fresh native ad loader. Each pause destroys that loader
 * and its ad, so an ad lives only while the screen is in the foreground. The toolbar back button
 * and system back both return to the main screen with the same Intent action.
 */
package com.free.fast.secure.supervpn.ui.ip

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.HandlerCompat
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.base.BaseViewModel
import com.free.fast.secure.supervpn.databinding.ActivityIpSituationBinding
import com.free.fast.secure.supervpn.manager.AdManager
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.IpInfo
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.MMKVUtil

/**
 * Set as the Intent action on every return to MainActivity from this screen, by both the toolbar
 * button and system back.
 */
private const val IP_SITUATION_BACK = "show ad"

class IpSituationActivity : BaseActivity<BaseViewModel, ActivityIpSituationBinding>() {
    /**
     * Snapshot of the current VPN model, read in initData and re-read on each CONNECTED state;
     * null fields show as empty text.
     */
    private var vpnModel: VpnModel? = null
    /**
     * Posts display updates to the main looper; createAsync marks its messages asynchronous, so
     * sync barriers do not hold them back.
     */
    private val mMainHandler = HandlerCompat.createAsync(Looper.getMainLooper())
    /**
     * Assigned only in createNativeAd, so it stays unset when the ad limit is already reached on
     * the first resume; onPause checks isInitialized for that case.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader

    /**
     * The ad currently shown, kept so it can be destroyed when a new one loads, when the click
     * limit is hit and on pause.
     */
    private var nativeAd: MaxAd? = null

    override fun initData() {
        vpnModel = VpnManager.getVpnModel()
        // Picks the data source once at start; later changes arrive through the vpnState observer.
        if (VpnManager.isConnected) {
            showServerInfo()
        } else {
            showLocalInfo(MMKVUtil.getLocalInfo())
        }
        val params = firebaseParam
        params.putString("server_name", vpnModel?.serverName)
        params.putString("connection_protocol", vpnModel?.protocolType)
        firebaseAnalytics.logEvent("view_ip_situation", params)
        showFirebaseLog("key: view_ip_situation")
    }

    /**
     * The whole object may be null, and every field then shows empty; query fills the address row,
     * as serverIp does in showServerInfo.
     */
    private fun showLocalInfo(localInfo: IpInfo?) {
        v.latitude.text = localInfo?.lat
        v.longitude.text = localInfo?.lon
        v.tvCountry.text = localInfo?.country
        v.tvRegion.text = localInfo?.region
        v.tvCity.text = localInfo?.city
        v.tvAddress.text = localInfo?.query
    }

    private fun showServerInfo() {
        v.tvCountry.text = vpnModel?.countryName
        v.tvRegion.text = vpnModel?.regionName
        v.tvCity.text = vpnModel?.city
        v.tvAddress.text = vpnModel?.serverIp
        v.latitude.text = vpnModel?.latitude
        v.longitude.text = vpnModel?.longitude
    }

    override fun initView() {
        v.headView.setOnLeftClick {
            startActivity(Intent(mContext, MainActivity::class.java).apply {
                action = IP_SITUATION_BACK
            })
            finish()
        }
    }

    override fun onBackPressed() {
        startActivity(Intent(mContext, MainActivity::class.java).apply {
            action = IP_SITUATION_BACK
        })
        finish()
    }

    override fun initObserve() {
        super.initObserve()
        // Only CONNECTED and DISCONNECTED change the display; any other state leaves the current
        // values in place.
        vm.vpnState.observe(this) { state: VpnManager.State? ->
            showLog("IpSituationActivity stateChanged")
            when (state) {
                VpnManager.State.CONNECTED -> mMainHandler.post {
                    // Re-read because the connected server may differ from the model captured in
                    // initData.
                    vpnModel = VpnManager.getVpnModel()
                    showServerInfo()
                }
                VpnManager.State.DISCONNECTED -> mMainHandler.post { showLocalInfo(MMKVUtil.getLocalInfo()) }
                else -> {}
            }
        }
    }

    override fun start() {}

    override fun useEventBus() = false

    override fun onPause() {
        super.onPause()
        // onResume loads a new ad
        if (::nativeAdLoader.isInitialized) {
            // The ad is destroyed before its loader, and the field is cleared so the next loader
            // never destroys a stale ad.
            nativeAd?.let { nativeAdLoader.destroy(it) }
            nativeAdLoader.destroy()
        }
        nativeAd = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, while the matching stopVpnConnection runs once, in onDestroy.
        startVpnConnection()
        // Checked on each resume, so once the limit is reached the container is emptied and hidden
        // instead of loading an ad.
        if (AdManager.isNativeIpLimited()) {
            v.nativeAdLayout.removeAllViews()
            v.nativeAdLayout.visibility = View.GONE
        } else {
            createNativeAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopVpnConnection()
    }

    private fun createNativeAd() {
        // A new loader on each call; the previous one was destroyed in onPause.
        nativeAdLoader = MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", this)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                nativeAd?.let { nativeAdLoader.destroy(it) }

                val params = CommonUtil.getFirebaseParam(mContext)
                firebaseAnalytics.logEvent("ad_native_ip_show", params)
                LogUtil.showFirebaseLog("key: ad_native_ip_show")
                nativeAd = ad

                v.nativeAdLayout.removeAllViews()
                v.nativeAdLayout.addView(nativeAdView)
            }

            // A failure is only logged; the layout is not cleared here.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                val params = CommonUtil.getFirebaseParam(mContext)
                params.putString("ad_error_code", error.code.toString())
                params.putString("ad_error_msg", error.message)
                firebaseAnalytics.logEvent("ad_native_ip_failed_to_load", params)
                LogUtil.showFirebaseLog("key: ad_native_ip_failed_to_load, code: ${error.code}, message: ${error.message}")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                val params = CommonUtil.getFirebaseParam(mContext)
                params.putString("admob_ip", MMKVUtil.getLocalInfo()?.query)
                firebaseAnalytics.logEvent("ad_native_ip_clicked", params)
                LogUtil.showFirebaseLog("key: ad_native_ip_clicked")
                // The click is counted before the limit is checked again, so the click that
                // reaches the limit removes the ad at once.
                AdManager.nativeIpClicked()

                if (AdManager.isNativeIpLimited()) {
                    // Destroy the displayed native ad.
                    nativeAd?.let { nativeAdLoader.destroy(it) }
                    v.nativeAdLayout.removeAllViews()
                    v.nativeAdLayout.visibility = View.GONE
                }
            }
        })
        nativeAdLoader.loadAd()
        // The request event is logged right after loadAd is issued, whatever the outcome of the
        // load.
        val params = CommonUtil.getFirebaseParam(mContext)
        firebaseAnalytics.logEvent("ad_native_ip_request", params)
        LogUtil.showFirebaseLog("key: ad_native_ip_request")
    }

    override fun enableNetworkTip() = false
}
