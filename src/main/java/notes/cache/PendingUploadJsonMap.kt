/*
 * LRU map of pending-upload JSON capped at jsonCacheCapacity that drops its eldest entries
 * silently.
 */
package notes.cache

class PendingUploadJsonMap(
     val cache: NotesDetailCache,
    initialCapacity: Int
) : LinkedHashMap<String, String>(initialCapacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
        return size > cache.jsonCacheCapacity
    }
}
