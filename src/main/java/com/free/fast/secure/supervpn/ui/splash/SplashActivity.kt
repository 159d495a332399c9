/*
 * Shows the splash screen while AppLovin SDK setup and a view-model timeout run side by side, and
 * moves on when either of them finishes. Both paths end in toNext, which picks MainActivity or
 * PrivacyActivity from a stored agreement flag and then closes the splash.
 */
package com.free.fast.secure.supervpn.ui.splash

import android.content.Intent
import android.view.animation.AlphaAnimation

import com.applovin.sdk.AppLovinSdk
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.databinding.ActivitySplashBinding
import com.free.fast.secure.supervpn.manager.AdManager
import com.free.fast.secure.supervpn.ui.PrivacyActivity
import com.free.fast.secure.supervpn.ui.main.MainActivity
import com.free.fast.secure.supervpn.utils.Preference
import com.google.android.gms.ads.AdRequest

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    override fun enableNetworkTip(): Boolean {
        return false
    }

    override fun useEventBus(): Boolean {
        return false
    }

    private var alphaAnimation: AlphaAnimation? = null

    /**
     * Read through Preference with a default of false, so with no stored value toNext opens
     * PrivacyActivity.
     */
    private var isAgreePrivacy: Boolean by Preference("is_agree_privacy", false)

    override fun initView() {
        firebaseAnalytics.logEvent("view_splash", firebaseParam)
        showFirebaseLog("key: view_splash")
        AdManager.initManager()
        initMAXWithoutAd()
    }

    private var adRequest = AdRequest.Builder().build()

    private fun initMAXWithoutAd() {
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.getInstance(this).initializeSdk {
            showLog("AppLovin SDK is initialized, start loading ads")
            // Cancels the pending timeout so isSplashTimeOut does not also trigger navigation
            // after the SDK path has run.
            vm.cancelSplashTimeTask()
            toNext()
        }
    }

    override fun start() {
        vm.startSplashTimeTask()
    }

    override fun initObserve() {
        super.initObserve()
        vm.isSplashTimeOut.observe(this) {
            // Only a true value navigates; a false emission is ignored.
            if (it) {
                toNext()
            }
        }
    }

    fun toNext() {
        // the SDK callback and the timeout may both arrive
        if (isFinishing) return
        if (isAgreePrivacy) {
            startActivity(Intent(mContext, MainActivity::class.java))
        } else {
            startActivity(Intent(mContext, PrivacyActivity::class.java))
        }
        finish()
    }
}
