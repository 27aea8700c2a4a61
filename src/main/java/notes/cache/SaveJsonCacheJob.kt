/*
 * Writes jsonCache to its file as one JSON object, replacing the file's previous contents;
 * failures are only printed.
 */
package notes.cache

import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun NotesDetailCache.saveJsonCacheToDisk() {
    try {
        val mapAdapter = moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        )
        // Serializing under the lock takes a consistent snapshot against writers that also lock
        // the cache, and the slower file write then runs outside the lock.
        val jsonContent = synchronized(this) { mapAdapter.toJson(jsonCache) }
        withContext(Dispatchers.IO) {
            File(jsonFilePath).writeText(jsonContent)
        }
    } catch (e: Exception) {
        println("Failed to save JSON cache: ${e.message}")
    }
}
