// Stand-in for Firebase Analytics, which cannot be had here: each event is written to the Android
// log (tag "FirebaseAnalytics") with its parameters; nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

/**
 * Unlike Firebase, built by constructor.
 */
class FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle?) {
        val text = params?.keySet()?.sorted()?.joinToString(", ") { "$it=${params.get(it)}" } ?: ""
        Log.i("FirebaseAnalytics", "$name {$text}")
    }
}
