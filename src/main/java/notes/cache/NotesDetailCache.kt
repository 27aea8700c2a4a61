/*
 * Keeps per-user note details in memory as JSON strings and parsed beans, split between an
 * evicting regular tier and a never-evicting pending-upload tier, each backed by its own file.
 * getInstance builds one shared instance and starts both disk loads in the background. Writes
 * enter through cacheDetail, which routes by status, while cacheNormalDetail,
 * cachePendingUploadDetail and the remove methods launch that tier's save on the cache's own
 * coroutine scope. getDetail stores any bean it has to parse so later reads skip parsing, and an
 * eviction from the regular JSON map also drops the matching bean through onJsonCacheEvicted.
 */
package notes.cache

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as AdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webbridge.AppLog
import app.webbridge.FileUtil
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Two tiers share one key space. Regular notes live in LRU maps (JSON plus parsed bean), and
 * pending-upload notes live in maps that never evict. getDetail always checks the pending tier
 * first. The maps are read and changed only under the cache's own lock, from any thread.
 */
class NotesDetailCache(val jsonCacheCapacity : Int, val beanCacheCapacity : Int, val jsonFilePath : String, val pendingFilePath : String) : CoroutineScope{
    internal val logTag  = "ZT5-NotesDetailCache"
    @JvmField
    var dispatcherContext: CoroutineContext? = null

    /**
     * With a SupervisorJob as parent, a failing load or save coroutine does not cancel the scope
     * or its sibling coroutines.
     */
    private val job = SupervisorJob()

    // 定义 CoroutineScope 的协程上下文
    private val scopeContext = job + Dispatchers.IO.limitedParallelism(2)

    // JSON LruCache 和 Bean LruCache
    internal val jsonCache :JsonCacheMap<String, String>  = JsonCacheMap(this, calculateInitialCapacity(jsonCacheCapacity)) // 配置 LruCache
    /**
     * The bean map evicts on its own smaller limit, so a key can keep its JSON after its bean is
     * gone; getDetail then parses the JSON again and puts the bean back.
     */
    private val beanCache : BeanLruCache<String, NotesDetailBeanNetwork> = BeanLruCache(this, calculateInitialCapacity(beanCacheCapacity)) // 配置 LruCache//bean 缓存容量暂定为 json 容量的 1/4

    /**
     * Pending maps never evict, so the capacity here only sizes the initial hash table; entries
     * stay until removePendingUploadDetail or clearPendingUploadCache removes them.
     */
    internal val pendingUploadJsonCache :PendingUploadJsonMap<String, String> = PendingUploadJsonMap(this, calculateInitialCapacity(jsonCacheCapacity))//等待上传的json缓存大小用为json 容量
    internal val pendingUploadBeanCache : PendingUploadBeanMap<String, NotesDetailBeanNetwork>  = PendingUploadBeanMap(this, calculateInitialCapacity(beanCacheCapacity)) //等待上传的Bean缓存大小用为Bean 容量

    // Moshi 和 JSON 适配器
    internal val moshi: Moshi = Moshi.Builder()
        .add(AdapterFactory())
        .build()
    /**
     * One adapter serves both tiers, turning beans into the stored JSON strings and parsing them
     * back on reads.
     */
    internal val beanAdapter: JsonAdapter<NotesDetailBeanNetwork> = moshi.adapter(NotesDetailBeanNetwork::class.java)

