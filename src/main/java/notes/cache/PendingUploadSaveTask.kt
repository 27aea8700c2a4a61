/*
 * Serializes the cache's pending-upload string map to JSON with Moshi, writes it to the cache's
 * pending file path on the IO dispatcher, then logs the JSON. Any exception is caught and printed
 * rather than thrown to the caller.
 */
package notes.cache

import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.squareup.moshi.Types
import java.io.File

class PendingUploadSaveTask(private val cache: NotesDetailCache) {
    suspend fun save() {
        try {
            val map = cache.pendingUploadJsonCache
            val moshi = cache.moshi
            val mapType = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
            // Serialization holds the cache's monitor, so other code that locks on the cache
            // cannot change the map mid-write.
            val json = synchronized(cache) { moshi.adapter<Map<String, String>>(mapType).toJson(map) }
            withContext(Dispatchers.IO) {
                val file = File(cache.pendingFilePath)
                file.writeText(json)
                ErrorLogger.logWithPrefix("json:", json, cache.logTag)
            }
        } catch (e: Exception) {
            println("Failed to save pending upload cache: ${e.message}")
        }
    }
}
