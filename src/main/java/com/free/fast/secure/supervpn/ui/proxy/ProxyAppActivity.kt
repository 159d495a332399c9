/*
 * Lets the user choose which installed apps go through the VPN, and saves the package names left
 * out. The view model delivers the app list and the saved excluded set through LiveData. The
 * activity copies them into its own list and uncheckedSet, and row taps and the select-all box
 * edit both together. On commit the set is saved at once when the VPN is idle. When the VPN is
 * connected or connecting, the user must first confirm a disconnect, and saving and closing wait
 * until the observed state reaches DISCONNECTED.
 */
package com.free.fast.secure.supervpn.ui.proxy

import android.os.Looper
import android.view.View
import androidx.core.os.HandlerCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.free.fast.secure.supervpn.R
import com.free.fast.secure.supervpn.base.BaseActivity
import com.free.fast.secure.supervpn.databinding.ActivityProxyAppBinding
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.model.ProxyAppModel
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.free.fast.secure.supervpn.widget.ChooseDialog

class ProxyAppActivity : BaseActivity<ProxyAppViewModel, ActivityProxyAppBinding>() {

    private var list = arrayListOf<ProxyAppModel>()
    private var adapter: ProxyAppAdapter? = null
    /**
     * Package names of apps the user excluded. This set, not the list, is what gets saved, and the
     * select-all box is checked only while it is empty.
     */
    private val uncheckedSet = HashSet<String>()
    private var vpnModel: VpnModel? = null
    private val mMainHandler = HandlerCompat.createAsync(Looper.getMainLooper())
    /**
     * Set when the user confirms a disconnect. It stops repeat confirms from calling stopVpn
     * again, and it tells the state observer to save and close once disconnected.
     */
    var isDisconnecting = false

    override fun enableNetworkTip(): Boolean = false

    override fun useEventBus(): Boolean = false

    override fun initData() {
        vpnModel = VpnManager.getVpnModel()
        firebaseAnalytics.logEvent("view_select_proxy", firebaseParam)
        showFirebaseLog("key: view_select_proxy")
    }

    override fun initView() {
        v.headView.setOnLeftClick { finish() }
        adapter = ProxyAppAdapter(mContext, list)

        v.recycler.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@ProxyAppActivity.adapter
        }

        adapter?.setItemClickListener { pos: Int ->
            list[pos].isProxy = !list[pos].isProxy
            adapter?.notifyItemChanged(pos)
            if (list[pos].isProxy) {
                addChecked(list[pos])
            } else {
                removeChecked(list[pos])
            }
        }

        v.cbAll.setOnClickListener {
            // Clearing first lets each branch rebuild the set from scratch: empty when all apps
            // are selected, every package name when none are.
            uncheckedSet.clear()
            if (v.cbAll.isChecked) {
                //全部选中
                for (item in 0..list.size - 1) {
                    list[item].isProxy = true
                }
            } else {
                //全不选中
                for (item in 0..list.size - 1) {
                    list[item].isProxy = false
                    uncheckedSet.add(list[item].appPackageName)
                }
            }
            adapter?.notifyDataSetChanged()
            // With an empty list, unchecking leaves the set empty, so the box turns back on.
            v.cbAll.isChecked = uncheckedSet.size <= 0
        }

        v.btnCommit.setOnClickListener {
            // Changing the excluded apps while connected needs a disconnect first, so saving is
            // left to the vpnState observer.
            if (VpnManager.isConnected || VpnManager.isConnecting) {
                ChooseDialog(
                    mContext,
                    R.string.dialog_proxy_title,
                    R.string.cancel,
                    R.string.confirm,
                    {
                    },
                    {
                        if (!isDisconnecting) {
                            isDisconnecting = true
                            stopVpn("click_proxy_disconnect_confirm")
                        }
                    }
                ).show()
            } else {
                //save not checked app set to mmkv
                firebaseAnalytics.logEvent("commit_select_proxy", firebaseParam)
                showFirebaseLog("key: commit_select_proxy")
                MMKVUtil.saveUnProxyAppList(uncheckedSet)
                finish()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Copies into the existing list because the adapter holds the same object and would not
        // see a new one.
        vm.appList.observe(this@ProxyAppActivity, Observer {
            list.apply {
                clear()
                addAll(it)
            }
            adapter?.notifyDataSetChanged()
        })

        // Merges the saved names into uncheckedSet without clearing it, then syncs the select-all
        // box.
        vm.unCheckedList.observe(this@ProxyAppActivity, Observer { notCheckedList ->
            uncheckedSet.apply {
                addAll(notCheckedList)
            }
            v.cbAll.isChecked = uncheckedSet.size <= 0
        })

        vm.vpnState.observe(this@ProxyAppActivity, { state ->
            if (state == VpnManager.State.DISCONNECTED) {
                showVpnLog("proxy State.DISCONNECTED")
                // Only a disconnect confirmed on this screen leads to saving and closing.
                // DISCONNECTED states from elsewhere are ignored because isDisconnecting stays
                // false.
                mMainHandler.post {
                    if (isDisconnecting) {
                        MMKVUtil.saveUnProxyAppList(uncheckedSet)
                        isDisconnecting = false
                        firebaseAnalytics.logEvent("commit_select_proxy", firebaseParam)
                        showFirebaseLog("key: commit_select_proxy")
                        finish()
                    }
                }
            }
        })
    }

    override fun start() {
        vm.getAllList()
    }

    /**
     * For example, re-checking the last excluded app empties the set, which checks the select-all
     * box.
     */
    private fun addChecked(proxyAppModel: ProxyAppModel) {
        if (uncheckedSet.contains(proxyAppModel.appPackageName)) {
            uncheckedSet.remove(proxyAppModel.appPackageName)
        }
        v.cbAll.isChecked = uncheckedSet.size <= 0
    }

    /**
     * The set holds each name once, so the box stays unchecked while any app is excluded.
     */
    private fun removeChecked(proxyAppModel: ProxyAppModel) {
        if (!uncheckedSet.contains(proxyAppModel.appPackageName)) {
            uncheckedSet.add(proxyAppModel.appPackageName)
        }
        v.cbAll.isChecked = uncheckedSet.size <= 0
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
