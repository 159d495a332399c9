/*
 * Builds each screen's ViewModel and view binding from the first two type arguments of the
 * concrete screen's superclass, then runs the hooks initData, initView, initColor, initObserve and
 * start, in that order. The base observers tie the ViewModel's live data to a progress dialog, to
 * error logs and toasts, and to a connect-timeout handler. A connect goes through VpnManager and
 * then starts the OpenVPN or strongSwan service with a config built here. In auto mode a timeout
 * switches protocol once before the connect is given up. EventBus events show or hide a network
 * banner and stop the VPN when the total time runs out.
 */
package com.free.fast.secure.supervpn.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.free.fast.secure.supervpn.databinding.LayoutNetworkTipBinding
import com.free.fast.secure.supervpn.event.NetworkChangeEvent
import com.free.fast.secure.supervpn.event.VpnStateChangeEvent
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.utils.CommonUtil
import com.free.fast.secure.supervpn.utils.GenericParadigmUtil
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.free.fast.secure.supervpn.utils.Preference
import com.free.fast.secure.supervpn.utils.ToastUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import de.blinkt.openvpn.core.OpenVPNService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.strongswan.android.logic.VpnStateService
import org.strongswan.android.security.TrustedCertificateImport

/**
 * onCreate reads VM and VB as type arguments 0 and 1 of the concrete screen's direct generic
 * superclass. A screen must therefore extend BaseActivity<VM, VB> directly, or extend a
 * parameterized class whose first two arguments are these types.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var mContext: AppCompatActivity
    lateinit var vm: VM
    lateinit var v: VB
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Recomputed from CommonUtil on every read; it is not cached.
     */
    val firebaseParam: Bundle
        get() = CommonUtil.getFirebaseParam(this)

    private var loadingDialog: MaterialDialog? = null
    private var networkTip: View? = null
    /**
     * Read only once, when the banner is created; later changes reach the banner through
     * onNetworkTipEvent.
     */
    private val hasNetwork by Preference("has_network", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // Path step (0, 0) takes the first type argument of javaClass.genericSuperclass, so for X
        // : BaseActivity<A, B> it yields A. The provider is scoped to this activity, so the same
        // ViewModel comes back after a configuration change.
        vm = ViewModelProvider(this)[GenericParadigmUtil.parseGenericParadigm(
            javaClass,
            arrayListOf(GenericParadigmUtil.Pathfinder(0, 0))
        ) as Class<VM>]
        // Step (0, 1) yields B. Its generated static inflate(LayoutInflater) is called by
        // reflection with a null receiver because the method is static.
        v = GenericParadigmUtil.parseGenericParadigm(
            javaClass,
            arrayListOf(GenericParadigmUtil.Pathfinder(0, 1))
        )
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        // The content view must be set before addContentView below, so the banner is layered over
        // the screen rather than replacing it.
        setContentView(v.root)
        firebaseAnalytics = Firebase.analytics
        // The isRegistered check keeps a second onCreate path from registering twice, which
        // EventBus rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (enableNetworkTip()) {
            networkTip = LayoutNetworkTipBinding.inflate(layoutInflater).root
            addContentView(networkTip, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            networkTip?.visibility = if (hasNetwork) View.GONE else View.VISIBLE
        }
        // Data is prepared before views are set up, and observers are attached after the views
        // exist so their callbacks can touch them; start runs last.
        initData()
        initView()
        initColor()
        initObserve()
        start()
    }

    abstract fun initView()

    abstract fun start()

    open fun initData() {}

    open fun initColor() {}

    /**
     * Subclasses that override this must call super, or the loading, error and timeout handling is
     * lost.
     */
    open fun initObserve() {
        vm.isShowLoading.observe(this) {
            if (it) showLoading() else dismissLoading()
        }
        vm.errorData.observe(this) {
            LogUtil.showErrorLog(it.errMsg)
            if (it.toastErrorMsg) it.errMsg?.let { msg -> ToastUtil.showToast(msg) }
        }
        vm.vpnState.observe(this) {
            // Only one of the listening screens reacts to a connect timeout
            if (it == VpnManager.State.TIMEOUT && !VpnManager.isStateChangeHandled) {
                VpnManager.isStateChangeHandled = true
                onConnectTimeOut()
            }
        }
    }

    open fun enableNetworkTip(): Boolean = true

    open fun useEventBus(): Boolean = true

    open fun showLoading() {
        // The dialog is an indeterminate progress dialog built on demand; dismissLoading drops it,
        // so the next show builds a new one.
        if (loadingDialog == null) {
            loadingDialog = MaterialDialog.Builder(mContext).progress(true, 0).build()
        }
        loadingDialog!!.show()
    }

    open fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * This only subscribes the ViewModel to VpnManager state changes; the engine itself is started
     * by buildVpnFile.
     */
    fun startVpnConnection() {
        VpnManager.addStateChangedListener(vm)
    }

    fun stopVpnConnection() {
        VpnManager.removeStateChangedListener(vm)
    }

    /**
     * Starts the engine of the chosen protocol with the current server: OpenVPN for "0" TCP and
     * "1" UDP, strongSwan for "2" IKEv2; in auto mode ("4") the server's protocolMode decides.
     */
    fun buildVpnFile(type: String) {
        VpnManager.startVpn(type)
        // A server must already be chosen, or the !! throws.
        val model = VpnManager.getVpnModel()!!
        var protocol = VpnManager.getProtocolType()
        if (protocol == "4") {
            // In auto mode with no mode yet, UDP is written back into the shared model, so later
            // reads and changeAutoProtocol see "1".
            if (model.protocolMode == null) model.protocolMode = "1"
            protocol = model.protocolMode!!
        }
        if (protocol == "2") {
            // The CA is imported before the service starts, and skipped when the model has none.
            model.ca?.let { TrustedCertificateImport().importCertificate(it) }
            startService(Intent(this, VpnStateService::class.java).putExtra(VpnStateService.KEY_GATEWAY, model.serverIp))
        } else {
            // Any protocol other than "0" or "2" gets proto udp. For example, "0" with ovpn
            // "remote h 443" and one excluded app a gives client, dev tun, proto tcp, remote h 443
            // and disallowed-app a, one per line.
            val config = StringBuilder("client\ndev tun\n")
            config.append(if (protocol == "0") "proto tcp\n" else "proto udp\n")
            // A null profile adds only an empty line, so the config then has no remote lines.
            config.append(model.ovpn ?: "").append('\n')
            // apps that the user took out of the proxy bypass the tunnel
            MMKVUtil.getUnProxyAppList().forEach { config.append("disallowed-app ").append(it).append('\n') }
            startService(Intent(this, OpenVPNService::class.java).putExtra(OpenVPNService.EXTRA_CONFIG, config.toString()))
        }
    }

    fun stopVpn(type: String, stopReason: String = "", nextProtocol: String? = null) {
        VpnManager.stopVpn(type, stopReason, nextProtocol)
        // Both engines are told to disconnect, so stopping works without knowing which one is
        // running.
        startService(Intent(this, OpenVPNService::class.java).setAction(OpenVPNService.DISCONNECT_VPN))
        startService(Intent(this, VpnStateService::class.java).setAction(VpnStateService.DISCONNECT_ACTION))
    }

    // In auto mode the first timeout switches the protocol and connects again; otherwise the connect failed
    private fun onConnectTimeOut() {
        // A connectType of "click_change_protocol_auto" means the single automatic retry has
        // already happened, so the second timeout falls through to a failure.
        if (VpnManager.getProtocolType() == "4" && VpnManager.connectType != "click_change_protocol_auto") {
            // The current attempt is stopped before the protocol is switched and the new config is
            // started.
            stopVpn("click_change_protocol_auto_stop")
            VpnManager.changeAutoProtocol()
            buildVpnFile("click_change_protocol_auto")
        } else {
            stopVpn("connection_failed", "timeout")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVpnStateChangeEvent(event: VpnStateChangeEvent) {
        // Every other state is ignored here.
        if (event.state == VpnManager.State.TOTAL_TIME_OUT) {
            stopVpn("connection_total_time_out")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkTipEvent(event: NetworkChangeEvent) {
        // This does nothing on screens with enableNetworkTip false, because networkTip stays null
        // there.
        networkTip?.visibility = if (event.isConnected) View.GONE else View.VISIBLE
    }

    fun showLog(log: String) {
        LogUtil.e(log)
    }

    fun showVpnLog(log: String) {
        LogUtil.showVpnStateLog(log)
    }

    fun showFirebaseLog(log: String) {
        LogUtil.showFirebaseLog(log)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed so it does not outlive the activity's window. Unregistering
        // follows useEventBus, mirroring the registration in onCreate.
        loadingDialog?.dismiss()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }
}
