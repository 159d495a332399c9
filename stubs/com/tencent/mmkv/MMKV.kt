// Stand-in for MMKV, whose native store does not load on the JVM: the same keys and values are
// kept in the app's SharedPreferences. As with MMKV, initialize() must run first.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Set<String>?): Boolean = prefs.edit().putStringSet(key, value).commit()

    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun decodeStringSet(key: String): Set<String>? = prefs.getStringSet(key, null)

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            val ctx = context ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(ctx.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }
    }
}
