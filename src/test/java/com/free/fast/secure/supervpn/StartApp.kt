package com.free.fast.secure.supervpn

import android.app.Activity
import com.free.fast.secure.supervpn.ui.splash.SplashActivity
import org.junit.Test

/**
 * Starts the app in its host: the API stand-in on 127.0.0.1, then SplashActivity through the real
 * App and manifest, printing each screen it reaches until one waits for the user.
 */
class StartApp : AppTestBase() {

    @Test
    fun start() {
        // The URL comes from the supervpn.api.url system property and prints as null when the
        // property is not set.
        println("API stand-in: " + System.getProperty("supervpn.api.url"))
        var activity: Activity = launch(SplashActivity::class.java)
        while (true) {
            println("== " + activity.javaClass.simpleName)
            texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("   " + it) }
            // The walk stops at the first screen that starts no other. Each next intent is passed
            // to launch so its extras reach the screen.
            val next = nextActivity() ?: break
            @Suppress("UNCHECKED_CAST")
            activity = launch(Class.forName(next.component!!.className) as Class<Activity>, next)
        }
    }
}
