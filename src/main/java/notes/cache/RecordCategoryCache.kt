/*
 * Persists category groups, a selected category and a save time under three fixed MMKV keys, and
 * reads them back. saveToCache writes all three keys; loadFromCache rejects entries older than the
 * validity window and clears every key before rebuilding a flat group list. hasDataChanged
 * compares stored state with new input but does not check its age. clearCache, loadFromCache and
 * saveToCache log exceptions instead of throwing them.
 */
package notes.cache

import app.webbridge.AppLog
import com.google.gson.reflect.TypeToken
import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.bean.RecordCategoryGroupBean
import com.valmevio.notes.util.MMKVUtil
import logging.ErrorLogger
import kotlin.reflect.KClass

class RecordCategoryCache {
    
    /**
     * 使用 MMKV 存储分类数据
     */
    
    companion object {
        /**
         * The three keys belong together: saveToCache writes each one and clearCache removes each
         * one.
         */
        private const val KEY_CACHE_DATA = "record_category_cache_data"
        private const val KEY_SELECTED_ITEM = "record_category_selected_item"
        private const val KEY_CACHE_TIMESTAMP = "record_category_cache_timestamp"
        /**
         * The validity window in milliseconds is 5 * 60 * 1000 = 300000, and loadFromCache expires
         * anything strictly older than that.
         */
        private const val CACHE_VALID_DURATION = 5 * 60 * 1000L // 5分钟缓存有效期
    }
    
    /**
     * 清除缓存
     */
    fun clearCache() {
        // loadFromCache calls this on expiry. With the timestamp gone, later loads miss until
        // saveToCache runs again.
        try {
            MMKVUtil.remove(KEY_CACHE_DATA)
            MMKVUtil.remove(KEY_SELECTED_ITEM)
            MMKVUtil.remove(KEY_CACHE_TIMESTAMP)
            AppLog.warn("ZT5-RecordCategoryCache", "MMKV缓存已清除")
        } catch (e: Exception) {
            ErrorLogger.logFailure(e, StringBuilder("MMKV缓存清除失败: "), "ZT5-RecordCategoryCache")
        }
    }
    
    /**
     * 判断数据是否发生变化
     * @param newRecentlyUsed 新的最近使用分类
     * @param newDataList 新的分类列表
     * @param newSelectedItem 新的选中项
     * @return true 表示数据有变化，false 表示数据无变化
     */
    fun hasDataChanged(
        newRecentlyUsed: RecordCategoryGroupBean?,
        newDataList: List<RecordCategoryGroupBean?>?,
        newSelectedItem: RecordCategoryBean?
    ): Boolean {
        // 按目标类型从 MMKV 解码，其余类型走 JSON
        val cachedDataClass: KClass<*> = CategoryCacheData::class
        // For CategoryCacheData the else branch applies. The string is read with a null default,
        // so an absent key gives null without parsing; otherwise Gson rebuilds the object from
        // JSON.
        val cachedData = when (cachedDataClass) {
            Int::class -> MMKVUtil.mmkv.decodeInt(KEY_CACHE_DATA, 0)
            Long::class -> MMKVUtil.mmkv.decodeLong(KEY_CACHE_DATA, 0L)
            Boolean::class -> MMKVUtil.mmkv.decodeBool(KEY_CACHE_DATA, false)
            Float::class -> MMKVUtil.mmkv.decodeFloat(KEY_CACHE_DATA, 0.0f)
            Double::class -> MMKVUtil.mmkv.decodeDouble(KEY_CACHE_DATA, 0.0)
            String::class -> MMKVUtil.mmkv.decodeString(KEY_CACHE_DATA, "")
            else -> MMKVUtil.mmkv.decodeString(KEY_CACHE_DATA, null)?.let {
                MMKVUtil.gson.fromJson<CategoryCacheData>(it, object : TypeToken<CategoryCacheData>() {}.type)
            }
        } as CategoryCacheData?
        val selectedItemClass: KClass<*> = RecordCategoryBean::class
        // The selected item comes from its own key, not from cachedData.selectedItem, so the
        // comparison uses whatever saveToCache last stored there.
        val cachedSelectedItem = when (selectedItemClass) {
            Int::class -> MMKVUtil.mmkv.decodeInt(KEY_SELECTED_ITEM, 0)
            Long::class -> MMKVUtil.mmkv.decodeLong(KEY_SELECTED_ITEM, 0L)
            Boolean::class -> MMKVUtil.mmkv.decodeBool(KEY_SELECTED_ITEM, false)
            Float::class -> MMKVUtil.mmkv.decodeFloat(KEY_SELECTED_ITEM, 0.0f)
            Double::class -> MMKVUtil.mmkv.decodeDouble(KEY_SELECTED_ITEM, 0.0)
            String::class -> MMKVUtil.mmkv.decodeString(KEY_SELECTED_ITEM, "")
            else -> MMKVUtil.mmkv.decodeString(KEY_SELECTED_ITEM, null)?.let {
                MMKVUtil.gson.fromJson<RecordCategoryBean>(it, object : TypeToken<RecordCategoryBean>() {}.type)
            }
        } as RecordCategoryBean?
        
        if (cachedData == null) {
            // Missing data always counts as a change, whatever the selected item is. Cache age is
            // not checked here, so an expired entry still takes part.
            return true // 没有缓存数据，视为变化
        }
        
        // 比较列表内容
        val cachedItems = buildList<RecordCategoryGroupBean> {
            // Flattens the optional recentlyUsed group and the stored groups into one list, the
            // same shape loadFromCache returns.
            cachedData.recentlyUsed?.let { add(it) }
            cachedData.dataList?.let { addAll(it) }
        }
        
        val newItems = buildList<RecordCategoryGroupBean> {
            newRecentlyUsed?.let { add(it) }
            // Null groups are dropped from the new input, as saveToCache does before storing, so
            // the counts compare like with like.
            newDataList?.filterNotNull()?.let { addAll(it) }
        }
        
        // 比较列表大小和选中项
        val hasChanged = cachedItems.size != newItems.size || cachedSelectedItem?.id != newSelectedItem?.id
        AppLog.warn("ZT5-RecordCategoryCache", "数据变化检查: dataChanged=$hasChanged")

        // Only group counts and selected ids are compared, not group contents. Cached recentlyUsed
        // plus 3 groups (4) against null recentlyUsed plus 4 groups (4), with equal ids, gives
        // false. Two null selections also match.
        return hasChanged
    }
    
