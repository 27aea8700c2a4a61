/*
 * Access-ordered LRU map of JSON strings that reports each evicted key to its cache.
 */
package notes.cache

class JsonCacheMap(
     val cache: NotesDetailCache,
    initialCapacity: Int
) : LinkedHashMap<String, String>(initialCapacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
        // With capacity 2, a third put makes size 3, so the least recently accessed key is
        // evicted.
        val shouldRemove = size > cache.jsonCacheCapacity
        if (shouldRemove) cache.onJsonCacheEvicted(eldest!!.key)
        return shouldRemove
    }
}
