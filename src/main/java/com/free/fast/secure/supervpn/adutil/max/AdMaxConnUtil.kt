/*
 * Keeps one AppLovin MAX interstitial in a process-wide singleton, loads it on demand and shows it
 * only when it is ready and AdManager reports no limit. loadInterstitialAdAuto builds the ad,
 * attaches a listener and starts loading. The listener logs each stage to Firebase and drives the
 * next load, so a displayed ad is replaced at once by a new request while it is still on screen.
 * The shared field interstitialAd may therefore point to a newer instance than the one whose
 * callbacks are running, which the hide callback checks for.
 */
package com.free.fast.secure.supervpn.adutil.max

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.manager.AdManager
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AdMaxConnUtil {
    private var interstitialAd: MaxInterstitialAd? = null
    private var firebaseAnalytics = Firebase.analytics
    /**
     * Limits click logging and AdManager.interConnClicked to the first click of each display; it
     * is cleared again when the ad is hidden.
     */
    private var isCurAdClicked = false

    fun loadInterstitialAdAuto(activity: Activity) {
        // Keep an already loaded ad instead of requesting a new one
        interstitialAd?.let {
            if (it.isReady()) {
                return@loadInterstitialAdAuto
            }
        }
        // An instance that exists but is not ready, including one that is still loading, is
        // dropped here and replaced by a fresh one.
        interstitialAd = null
        interstitialAd = MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", activity)
        interstitialAd?.let {
            it.setListener(object: MaxAdListener{
                override fun onAdLoaded(ad: MaxAd) {
                    firebaseAnalytics.logEvent("ad_interstitial_load_success", CommonUtil.getFirebaseParam(App.context))
                    LogUtil.showFirebaseLog("key: ad_interstitial_load_success")
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    firebaseAnalytics.logEvent("ad_interstitial_show_success", CommonUtil.getFirebaseParam(App.context))
                    LogUtil.showFirebaseLog("key: ad_interstitial_show_success")
                    // Clearing the field before the recursive call skips the early-return check,
                    // so a new instance is created and loaded while this one is still shown.
                    interstitialAd = null
                    loadInterstitialAdAuto(activity)
                }

                override fun onAdHidden(ad: MaxAd) {
                    // the replacement loaded in onAdDisplayed stays
                    if (interstitialAd === it) interstitialAd = null
                    isCurAdClicked = false
                }

                override fun onAdClicked(ad: MaxAd) {
                    if (!isCurAdClicked) {
                        val firebaseParam = CommonUtil.getFirebaseParam(App.context)
                        val localInfo = MMKVUtil.getLocalInfo()
                        // Adds the query field of the stored local info as admob_ip; the value is
                        // null when no local info is stored.
                        firebaseParam.putString("admob_ip", localInfo?.query)
                        firebaseAnalytics.logEvent("ad_interstitial_click", firebaseParam)
                        LogUtil.showFirebaseLog("key: ad_interstitial_click,ip:${localInfo?.query}")
                        isCurAdClicked = true
                        AdManager.interConnClicked()
                    }
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                    val firebaseParam = CommonUtil.getFirebaseParam(App.context)
                    firebaseParam.putString("ad_error_code", "${error?.code}")
                    firebaseParam.putString("ad_error_msg", error?.message)

                    firebaseAnalytics.logEvent("ad_interstitial_load_failed", firebaseParam)
                    LogUtil.showFirebaseLog("key: ad_interstitial_load_failed, code: ${error?.code}, message: ${error?.message}")
                    // No retry is scheduled; the next loadInterstitialAdAuto call creates a new
                    // instance.
                    interstitialAd = null
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
                    val firebaseParam = CommonUtil.getFirebaseParam(App.context)
                    firebaseParam.putString("ad_error_code", "${error?.code}")
                    firebaseParam.putString("ad_error_msg", error?.message)

                    firebaseAnalytics.logEvent("ad_interstitial_show_failed", firebaseParam)
                    LogUtil.showFirebaseLog("key: ad_interstitial_show_failed, code: ${error?.code}, message: ${error?.message}")
                    // Retries loading through the field, so nothing is reloaded if the field has
                    // already been cleared.
                    interstitialAd?.loadAd()
                }
            })
        }
        interstitialAd!!.loadAd()
    }

    /**
     * Does nothing when no ad is held, the ad is still loading, or AdManager.isInterConnLimited
     * returns true; the caller is not told which. The follow-up load comes from onAdDisplayed.
     */
    fun showInterstitialAd() {
        interstitialAd?.let {
            if (it.isReady() && !AdManager.isInterConnLimited()) {
                interstitialAd?.showAd()
            }
        }
    }
}
