/*
 * Implements a synchronized least-recently-used cache over an access-ordered LinkedHashMap,
 * evicting the eldest entry once the size exceeds maxSize. Subclasses get onEntryRemoved for each
 * eviction and each explicit remove, but not when put overwrites a key.
 */
package notes.cache

import app.webbridge.AppLog
import java.util.LinkedHashMap

open abstract class LruCache2<K, V>(val maxSize: Int) {

    val tag = "ZT5-" + javaClass.simpleName

    // Access-ordered map that evicts the eldest entry once the size exceeds maxSize
    val map = object : LinkedHashMap<K, V>(maxSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
            // Checked after each insert; e.g. with maxSize 2, a third new key evicts the least
            // recently accessed entry.
            val evict = size > maxSize
            if (evict) eldest?.let {
                onEntryRemoved(it.key, it.value)
            }
            return evict
        }
    }

    @Synchronized
    operator fun get(key: K): V? {
        AppLog.error(tag, "get :$key")
        return map[key]
    }

    @Synchronized
    fun getAndUpdate(key: K): V? {
        AppLog.error(tag, "getAndUpdate :$key")
        // Removing and reinserting moves a found key to the most recent position.
        val value = map.remove(key)
        if (value != null) {
            map[key] = value
        }
        return value
    }

    @Synchronized
    fun put(key: K, value: V): V? {
        AppLog.error(tag, "put :$key,$value")
        return map.put(key, value)
    }

    @Synchronized
    fun remove(key: K): V? {
        AppLog.error(tag, "remove :$key")
        val previous = map.remove(key)
        if (previous != null) {
            onEntryRemoved(key, previous)
        }
        return previous
    }

    @Synchronized
    fun snapshot(): MutableMap<K, V> = java.util.LinkedHashMap(map)

    open abstract fun onEntryRemoved(k: K, v: V)

}
