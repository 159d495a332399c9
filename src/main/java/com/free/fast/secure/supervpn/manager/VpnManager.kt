/*
 * Tracks VPN connection state for an OpenVPN backend and an IKEv2 backend, turning their callbacks
 * into one State value that is pushed to registered listeners and used to log analytics events.
 * Callers set a VpnModel, call startVpn to record how a connection began, and call stopVpn before
 * a disconnect so the later DISCONNECTED callback knows which event to log. Every state change
 * goes through notifyListeners. It updates the connecting and connected flags, arms or cancels the
 * two timers, saves the model on connect and may open ConnectionActivity. Timer callbacks are
 * posted to the main looper before they reach notifyListeners.
 */
package com.free.fast.secure.supervpn.manager

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.model.VpnModel
import com.free.fast.secure.supervpn.ui.connection.ConnectionActivity
import com.free.fast.secure.supervpn.utils.LogUtil
import com.free.fast.secure.supervpn.utils.MMKVUtil
import com.free.fast.secure.supervpn.utils.NetWorkUtil
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.safedk.android.utils.Logger
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.strongswan.android.logic.VpnStateService

object VpnManager : VpnStateService.VpnStateListener, VpnStatus.StateListener {

    /**
     * START comes from either backend's start callback and CONNECTED or DISCONNECTED from their
     * result callbacks. TIMEOUT and TOTAL_TIME_OUT are raised only by the two timer tasks below.
     */
    enum class State {
        START,
        CONNECTED,
        DISCONNECTED,
        TIMEOUT,
        TOTAL_TIME_OUT,
    }

    interface StateChangedListener {
        fun stateChanged(state: State)
    }

    /**
     * Fires 15 seconds after START unless CONNECTED or DISCONNECTED cancels it. It posts to the
     * main looper so notifyListeners and the listeners run on the main thread, not on the Timer
     * thread.
     */
    class TimeOutTask : TimerTask() {
        override fun run() {
            Handler(Looper.getMainLooper()).post { notifyListeners(State.TIMEOUT) }
        }
    }

    /**
     * Fires 30 minutes (1800000 ms) after CONNECTED. A new START or a DISCONNECTED cancels it.
     */
    class TotalTimeOutTask : TimerTask() {
        override fun run() {
            Handler(Looper.getMainLooper()).post { notifyListeners(State.TOTAL_TIME_OUT) }
        }
    }

    /**
     * Reset to false by notifyListeners whenever the state actually changes. A repeated
     * notification of the same state leaves it untouched, so outside code can mark a state as
     * handled once.
     */
    var isStateChangeHandled = false
    private var vpnState = State.DISCONNECTED
    private var startTime = 0L
    private var vpnModel: VpnModel? = null

    /**
     * A non-null protocolType on the model also becomes the manager's protocolType. A null one
     * leaves the current value, which is "4" until first set.
     */
    fun setVpnModel(model: VpnModel) {
        vpnModel = model
        model.protocolType?.let {
            setProtocolType(it)
        }
    }

    fun getVpnModel(): VpnModel? {
        return vpnModel
    }

    private var protocolType = "4"

    /**
     * Keeps the manager and the current model in step. If no model is set yet, only the manager's
     * copy changes.
     */
    fun setProtocolType(type: String) {
        protocolType = type
        vpnModel?.protocolType = type
    }

    fun getProtocolType(): String {
        return protocolType
    }

    /**
     * connectType is set by startVpn and read when logging success, cancel and failure.
     * disConnectType, connectionFailedReason and nextProtocol are set together by stopVpn. The
     * DISCONNECTED handling reads them, so stopVpn must run before the backend reports the
     * disconnect.
     */
    var connectType = ""
    var disConnectType = ""
    var connectionFailedReason = ""
    private var nextProtocol: String? = null

    var isConnecting = false
    var isConnected = false

    private var listeners = ArrayList<StateChangedListener>()
    private var timeOutTask: TimeOutTask? = null
    private var totalTimeOutTask: TotalTimeOutTask? = null
    private val timer = Timer()
    private var firebaseAnalytics = Firebase.analytics
    private var connectionTime = 0L

    /**
     * Runs once, on first access to the object, and registers the manager with both backends.
     * After release() nothing here registers it again.
     */
    init {
        LogUtil.e("VpnManager Initialized")
        VpnStatus.addStateListener(this)
        VpnStateService.registerListener(this)
    }

