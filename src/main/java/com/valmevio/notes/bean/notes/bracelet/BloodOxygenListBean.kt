/*
 * Turns blood-oxygen readings into exactly twelve MPAndroidChart points. A range object holds min,
 * max, times and its single readings. getValidTwelve maps each reading to an Entry at its list
 * position and strips zero readings at both ends. It then pads with leading zeros or keeps the
 * newest twelve, and renumbers x.
 */
package com.valmevio.notes.bean.notes.bracelet

import com.github.mikephil.charting.data.Entry

import app.webbridge.AppLog

class BloodOxygenListBean(
    var bloodOxygenMin :Int? =null,        //最小血氧值
    var bloodOxygenMax :Int? =null, //最大血氧值
    var showTime  :Int? =null,        //展示时间
    var startTime  :Int? =null,  //开始时间
    var endTime  :Int? =null,    //结束时间
    var dataList: MutableList<BloodOxygenBean>? =null
) {
    companion object {

        private const val TAG = "ZT5-BloodOxygenListBean"
        fun getValidTwelve(dataList: List<BloodOxygenBean>?): MutableList<Entry> {
            val result = mutableListOf<Entry>()

            // Null or empty input returns twelve zero points at x 0..11 straight away.
            if (dataList.isNullOrEmpty()) {
                repeat(12) { i -> result.add(Entry(i.toFloat(), 0f)) }
                return result
            }

            // A null bloodOxygen becomes 0, so it is trimmed like any zero at either end; zeros
            // between real readings stay.
            val xyList: MutableList<Entry> = dataList.mapIndexed { index, bloodOxygenBean ->
                Entry(index.toFloat(),
                    bloodOxygenBean?.bloodOxygen?.toFloat() ?: 0f)
            }.toMutableList()

            // 判断y值为0真实数据开始边界点逻辑
            val trimmed = xyList
                .dropWhile { it.y == 0f } // 过滤掉前面连续无血氧值
                .dropLastWhile { it.y == 0f } // 过滤掉后面连续无血氧值

            AppLog.d(TAG, "Trim后数据点: ${trimmed.size}个")

            val validList = mutableListOf<Entry>()
            if (trimmed.isEmpty()) {
                // 全部无数据，补12个0
                repeat(12) { i -> validList.add(Entry(i.toFloat(), 0f)) }
                AppLog.d(TAG, "无有效数据，全部填充0")
            } else {
                // For example, 5 readings left after trimming give needMore 7: seven zeros, then
                // the five readings. Fifteen readings keep only the last 12.
                if (trimmed.size <= 12) {
                    val needMore = 12 - trimmed.size
                    // 从 0 开始计数
                    repeat(needMore) { i -> validList.add(Entry(i.toFloat(), 0f)) }
                    validList.addAll(trimmed)
                    AppLog.d(TAG, "前面补${needMore}个0")

                } else {
                    // 保留最后12个点
                    validList.addAll(trimmed.takeLast(12))
                    AppLog.d(TAG, "取最后12个点")
                }
            }

            // 保证显示窗口长度严格为12
            if (validList.size != 12) {
                // 最后保险，如果还异常，强制重置为12个0
                validList.clear()
                repeat(12) { i -> validList.add(Entry(i.toFloat(), 0f)) }
                AppLog.d(TAG, "数据异常，重置为12个0")
            }

            // Trimmed entries still carry their old indices, such as x = 3 after three leading
            // zeros were dropped, so x is rewritten to match the list position.
            validList.forEachIndexed { index, entry ->
                entry.x = index.toFloat() // 重新设置x从0到11
            }
            AppLog.d(TAG, "最终数据点: ${validList.size}个")
            return validList
        }
    }
}
