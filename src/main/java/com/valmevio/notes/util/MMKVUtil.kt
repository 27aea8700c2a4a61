/*
 * Wraps the default MMKV store as a typed key-value cache. put sends Int, Long, Boolean, Float,
 * Double and String values to MMKV's own encoders and turns anything else into JSON with Gson. get
 * picks the decoder from the reified type argument and parses JSON back through a TypeToken. All
 * keys share one store, so a key should be read back with the same type it was written with.
 */
package com.valmevio.notes.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 描述：键值对数据存储，存type<T>, 存json确保通用性， 只支持String、Int、Long、Boolean、Float、Double，其他字符串存json转换，
 */
object MMKVUtil {

    /**
     * This is resolved when the object is first accessed, so MMKV must already be initialized by
     * then.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()

    val gson = Gson()

    /**
     * 存储单个键值对数据
     *
     * @param key   键
     * @param value 值
     */
    fun <T> put(key: String, value: T) {
        when (value) {
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            else -> {
                // Any value that is not one of the six handled types is stored as a JSON string.
                // Gson writes a null value as the text null, which get later parses back to null.
                val json = gson.toJson(value)
                mmkv.encode(key, json)
            }
        }
    }

    /**
     * 获取单个键值对
     *
     * @param key          键
     * @param defaultValue 若没有获取到，默认值
     * @return 获取的键值对
     */
    inline fun <reified T> get(key: String, defaultValue: T? = null): T? {
        return when (T::class) {
            // A missing key, or a null or wrongly typed default, falls back to a zero value. For
            // example, get<Int>("k") on a missing key returns 0, not null.
            Int::class -> mmkv.decodeInt(key, defaultValue as? Int ?: 0) as T
            Long::class -> mmkv.decodeLong(key, defaultValue as? Long ?: 0) as T
            Boolean::class -> mmkv.decodeBool(key, defaultValue as? Boolean ?: false) as T
            Float::class -> mmkv.decodeFloat(key, defaultValue as? Float ?: 0f) as T
            Double::class -> mmkv.decodeDouble(key, defaultValue as? Double ?: 0.00) as T
            String::class -> mmkv.decodeString(key, defaultValue as? String ?: "") as T
            else -> {
                val json = mmkv.decodeString(key, null)
                if (json != null) {
                    // The anonymous TypeToken captures the full reified type, so generic types
                    // such as lists keep their element type when parsed.
                    gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
                } else {
                    defaultValue
                }
            }
        }
    }

    /**
     * 删除键值对
     *
     * @param key 键
     */
    fun remove (key: String){
        mmkv?.removeValueForKey(key)
    }

    /**
     * 清除所有的键值对
     */
    fun clear(){
        mmkv?.clearAll();
    }
}