    /**
     * calculateInitialCapacity pads the limit for the 0.75 load factor: 200 gives 280, and 280 ×
     * 0.75 = 210 is above 200; 50 gives 70 (52.5 > 50); 10 gives 14, which is raised to the floor
     * of 16.
     */
    companion object {
        // Volatile, so a thread taking the unlocked first check in getInstance sees the instance
        // written inside the lock.
        @Volatile
        private var  instance:NotesDetailCache? = null
        // 计算初始容量
        private fun calculateInitialCapacity(maxSize: Int): Int {
            // 考虑负载因子，计算初始容量
            return (maxSize * 1.4).toInt().coerceAtLeast(16) // 确保容量至少为16
        }

        fun getInstance(
            filename : String = "notes_cache.json",
            pendingFilename: String = "pending_upload_notes_cache.json",
            jsonCacheCapacity :Int  = 200,
            beanCacheCapacity : Int = 50
        ):NotesDetailCache{
            // Both file names carry the current LoginInfo.uid, e.g. uid 7 gives
            // "7_notes_cache.json", so each user gets separate files.
            val filename = LoginInfo.uid + "_" + filename
            val pendingFilename = LoginInfo.uid + "_" + pendingFilename
            val jsonFile = FileUtil.getAppFile(MyApplication.getInstance(), "json", filename)

            val pendingFile = FileUtil.getAppFile(MyApplication.getInstance(), "json", pendingFilename)

            // Double-checked locking: only the first call, or the first after clearCache, builds a
            // cache, and the file names and capacities passed in later calls do not affect the
            // returned instance.
            return instance?: synchronized(this){
                instance ?: NotesDetailCache (jsonCacheCapacity,
                    beanCacheCapacity,
                    jsonFile.absolutePath,
                    pendingFile.absolutePath
                ).apply {
                    // Both loads only launch coroutines, so the instance is published and returned
                    // while its maps may still be empty.
                    loadJsonCacheFromDisk()
                    loadPendingUploadCacheFromDisk()
                    instance = this
                }
            }
        }
    }

    /**
     * Every launch in this class runs here: on the IO dispatcher with at most two coroutines
     * running at once, under the SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    // 加载 JSON 缓存数据
    private fun loadJsonCacheFromDisk() {
        launch {
            loadJsonCacheJob()
        }
    }

    //加载待传缓存
    private fun loadPendingUploadCacheFromDisk() {
        launch {
            loadPendingUploadCacheJob()
        }
    }

    // JSON 缓存淘汰某项时，同步移除对应的 Bean 缓存
    internal fun onJsonCacheEvicted(key: String) {
        // Runs from JsonCacheMap.removeEldestEntry while a put is in progress inside a
        // synchronized method, so the bean for an evicted key goes together with its JSON.
        beanCache.remove(key)
    }

    // 缓存笔记（区分不同状态）
    fun cacheDetail(key: String, data: NotesDetailBeanNetwork) {
        AppLog.w(logTag, "addNote-cacheDetail-KEY:$key, data:$data")
        if (key.isEmpty()) return
        // 特殊状态直接过滤掉不缓存
        if (data.status == 0 || data.status == 2) return

        // Example: status -999 goes to cachePendingUploadDetail, while 1 or any other value
        // besides 0, 2 and -999 goes to cacheNormalDetail. The lock is taken only inside those two
        // methods.
        when {
            // 待传状态使用独立缓存
            data.status == -999 -> {
                cachePendingUploadDetail(key, data)
            }
            // 其他状态放入常规缓存
            else -> {
                cacheNormalDetail(key, data)
            }
        }
    }

    @Synchronized
    fun cacheNormalDetail(key: String, data: NotesDetailBeanNetwork) {
        // Serializing first means the JSON and the bean stored under the key describe the same
        // data.
        val jsonString = beanAdapter.toJson(data)
        // This put can evict the least recently used JSON entry, which also drops that key's bean;
        // the bean put next can then evict under the bean limit on its own.
        jsonCache[key] = jsonString
        beanCache[key] = data
        // The save is only launched here and runs on the scope outside this method's lock, so
        // several quick writes each launch their own save.
        launch {
            saveJsonCacheToDisk()
        }
    }

    @Synchronized
    fun cachePendingUploadDetail(key: String, data: NotesDetailBeanNetwork) {
        val jsonString = beanAdapter.toJson(data)
        AppLog.w(logTag, "cachePendingUploadDetail:$jsonString")

        // A key already in the pending tier is overwritten; the regular tier is not touched, but
        // getDetail will return this pending copy first.
        pendingUploadJsonCache[key] = jsonString
        pendingUploadBeanCache[key] = data
        launch {
            // A fresh PendingUploadSaveTask is created for each save.
            PendingUploadSaveTask(this@NotesDetailCache).save()
        }
    }

    // 清除所有缓存笔记
    @Synchronized
    fun clearCache() {
        jsonCache.clear()
        beanCache.clear()
        // Only the regular tier and its file are cleared. The pending maps and file stay as they are.
        File(jsonFilePath).delete()
        // With instance cleared, the next getInstance builds a new cache, with file names from the
        // uid current at that time; this object keeps its pending maps and its scope.
        instance = null
    }

    // 清除待传缓存
    @Synchronized
    fun clearPendingUploadCache() {
        // The maps empty at once under the lock, but the file is deleted later in a launched
        // coroutine.
        pendingUploadJsonCache.clear()
        pendingUploadBeanCache.clear()
        launch {
            withContext(Dispatchers.IO){
                File(pendingFilePath).delete()
            }
        }
    }

    /**
     * When both pending maps hold the same number of entries, the bean values are returned as they
     * are. Otherwise each JSON entry is walked in the JSON map's order and any missing bean is
     * parsed and stored, e.g. 3 JSON entries and 2 beans lead to one parse.
     */
    @Synchronized
    fun getAllPendingUploadDetails(): List<NotesDetailBeanNetwork> {
        // 优先从beanCache获取已解析的对象
        if (pendingUploadJsonCache.size == pendingUploadBeanCache.size ) {
            return pendingUploadBeanCache.values.toList()
        }
        // 如果bean缓存没有，从json缓存解析
        val result = mutableListOf<NotesDetailBeanNetwork>()
        synchronized(pendingUploadJsonCache){
            // Reading pendingUploadBeanCache inside the loop only reorders that access-ordered
            // map, so iterating the JSON map is not disturbed.
            pendingUploadJsonCache.forEach { (key, jsonString) ->
                // 先检查是否有对应的bean缓存
                var bean = pendingUploadBeanCache[key]
                if (bean == null) {
                    try {
                        // A parse that throws or returns null leaves bean null, so that key is
                        // left out of the result while its JSON stays.
                        bean = beanAdapter.fromJson(jsonString)
                        // 将解析的对象放入beanCache供后续使用
                        bean?.let { pendingUploadBeanCache[key] = it }
                    } catch (e: Exception) {
                        // 解析失败时记录日志但不终止整个过程
                        println("Failed to parse pending upload JSON for key $key: ${e.message}")
                    }
                }

                bean?.let { result.add(it) }
            }
        }

        return result
    }

