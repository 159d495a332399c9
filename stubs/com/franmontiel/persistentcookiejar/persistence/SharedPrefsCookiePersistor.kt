// Stand-in for PersistentCookieJar, which cannot be had here: persistent cookies kept in
// SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    private fun key(cookie: Cookie) = "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}"

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        Cookie.parse(HttpUrl.Builder().scheme(key.substringBefore("://")).host(key.substringAfter("://").substringBefore('/')).build(), value as String)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        // Session cookies are dropped here, unlike the library's persistor, which stores every
        // cookie it is given.
        prefs.edit().apply { cookies.filter { it.persistent }.forEach { putString(key(it), it.toString()) } }.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { remove(key(it)) } }.apply()
    }
}
