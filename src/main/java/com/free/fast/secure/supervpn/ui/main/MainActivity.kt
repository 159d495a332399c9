/*
 * Runs the home screen. The header's left button opens the navigation drawer, its right button
 * opens the IP status screen, and drawer items go to proxy, feedback, rating, sharing, about and
 * privacy. On start it asks the view model for the ad configuration; the observer stores the
 * parsed config and initialises ads, or clears the stored config. Each resume calls
 * startVpnConnection, logs a home view event and loads an interstitial ad, and onDestroy calls
 * stopVpnConnection.
 */
package com.free.fast.secure.supervpn.ui.main

import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.adutil.max.AdMaxConnUtil
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.databinding.ActivityMainBinding
import com.free.fast.secure.supervpn.manager.AdManager
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.AdConfigModel
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.AboutActivity
import com.free.fast.secure.supervpn.ui.PrivacyDetailActivity
import com.free.fast.secure.supervpn.ui.ip.IpSituationActivity
import com.free.fast.secure.supervpn.ui.proxy.ProxyAppActivity
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.free.fast.secure.supervpn.utils.StatusBarUtil
import com.free.fast.secure.supervpn.utils.VpnUtil
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * Returning true reports every item as handled, including ids the when does not match, so the
     * drawer shows the tapped item as selected.
     */
    private val onDrawerItemSelectedListener = NavigationView.OnNavigationItemSelectedListener {
        when (it.itemId) {
            R.id.nav_proxy -> startActivity(Intent(mContext, ProxyAppActivity::class.java))
            // Feedback receives the same firebaseParam that onResume passes with the home view
            // event.
            R.id.nav_feedback -> VpnUtil.toFeedback(mContext, firebaseParam)

            R.id.nav_rate -> VpnUtil.toRate(mContext)
            R.id.nav_share -> VpnUtil.toShare(mContext)

            R.id.nav_menu_about ->
                startActivity(Intent(this, AboutActivity::class.java))
            R.id.nav_menu_privacy ->
                startActivity(Intent(mContext, PrivacyDetailActivity::class.java))
        }
        true
    }

    override fun initView() {
        v.headView.setTitle(R.string.app_name)
            .setOnLeftClick { v.drawerLayout.openDrawer(Gravity.START) }
            .setOnRightClick {
                val intent = Intent(this, IpSituationActivity::class.java)
                startActivity(intent)
            }
        v.navView.setNavigationItemSelectedListener(onDrawerItemSelectedListener)
    }

    override fun start() {
        // 获取广告参数
        vm.getAdConfig(false)
    }

    override fun initColor() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.colorTitle), 0)
    }

    override fun initObserve() {
        super.initObserve()
        // 广告参数
        vm.adConfig.observe(this) {
            // An empty reply clears the saved config with null instead of keeping an earlier one,
            // and AdManager is not initialised in that case.
            if (it.isNotEmpty()) {
                val adConfigModel = Gson().fromJson(it, AdConfigModel::class.java)
                MMKVUtil.saveAdConfig(adConfigModel)
                // Called only after the parsed config has been saved.
                AdManager.initManager()
            } else {
                MMKVUtil.saveAdConfig(null)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first launch, so coming back from any drawer screen
        // calls it again.
        startVpnConnection()

        firebaseAnalytics.logEvent("view_home", firebaseParam)
        showFirebaseLog("key: view_home")

        AdMaxConnUtil.loadInterstitialAdAuto(this)
    }

    override fun onNewIntent(intent: Intent?) {
        showLog("onNewIntent")
        super.onNewIntent(intent)
        if (intent?.action == "show ad") {
            VpnManager.isConnecting
        } else if (intent?.action == "change server") {
            // The extra is cast straight to VpnModel, so whoever sends "change server" must put a
            // serializable VpnModel under "data".
            val vpnModel = intent?.getSerializableExtra("data") as VpnModel
            vm.setChangeServer(vpnModel)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends the task to the background instead of finishing the activity, so a back press
            // does not reach onDestroy and its VPN stop.
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // activity关闭时停止VPN服务
        stopVpnConnection()
    }

    override fun showLoading() {
        v.loading.visibility = View.VISIBLE
        v.loading.playAnimation()
    }

    override fun dismissLoading() {
        v.loading.cancelAnimation()
        v.loading.visibility = View.GONE
    }
}