    /**
     * Throws if setVpnModel has not been called. Otherwise it records the start type for later
     * events and logs the start type itself as the analytics event name.
     */
    @Throws(Exception::class)
    fun startVpn(startType: String) {
        if (vpnModel == null) {
            throw Exception("VpnModel is not Initialized")
        }

        connectType = startType

        val params = getFirebaseParam()
        params.putString("server_name", vpnModel?.serverName)
        params.putString("connection_protocol", this.protocolType)
        firebaseAnalytics.logEvent(startType, params)

        LogUtil.showFirebaseLog("key: $startType, server_name: ${vpnModel?.serverName}, connection_protocol: ${this.protocolType}")
    }

    /**
     * Only stores the reason for the coming disconnect. The logging happens when a DISCONNECTED
     * state arrives.
     */
    fun stopVpn(stopType: String, stopReason: String = "", nextProtocol: String? = null) {
        disConnectType = stopType
        connectionFailedReason = stopReason
        this.nextProtocol = nextProtocol
    }

    /**
     * Toggles the model's protocolMode. "0" or "1" becomes "2", and anything else, including null,
     * becomes "1". A model must be set or the !! throws.
     */
    fun changeAutoProtocol() {
        if (vpnModel?.protocolMode == "1" || vpnModel?.protocolMode == "0") {
            vpnModel!!.protocolMode = "2"
        } else {
            vpnModel!!.protocolMode = "1"
        }
    }

    /**
     * The ArrayList allows duplicates, so adding the same listener twice makes it get each state
     * twice.
     */
    fun addStateChangedListener(listener: StateChangedListener) {
        listeners.add(listener)
        // init state
        listener.stateChanged(vpnState)
    }

    fun removeStateChangedListener(listener: StateChangedListener) {
        listeners.remove(listener)
    }

