/*
 * Tracks a load status per id in a thread-safe map using the LOADING, SUCCESS and ERROR codes; put
 * merges atomically, so a late loading update cannot undo a finished result.
 */
package app.webbridge

import java.util.concurrent.ConcurrentHashMap

object LoadStatusCache {
    private val cache = ConcurrentHashMap<String, Int>()

    const val LOADING = 0
    const val SUCCESS = 1
    const val ERROR = -1

    fun put(id: String, status: Int) {
        // A finished status is not reset back to loading
        cache.compute(id) { _, oldStatus ->
            when {
                oldStatus == SUCCESS || oldStatus == ERROR -> if (status == LOADING) oldStatus else status
                else -> status
            }
        }
    }

    fun get(id: String): Int? {
        // Returns null when the id was never put or has been removed.
        return cache[id]
    }

    fun remove(id: String) {
        cache.remove(id)
    }

    fun clear() {
        cache.clear()
    }
}