    /**
     * 从MMKV缓存中读取数据
     * @return 缓存的数据，如果不存在或已过期则返回null
     */
    fun loadFromCache(): CategoryCacheResult? {
        return try {
            // 检查缓存时间
            val timestampClass: KClass<*> = Long::class
            // Read as a Long with default 0. A missing timestamp therefore makes the age equal the
            // current time, so the entry counts as expired.
            val cacheTimestamp = when (timestampClass) {
                Int::class -> MMKVUtil.mmkv.decodeInt(KEY_CACHE_TIMESTAMP, 0)
                Long::class -> MMKVUtil.mmkv.decodeLong(KEY_CACHE_TIMESTAMP, 0L)
                Boolean::class -> MMKVUtil.mmkv.decodeBool(KEY_CACHE_TIMESTAMP, false)
                Float::class -> MMKVUtil.mmkv.decodeFloat(KEY_CACHE_TIMESTAMP, 0.0f)
                Double::class -> MMKVUtil.mmkv.decodeDouble(KEY_CACHE_TIMESTAMP, 0.0)
                String::class -> MMKVUtil.mmkv.decodeString(KEY_CACHE_TIMESTAMP, "") as Long
                else -> {
                    val json = MMKVUtil.mmkv.decodeString(KEY_CACHE_TIMESTAMP, null)
                    if (json != null) {
                        MMKVUtil.gson.fromJson<Long>(json, object : TypeToken<Long>() {}.type)
                    } else {
                        0L
                    }
                }
            } as Long? ?: 0L
            val currentTime = System.currentTimeMillis()

            // Example: saved at 1,000,000 and read at 1,250,000 gives 250,000 ≤ 300,000, so it is
            // still valid. Read at 1,400,000 gives 400,000, so every key is cleared and null is
            // returned.
            if (currentTime - cacheTimestamp > CACHE_VALID_DURATION) {
                AppLog.warn("ZT5-RecordCategoryCache", "MMKV缓存已过期")
                clearCache()
                return null
            }

            val cacheDataClass: KClass<*> = CategoryCacheData::class
            val cacheData = when (cacheDataClass) {
                Int::class -> MMKVUtil.mmkv.decodeInt(KEY_CACHE_DATA, 0)
                Long::class -> MMKVUtil.mmkv.decodeLong(KEY_CACHE_DATA, 0L)
                Boolean::class -> MMKVUtil.mmkv.decodeBool(KEY_CACHE_DATA, false)
                Float::class -> MMKVUtil.mmkv.decodeFloat(KEY_CACHE_DATA, 0.0f)
                Double::class -> MMKVUtil.mmkv.decodeDouble(KEY_CACHE_DATA, 0.0)
                String::class -> MMKVUtil.mmkv.decodeString(KEY_CACHE_DATA, "")
                else -> MMKVUtil.mmkv.decodeString(KEY_CACHE_DATA, null)?.let {
                    MMKVUtil.gson.fromJson<CategoryCacheData>(it, object : TypeToken<CategoryCacheData>() {}.type)
                }
            } as CategoryCacheData?
            val selectedItemClass: KClass<*> = RecordCategoryBean::class
            val selectedItem = when (selectedItemClass) {
                Int::class -> MMKVUtil.mmkv.decodeInt(KEY_SELECTED_ITEM, 0)
                Long::class -> MMKVUtil.mmkv.decodeLong(KEY_SELECTED_ITEM, 0L)
                Boolean::class -> MMKVUtil.mmkv.decodeBool(KEY_SELECTED_ITEM, false)
                Float::class -> MMKVUtil.mmkv.decodeFloat(KEY_SELECTED_ITEM, 0.0f)
                Double::class -> MMKVUtil.mmkv.decodeDouble(KEY_SELECTED_ITEM, 0.0)
                String::class -> MMKVUtil.mmkv.decodeString(KEY_SELECTED_ITEM, "")
                else -> MMKVUtil.mmkv.decodeString(KEY_SELECTED_ITEM, null)?.let {
                    MMKVUtil.gson.fromJson<RecordCategoryBean>(it, object : TypeToken<RecordCategoryBean>() {}.type)
                }
            } as RecordCategoryBean?

            if (cacheData != null) {
                // A valid timestamp without data still yields null. With data, recentlyUsed (if
                // present) comes first, then the stored groups; selectedItem may be null.
                val dataList = buildList<RecordCategoryGroupBean> {
                    cacheData.recentlyUsed?.let { add(it) }
                    cacheData.dataList?.let { addAll(it) }
                }
                AppLog.warn("ZT5-RecordCategoryCache", "从MMKV缓存加载成功")
                CategoryCacheResult(dataList, selectedItem)
            } else {
                AppLog.warn("ZT5-RecordCategoryCache", "MMKV中未找到缓存数据")
                null
            }
        } catch (e: Exception) {
            ErrorLogger.logFailure(e, StringBuilder("MMKV缓存加载失败: "), "ZT5-RecordCategoryCache")
            null
        }
    }
    
