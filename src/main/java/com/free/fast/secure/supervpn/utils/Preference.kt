/*
 * Kotlin property delegate that keeps one value under the key name in the app's private "supervpn"
 * SharedPreferences, reading it on each get and writing it on each set. The runtime type of
 * default picks the getter and the runtime type of the new value picks the setter, so only
 * Boolean, String, Int and Long work.
 */
package com.free.fast.secure.supervpn.utils

import android.content.Context
import android.content.SharedPreferences
import com.free.fast.secure.supervpn.app.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Fetched from App.context on every access, so App.context must be set before the first read
     * or write.
     */
    private val prefs: SharedPreferences
        get() = App.context.getSharedPreferences("supervpn", Context.MODE_PRIVATE)

    /**
     * The branch follows the runtime type of default, not T, so a nullable String property with a
     * null default matches no branch and throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> prefs.getBoolean(name, default)
        is String -> prefs.getString(name, default)
        is Int -> prefs.getInt(name, default)
        is Long -> prefs.getLong(name, default)
        else -> throw IllegalArgumentException("Unsupported preference type")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The outer apply is Kotlin's scope function and the trailing apply() is the editor's
        // asynchronous save. The in-memory preferences see the value at once, so a following
        // getValue reads it, and a null value matches no branch and throws.
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                else -> throw IllegalArgumentException("Unsupported preference type")
            }
        }.apply()
    }
}
