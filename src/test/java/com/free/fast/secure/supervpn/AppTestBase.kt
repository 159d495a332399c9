/*
 * Shared Robolectric setup. Before each test it starts the API test server, resets VpnManager's
 * connection flags and selects auto protocol; after each test it tears down every screen it
 * opened. Screens must be opened through start or launch so their controllers are recorded.
 * runServices plays the system's part: it creates each service once and delivers the app's start
 * intents in order. waitFor pumps the main looper until results from other threads arrive.
 */
package com.free.fast.secure.supervpn

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.free.fast.secure.supervpn.app.App
import com.free.fast.secure.supervpn.http.ApiService
import com.free.fast.secure.supervpn.http.retrofit.RetrofitClient
import com.free.fast.secure.supervpn.manager.VpnManager
import com.free.fast.secure.supervpn.ui.main.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.strongswan.android.logic.VpnStateService
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import renren.accelerator.ApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val app: App get() = ApplicationProvider.getApplicationContext()
    /**
     * Keyed by class name, so each service is created once and reused for every later intent, like
     * the system's single running instance.
     */
    private val services = HashMap<String, ServiceController<out Service>>()
    private val activities = ArrayList<ActivityController<out Activity>>()

    @Before
    fun startApp() {
        ApiServer.start()
        // VpnManager is an object, so these flags would otherwise carry over from the previous
        // test.
        VpnManager.isConnected = false
        VpnManager.isConnecting = false
        VpnManager.disConnectType = ""
        VpnManager.setProtocolType("4")
        // the system binds the IKEv2 state service for the screens that ask
        val ikev2 = service(VpnStateService::class.java)
        // Screens that bind VpnStateService get the binder of the same instance that runServices
        // later drives.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VpnStateService::class.java), ikev2.onBind(null))
    }

    /** Closes the screens a test opened: the VPN listeners and EventBus outlive the test. */
    @After
    fun closeScreens() {
        // Screens are closed newest first, stepping each through pause, stop and destroy.
        activities.reversed().forEach { it.pause().stop().destroy() }
        idle()
        VpnManager.stateChanged(VpnStateService.State.DISABLED) // ends a pending connect timer

    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (the API and ping answer on other threads). */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // When the deadline passes, check throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // The looper is idled before each check, so results posted by other threads are
            // delivered before done() is evaluated.
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { activities.add(it); idle() }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T = start(cls, intent).get()

    /**
     * Each call consumes one queued intent and returns null when none is left.
     */
    fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

    /** Does the system's part: runs the services the app started, in order. */
    fun runServices() {
        while (true) {
            // The loop runs until the queue is empty, which includes services started by the
            // services run here.
            val intent = shadowOf(app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            service(Class.forName(intent.component!!.className) as Class<Service>)
            // Start flags and startId are both 0; the command goes to the single instance kept in
            // services.
            services[intent.component!!.className]!!.withIntent(intent).startCommand(0, 0)
            idle()
        }
    }

    fun <T : Service> service(cls: Class<T>): T =
        cls.cast(services.getOrPut(cls.name) { Robolectric.buildService(cls).create() }.get())

    /** An API client that reaches no server. */
    fun unreachableApi(): ApiService = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)

    /** Asks for the server list with a wrong signature: the API answers code 10001. */
    fun requestWronglySignedServerList(main: MainActivity) {
        val api = RetrofitClient.instance.create()
        main.vm.launchList({ api.getServerList(App.chargeModel, 1L, "UTC", "0123456789abcdef") }, main.vm.serverList, main.vm.ipInfo)
    }

    /**
     * Collects texts depth first, including those of buttons, since Button is a TextView.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
