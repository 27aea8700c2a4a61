/*
 * Restores the JSON cache from its file. It reads the file on the IO dispatcher, parses it as a
 * string-to-string map with moshi, and merges it into jsonCache while holding the cache's lock. A
 * missing file or a null parse returns without changes, and any exception is only printed.
 */
package notes.cache

import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun NotesDetailCache.loadJsonCacheJob() {
    try {
        val file = File(jsonFilePath)
        if (!file.exists()) return
        val jsonContent = withContext(Dispatchers.IO) { file.readText() }
        val mapAdapter = moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        )
        val loadedMap = mapAdapter.fromJson(jsonContent) ?: return
        // 同步到内存 Map（确保线程安全）
        synchronized(this) {
            jsonCache.putAll(loadedMap)
        }
    } catch (e: Exception) {
        println("Failed to load JSON cache: ${e.message}")
    }
}