    /**
     * 保存数据到MMKV缓存
     * @param newRecentlyUsed 新的最近使用分类
     * @param newDataList 新的分类列表
     * @param newSelectedItem 新的选中项
     */
    fun saveToCache(
        newRecentlyUsed: RecordCategoryGroupBean?,
        newDataList: List<RecordCategoryGroupBean?>?,
        newSelectedItem: RecordCategoryBean?
    ) {
        try {
            // 构建缓存数据结构
            val cacheData = CategoryCacheData(
                recentlyUsed = newRecentlyUsed,
                dataList = newDataList?.filterNotNull(),
                selectedItem = newSelectedItem
            )
            
            // 存储数据
            MMKVUtil.put(KEY_CACHE_DATA, cacheData)
            // The selected item is also stored inside CategoryCacheData, but the readers in this
            // class take it from this separate key.
            MMKVUtil.put(KEY_SELECTED_ITEM, newSelectedItem)
            // The timestamp is written last. If an earlier put throws, the later keys are not
            // written and the failure is only logged.
            MMKVUtil.put(KEY_CACHE_TIMESTAMP, System.currentTimeMillis())

            AppLog.warn("ZT5-RecordCategoryCache", "数据已缓存到MMKV")
        } catch (e: Exception) {
            ErrorLogger.logFailure(e, StringBuilder("MMKV缓存保存失败: "), "ZT5-RecordCategoryCache")
        }
    }
    
}
