/*
 * Access-ordered map that drops its least recently used entry once it holds more than the owner's
 * beanCacheCapacity.
 */
package notes.cache

// Bean缓存LRU实现
class BeanLruCache<K, V>(
    private val owner: NotesDetailCache,
    initialCapacity: Int
) : LinkedHashMap<K, V>(initialCapacity, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return size > owner.beanCacheCapacity
    }
}
