/*
 * LRU map of pending-upload beans capped at beanCacheCapacity that, unlike JsonCacheMap, drops its
 * eldest entry without telling the cache.
 */
package notes.cache

import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork

class PendingUploadBeanMap(
    val cache: NotesDetailCache,
    initialCapacity: Int
) : LinkedHashMap<String, NotesDetailBeanNetwork>(initialCapacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, NotesDetailBeanNetwork>?): Boolean {
        return size > cache.beanCacheCapacity
    }
}
