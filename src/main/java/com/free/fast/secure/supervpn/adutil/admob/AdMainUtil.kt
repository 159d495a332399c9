/*
 * Keeps one AdMob interstitial ad preloaded for the app and reports each stage of its life to
 * Firebase Analytics. loadInterstitialAd starts a load. Its callback either stores the ad or
 * clears the cache. A stored ad gets a full-screen callback that logs show, failure and click
 * events. Once an ad is shown, the callback clears the cache and starts the next load. Callers
 * read the cached ad through getInterstitialAd and must handle null while a load is still pending.
 */
package com.free.fast.secure.supervpn.adutil.admob

import android.os.Bundle
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AdMainUtil {

    private const val AD_UNIT_ID = "673a71c33aa8fab0"


    /**
     * Built once and reused for every load call, so each request carries the same options.
     */
    private val adRequest: AdRequest = AdRequest.Builder().build()

    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    /**
     * The single cached ad shared by both methods. It is null before the first load succeeds,
     * after a load fails, and from the moment a shown ad starts displaying until the next load
     * completes.
     */
    private var mInterstitialAd: InterstitialAd? = null


    /**
     * Starts an asynchronous load and returns at once. The result lands in mInterstitialAd only
     * when one of the callbacks below runs.
     */
    fun loadInterstitialAd(){
        InterstitialAd.load(App.context, AD_UNIT_ID, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                val params: Bundle = CommonUtil.getFirebaseParam(App.context)
                params.putString("ad_error_code", adError.code.toString())
                params.putString("ad_error_msg", adError.message)
                firebaseAnalytics.logEvent("ad_interstitial_main_load_failed", params)
                LogUtil.showFirebaseLog("key: ad_interstitial_main_load_failed, code: ${adError.code}, message: ${adError.message}")
                // Clearing the cache here means getInterstitialAd returns null after a failure.
                // Nothing in this method retries, so a new load needs another call.
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {

                val params: Bundle = CommonUtil.getFirebaseParam(App.context)
                firebaseAnalytics.logEvent("ad_interstitial_main_load_success", params)
                LogUtil.showFirebaseLog("key: ad_interstitial_main_load_success")


                // The callback is attached after caching, so it is set before any caller can
                // obtain the ad through getInterstitialAd.
                mInterstitialAd = interstitialAd

                if (mInterstitialAd != null) {
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            LogUtil.e("InterstitialAd was dismissed.")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError?) {

                            val params: Bundle = CommonUtil.getFirebaseParam(App.context)
                            params.putString("ad_error_code", adError?.code.toString())
                            params.putString("ad_error_msg", adError?.message)
                            firebaseAnalytics.logEvent("ad_interstitial_main_show_failed", params)
                            LogUtil.showFirebaseLog("key: ad_interstitial_main_show_failed, code: ${adError?.code}, message: ${adError?.message}")

                        }

                        override fun onAdShowedFullScreenContent() {

                            val params: Bundle = CommonUtil.getFirebaseParam(App.context)
                            firebaseAnalytics.logEvent("ad_interstitial_main_show_success", params)
                            LogUtil.showFirebaseLog("key: ad_interstitial_main_show_success")

                            // The cache is cleared before reloading, so a caller never gets back
                            // the ad that was just shown.
                            mInterstitialAd = null

                            // This chains a fresh preload after every successful show, which keeps
                            // one ad ready for the next display.
                            loadInterstitialAd()
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()

                            val params: Bundle = CommonUtil.getFirebaseParam(App.context)
                            val info = MMKVUtil.getLocalInfo()
                            // Attaches the query value of the locally stored info as admob_ip.
                            // When MMKVUtil returns no info, the value put is null.
                            params.putString("admob_ip", info?.query)
                            firebaseAnalytics.logEvent("ad_interstitial_main_click", params)
                            LogUtil.showFirebaseLog("key: ad_interstitial_main_click,ip:${info?.query}")
                        }
                    }

                } else {
                    LogUtil.e("InterstitialAd wasn't ready yet.")
                }

            }
        })
    }

    /**
     * Returns the cached ad without loading one. A null result means no ad is ready yet.
     */
    fun getInterstitialAd(): InterstitialAd? {
        return mInterstitialAd
    }

}