    /**
     * The only path by which a state is stored. TIMEOUT and TOTAL_TIME_OUT fall to the else
     * branch, so for them only vpnState changes and listeners are told.
     */
    private fun notifyListeners(state: State) {
        if (vpnState != state) {
            isStateChangeHandled = false
        }
        vpnState = state
        when (state) {
            State.START -> {
                isConnecting = true
                isConnected = false

                // Wall-clock start used to compute connection_time for the success and cancel
                // events. For example, START at 1000 and CONNECTED at 4200 gives 3200 ms.
                connectionTime = System.currentTimeMillis()

                startTimeTask()
                // A new attempt must not inherit the 30-minute limit of an earlier session.
                cancelTotalTimeTask()
            }

            State.CONNECTED -> {
                cancelTimeTask()
                startTotalTimeTask()

                // True only when a START was seen first in this process. Otherwise the connection
                // was already up, for example after the process restarted, and this CONNECTED
                // belongs to the else branch.
                if (isConnecting) {
                    val time = System.currentTimeMillis() - connectionTime

                    val params = getFirebaseParam()
                    params.putString("server_name", vpnModel?.serverName)
                    params.putString("connection_protocol", this.protocolType)
                    params.putString("connection_type", connectType)
                    params.putLong("connection_time", time)
                    firebaseAnalytics.logEvent("connection_success", params)
                    LogUtil.showFirebaseLog("key: connection_success, server_name: ${vpnModel?.serverName}, connection_protocol: ${this.protocolType}, connection_type: $connectType, connection_time: $time")

                    // elapsedRealtime is used so the session start is not affected by wall-clock
                    // changes. It is stored in the model for later duration display.
                    startTime = SystemClock.elapsedRealtime()
                    isConnected = true

                    vpnModel?.protocolType = this.protocolType
                    vpnModel?.connSuccessTime = startTime

                    jumpToConnection()
                } else {
                    // Restore the saved model when the process was restarted while connected
                    if (vpnModel == null) {
                        vpnModel = MMKVUtil.getVpnModel()
                    }
                    val vpnModel = vpnModel ?: return

                    // isConnected already true means this process saw the connection before. False
                    // means the backend reconnected without a START reaching this manager.
                    connectType = if (isConnected)
                        "auto_kill_app_reopen"
                    else
                        "auto_reconnect"
                    protocolType = vpnModel.protocolType.toString()

                    var connSuccessTime = this.vpnModel?.connSuccessTime
                    // A saved connSuccessTime above 0 keeps the original session start. Otherwise
                    // the session is timed from now.
                    startTime = if (connSuccessTime != null && connSuccessTime > 0) {
                        connSuccessTime
                    } else {
                        SystemClock.elapsedRealtime()
                    }
                    isConnected = true
                    this.vpnModel?.connSuccessTime = startTime
                }

                // With no model from memory or storage, the method returns here, so listeners are
                // not notified of this CONNECTED.
                vpnModel ?: return
                vpnModel?.connSuccessTime = startTime
                MMKVUtil.saveVpnModel(vpnModel!!)
                isConnecting = false
                isConnected = true
            }

            State.DISCONNECTED -> {
                cancelTimeTask()
                cancelTotalTimeTask()

                // Skips logging for a DISCONNECTED that arrives when nothing is connected or
                // connecting, for example a second DISABLED callback. Listeners are still notified
                // at the end.
                if (!isConnected && !isConnecting) {
                    LogUtil.showVpnStateLog("当前未连接，不响应断开连接状态")
                } else {
                    isConnecting = false
                    isConnected = false

                    val params = getFirebaseParam()
                    params.putString("server_name", vpnModel?.serverName)
                    params.putString("connection_protocol", this.protocolType)

                    // Chooses the analytics event from the type given to the last stopVpn call.
                    // Any other value, including the empty default, is taken as a disconnect not
                    // requested through stopVpn.
                    when (disConnectType) {
                        "connection_cancel" -> {
                            // Measured from the last START, so this is how long the user waited
                            // before cancelling.
                            val time = System.currentTimeMillis() - connectionTime

                            params.putString("connection_type", connectType)
                            params.putLong("connection_time", time)

                            firebaseAnalytics.logEvent("connection_cancel", params)
                            LogUtil.showFirebaseLog("key: $disConnectType, server_name: ${vpnModel?.serverName}, connection_protocol: ${this.protocolType}, connection_type: $connectType， connection_time: $time")
                        }

                        "connection_failed" -> {
                            params.putString("connection_type", connectType)
                            params.putString("connection_failed_reason", connectionFailedReason)
                            firebaseAnalytics.logEvent("connection_failed", params)
                            LogUtil.showFirebaseLog("key: $disConnectType, server_name: ${vpnModel?.serverName}, connection_protocol: ${this.protocolType}, connection_failed_reason: $connectionFailedReason")
                        }

                        "connection_total_time_out" -> {
                            params.putString("connection_type", connectType)
                            firebaseAnalytics.logEvent("connection_total_time_out", params)
                            LogUtil.showFirebaseLog("key: $disConnectType, server_name: ${vpnModel?.serverName}, connection_protocol: ${this.protocolType}")
                        }

                        "click_turn_off" -> {
                            jumpToConnection()
                            firebaseAnalytics.logEvent("click_turn_off", params)
                            LogUtil.showFirebaseLog("key: $disConnectType, server_name: ${vpnModel?.serverName}, connection_protocol: ${this.protocolType}")
                        }

                        "click_ping_disconnect_confirm" -> {
                            firebaseAnalytics.logEvent("click_ping_disconnect_confirm", params)
                            LogUtil.showFirebaseLog("key: click_ping_disconnect_confirm, server_name: ${vpnModel?.serverName}, connection_protocol: ${this.protocolType}")

                            vpnModel?.apply {
                                // The flag was cleared above, so the saved model records the
                                // disconnected state.
                                isConnected = this@VpnManager.isConnected
                            }
                            vpnModel?.run {
                                MMKVUtil.saveVpnModel(this)
                            }

                            jumpToConnection()
                        }

                        "click_proxy_disconnect_confirm" -> {
                            jumpToConnection()
                            firebaseAnalytics.logEvent("click_proxy_disconnect_confirm", params)
                            LogUtil.showFirebaseLog("key: $disConnectType, server_name: ${vpnModel?.serverName}, connection_protocol: ${this.protocolType}")
                        }

                        "click_change_protocol_auto_stop" -> {
                            firebaseAnalytics.logEvent(
                                "click_change_protocol_auto_stop",
                                params
                            )
                            LogUtil.showFirebaseLog("key: $disConnectType, server_name: ${vpnModel?.serverName}")
                        }

                        "click_change_protocol_confirm" -> {
                            // Logs the switch as one string. For example, protocolType "4" and
                            // nextProtocol "2" give "4 to 2", and a null nextProtocol gives "4 to
                            // null".
                            val protocol = "${this.protocolType} to $nextProtocol"
                            params.putString("connection_protocol", protocol)
                            firebaseAnalytics.logEvent(
                                "click_change_protocol_confirm",
                                params
                            )
                            LogUtil.showFirebaseLog("key: $disConnectType, server_name: ${vpnModel?.serverName}, connection_protocol: $protocol")
                        }

                        else -> {
                            LogUtil.e("server has disconnect vpn")
                        }
                    }
                }
            }

            else -> {
                // Nothing to do for other states
            }
        }
        for (listener in listeners) {
            listener.stateChanged(vpnState)
        }
    }

