/*
 * In-memory key-value maps and injectable holders for them, plus a cookie jar that keeps cookies
 * per host in memory.
 */
package repository

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

class MemoryStore<K : Any, V : Any> {
    /**
     * Backed by a ConcurrentHashMap, so keys and values are never null and calls may come from
     * several threads.
     */
    private val values = ConcurrentHashMap<K, V>()

    operator fun get(key: K): V? = values[key]

    operator fun set(key: K, value: V) {
        values[key] = value
    }

    fun clear() = values.clear()
}

@Singleton
class DatabaseCache @Inject constructor(val database: EventDatabase)

@Singleton
class SessionCache @Inject constructor() {
    val store = MemoryStore<String, Any>()
}

@Singleton
class SharedCache @Inject constructor() {
    val store = MemoryStore<String, Any>()
}

@Singleton
class CookieCache @Inject constructor() : CookieJar {
    val store = MemoryStore<String, List<Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A new cookie replaces a stored one with the same name for that host, and the others are
        // kept. For example, stored a and b plus a new b gives a, then the new b.
        val kept = store[url.host].orEmpty().filterNot { old -> cookies.any { it.name == old.name } }
        store[url.host] = kept + cookies
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // Expired cookies and those not matching the URL are filtered out on each read, but they
        // stay in the store.
        return store[url.host].orEmpty().filter { it.expiresAt > now && it.matches(url) }
    }
}
