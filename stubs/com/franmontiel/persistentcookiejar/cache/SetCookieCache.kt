// Stand-in for PersistentCookieJar, which cannot be had here: the cookies in memory, one per
// name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies["${it.name}|${it.domain}|${it.path}|${it.secure}"] = it }
    }

    fun clearExpired(now: Long): List<Cookie> {
        val expired = cookies.filterValues { it.expiresAt < now }
        expired.keys.forEach { cookies.remove(it) }
        return expired.values.toList()
    }

    fun all(): List<Cookie> = cookies.values.toList()
}