    /**
     * A cancelled TimerTask cannot be scheduled again, so any old task is cancelled and a fresh
     * instance is created each time.
     */
    private fun startTimeTask() {
        if (timeOutTask != null) {
            timeOutTask!!.cancel()
            timeOutTask = null
        }

        timeOutTask = TimeOutTask()
        timer.schedule(timeOutTask, 15000L)
    }

    private fun cancelTimeTask() {
        if (timeOutTask != null) {
            timeOutTask!!.cancel()
            timeOutTask = null
        }
    }

    private fun startTotalTimeTask() {
        if (totalTimeOutTask != null) {
            totalTimeOutTask!!.cancel()
            totalTimeOutTask = null
        }
        totalTimeOutTask = TotalTimeOutTask()
        timer.schedule(totalTimeOutTask, 1800000L)
    }

    private fun cancelTotalTimeTask() {
        if (totalTimeOutTask != null) {
            totalTimeOutTask!!.cancel()
            totalTimeOutTask = null
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context, not from an Activity.
     */
    private fun jumpToConnection() {
        val intent = Intent(App.context, ConnectionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        safedkStartActivity(App.context, intent)
    }

    /**
     * Stops both backend callbacks. Because init runs only once per process, the manager stays
     * detached afterwards.
     */
    fun release() {
        VpnStatus.removeStateListener(this)
        VpnStateService.unregisterListener(this)
    }

    /**
     * Builds the shared fields for every analytics event. The country code comes from the SIM ISO
     * code, uppercased, and falls back to the locale country when that is empty. The language is
     * formatted like "en-US". The device is brand and model joined with no separator, for example
     * "google" and "Pixel 7" give "googlePixel 7".
     */
    fun getFirebaseParam(): Bundle {
        val params = Bundle()
        val manage = App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (TextUtils.isEmpty(manage.simCountryIso)) {
            params.putString("country_code", Locale.getDefault().country.uppercase())
        } else {
            params.putString("country_code", manage.simCountryIso.uppercase())
        }
        params.putString(
            "system_language",
            "${Locale.getDefault().language}-${Locale.getDefault().country.uppercase()}"
        )
        params.putString("android_version", Build.VERSION.RELEASE)
        params.putString("device", "${Build.BRAND}${Build.MODEL}")
        params.putString("network", NetWorkUtil.getAPNType(App.context))
        params.putString("app_version", "1.3.3")
        return params
    }

    /**
     * OpenVPN callback. LEVEL_START maps to START and LEVEL_CONNECTED to CONNECTED.
     * LEVEL_NOTCONNECTED maps to DISCONNECTED except when the state string is "EXITING". All other
     * levels are ignored.
     */
    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?,
        intent: Intent?
    ) {
        LogUtil.e("VpnManager:  openVPN state $level")
        if (level == ConnectionStatus.LEVEL_START) {
            notifyListeners(State.START)
        } else if (level == ConnectionStatus.LEVEL_CONNECTED) {
            notifyListeners(State.CONNECTED)
        } else if (level == ConnectionStatus.LEVEL_NOTCONNECTED && state != "EXITING") {
            notifyListeners(State.DISCONNECTED)
        }
    }

    override fun setConnectedVPN(uuid: String?) {

    }

    /**
     * IKEv2 callback. A repeated START is dropped so the 15-second timeout is not restarted.
     * DISABLED maps to DISCONNECTED, and other states are ignored.
     */
    override fun stateChanged(state: VpnStateService.State?) {
        LogUtil.e("VpnManager:  IKEv2 state $state")
        when (state) {
            VpnStateService.State.START -> {
                if (vpnState != State.START) {
                    notifyListeners(State.START)
                }
            }

            VpnStateService.State.DISABLED -> notifyListeners(State.DISCONNECTED)

            VpnStateService.State.CONNECTED -> notifyListeners(State.CONNECTED)
            else -> {}
        }
    }

    /**
     * Logs the call and then starts the activity. A null intent does nothing.
     */
    @JvmStatic
    fun safedkStartActivity(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
