/*
 * Restores pending uploads from their file into two maps. It reads the file on the IO dispatcher,
 * copies the parsed string map into pendingUploadJsonCache, and then decodes each entry with
 * beanAdapter into pendingUploadBeanCache. Each write to either map holds the cache's lock.
 */
package notes.cache

import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun NotesDetailCache.loadPendingUploadCacheJob() {
    try {
        val file = File(pendingFilePath)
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
            pendingUploadJsonCache.putAll(loadedMap)
        }
        // 同时填充 bean 缓存
        loadedMap.forEach { (uid, jsonStr) ->
            val bean = beanAdapter.fromJson(jsonStr)
            if (bean != null) {
                synchronized(this) { pendingUploadBeanCache[uid] = bean }
            }
        }
    } catch (e: Exception) {
        println("Failed to load pending upload cache: ${e.message}")
    }
}
