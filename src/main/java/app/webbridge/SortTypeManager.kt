/*
 * Keeps the chosen sort option as an OperateBean. init reads it from MMKV JSON, and setSortType
 * persists it again whenever it changes. getSortType throws if called before init has assigned the
 * lateinit field.
 */
package app.webbridge

import app.webbridge.PrefKeys as MmkvKeys
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.OperateBean
import com.valmevio.notes.util.MMKVUtil

object SortTypeManager {
    private lateinit var sortBean: OperateBean

    fun getSortType() = sortBean

    fun init(context: Context) {
        var savedBean: OperateBean? = null
        try {
            val json = MMKVUtil.mmkv.decodeString(MmkvKeys.keySelectSortType, null)
            // A missing key gives null; malformed JSON throws, is caught below and likewise leaves
            // the default to be used.
            savedBean = if (json != null) MMKVUtil.gson.fromJson<OperateBean>(json, SortTypeToken().type) else null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Fall back to sorting by creation time when nothing usable was stored
            sortBean = savedBean ?: OperateBean(
                R.drawable.icon_sort_create_time,
                context.getString(R.string.sort_create_time),
                1
            )
        }
    }

    fun setSortType(type: OperateBean) {
        sortBean = type
        MMKVUtil.put(MmkvKeys.keySelectSortType, type)
    }

    private class SortTypeToken : TypeToken<OperateBean>()
}