    /**
     * Counts pending notes by their JSON entries.
     */
    val allPendingUploadSize :Int
        get()= pendingUploadJsonCache.size

    /**
     * Covers only the regular tier.
     */
    data class CacheStats(
        val jsonCacheSize: Int,
        val beanCacheSize: Int,
        val jsonCacheKeys: List<String>,
        val beanCacheKeys: List<String>
    )

    // 获取缓存统计信息
    @Synchronized
    fun getCacheStats(): CacheStats {
        /**
         * Keys are copied into new lists, ordered from least to most recently used since both maps
         * are access-ordered.
         */
        return CacheStats(
            jsonCache.size,
            beanCache.size,
            jsonCache.keys.toList(),
            beanCache.keys.toList()
        )
    }

    /**
     * Each map lookup here counts as an access and moves the key to the most recently used end. A
     * regular entry whose status is 0 or 2 is removed through removeDetail, which re-enters this
     * same lock, and null is returned; e.g. a bean with status 2 found in beanCache is removed
     * from both regular maps and a save is launched.
     */
    @Synchronized
    fun getDetail(key: String): NotesDetailBeanNetwork? {// 优先检查待传缓存（最高优先级）
        // 先检查待传bean缓存
        pendingUploadBeanCache[key]?.let {
            AppLog.w(logTag, "getDetail-KEY:$key,从pendingUploadBeanCache 取:$it")
            return it
        }

        // 再检查待传json缓存并转换
        pendingUploadJsonCache[key]?.let { json ->
            val parsedBean = beanAdapter.fromJson(json)
            parsedBean?.let {
                // Storing the parsed bean lets the next call return at the first check without
                // parsing.
                pendingUploadBeanCache[key] = it
                AppLog.w(logTag, "getDetail-KEY:$key,pendingUploadJsonCache 取:$it")

                return it
            }
        }//否则再检查常规缓存

        // Pending entries are returned without a status check; only regular entries are tested
        // against 0 and 2.
        beanCache[key]?.let { bean ->
            // 检查状态
            if (bean.status == 0 || bean.status == 2) {
                removeDetail(key)
                AppLog.w(logTag, "getDetail-KEY:$key,beanCache 状态异常:${bean.status}")
                return null
            }
            AppLog.w(logTag, "getDetail-KEY:$key,beanCache 取:$bean")

            return bean
        }

        // 再检查常规json缓存并转换
        jsonCache[key]?.let { json ->
            val parsedBean = beanAdapter.fromJson(json)
            // A parsed bean with status 0 or 2 is removed and control falls through to return
            // null; a null parse falls through the same way. Storing a valid bean can evict
            // another bean but no JSON entry.
            parsedBean?.let { bean ->
                // 检查状态（确保解析后的bean状态有效）
                if (bean.status == 0 || bean.status == 2) {
                    removeDetail(key)
                    AppLog.w(logTag, "getDetail-KEY:$key,jsonCache 状态异常:${bean.status}")
                } else {
                    // 将解析后的bean缓存到beanCache
                    beanCache[key] = bean
                    AppLog.w(logTag, "getDetail-KEY:$key,jsonCache 取:$bean")
                    return bean
                }
            }
        }

        // 所有缓存均未找到
        return null
    }

    /**
     * Prints the raw pending file first, then each pending JSON entry while holding the cache
     * lock.
     */
    fun printAllCacheContents() {
        text()
        AppLog.e(logTag, "===== Pending Upload Cache Contents =====")
        AppLog.e(logTag, "\nJSON Cache (${pendingUploadJsonCache.size} items):")

        synchronized(this){
            pendingUploadJsonCache.forEach { (key, jsonValue) ->
                AppLog.e(logTag, "Key: $key")
                AppLog.e(logTag, "Value (JSON): $jsonValue")
                AppLog.e(logTag, "------")
            }
        }

        AppLog.e(logTag, "===== End of Cache Contents =====")
    }

    // 删除笔记（自动保存）
    @Synchronized
    fun removeDetail(key: String): Boolean {
        // Both maps are tried even if the first has no entry, since the bean may already be gone
        // while the JSON remains.
        val removedFromJson = jsonCache.remove(key) != null
        val removedFromBean = beanCache.remove(key) != null

        // A save is launched only when something was removed, so removing an absent key does not
        // touch the file.
        if (removedFromJson || removedFromBean) {
            launch {
                saveJsonCacheToDisk()
            }
        }// 如果从任一缓存中移除了项目，则保存到文件

        return removedFromJson || removedFromBean
    }

    @Synchronized
    fun removePendingUploadDetail(key: String): Boolean {
        // Same two-map removal for the pending tier; the result is true if either map held the
        // key.
        val removedFromJson = pendingUploadJsonCache.remove(key) != null
        val removedFromBean = pendingUploadBeanCache.remove(key) != null// 检查并移除json和bean缓存

        if (removedFromJson || removedFromBean) {
            launch {
                PendingUploadSaveTask(this@NotesDetailCache).save()
            }
        }//如果从任一缓存中移除了项目，则保存到文件

        return removedFromJson || removedFromBean
    }

    /**
     * Reads the whole pending file synchronously on the calling thread and logs it in one message.
     */
    fun text(){
        // Before the first pending note is saved there is no file yet: nothing to print.
        val file = File(pendingFilePath)
        if (!file.exists()) return
        val text = file.readText()
        AppLog.e(logTag, "TEXT:$text")
    }

    // 常规JSON缓存LRU实现
    class JsonCacheMap<K, V>(
        private val owner: NotesDetailCache,
        initialCapacity: Int
    ) : LinkedHashMap<K, V>(initialCapacity, 0.75f, true) {
        /**
         * LinkedHashMap calls this after each insertion. With jsonCacheCapacity 200, inserting a
         * 201st key makes size 201, so the least recently accessed entry is removed here and its
         * bean through onJsonCacheEvicted. The key is cast to String because that callback takes
         * String keys.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
            val shouldEvict = size > owner.jsonCacheCapacity
            if (shouldEvict && eldest != null) {
                owner.onJsonCacheEvicted(eldest.key as String)
            }
            return shouldEvict
        }
    }
}

// 待传BEAN缓存（无容量限制）
class PendingUploadBeanMap<K, V>(
    private val owner: NotesDetailCache,
    initialCapacity: Int
) : LinkedHashMap<K, V>(initialCapacity, 0.75f, true) {
    /**
     * Always returns false, so this map never evicts; its access order only affects iteration.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return false
    }
}

// 待传JSON缓存专用Map（无容量限制）
class PendingUploadJsonMap<K, V>(
    private val owner: NotesDetailCache,
    initialCapacity: Int
) : LinkedHashMap<K, V>(initialCapacity, 0.75f, true) {
    /**
     * Always returns false as well, so the pending JSON map grows with each new pending key until
     * entries are removed explicitly.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return false
    }
}
