/*
 * Holds a sleep summary whose metrics are nullable Ints in minutes or percent, each paired with a
 * status code where 1, 2 and 3 are the levels listed beside the fields. Computed getters turn
 * those codes into Chinese text or drawable ids for display; they read the current field value on
 * every call, so changing a status changes what they return.
 */
package com.valmevio.notes.bean.notes.bracelet

import com.valmevio.notes.R

class SleepDetailBean(
    var sleepTime: Int? = null,//睡眠时长 分钟
    var sleepStatus: Int? = null,//睡眠状况状态：1:偏高、2:正常、3:偏低
    var deepSleepContinuity: Int? = null,//深睡连贯性 单位 %
    var deepSleepContinuityStatus: Int? = null,//深睡连贯性状态：1:偏高、2:正常、3:偏低

    var deepSleepRatio: Int? = null,// 深睡占比 单位 %
    var deepSleepRatioStatus: Int? = null,//状态：1:偏高、2:正常、3:偏低

    var shallowSleepRatio: Int? = null,// 浅睡占比 单位 %
    var shallowSleepRatioStatus: Int? = null,//状态：1:偏高、2:正常、3:偏低

    var totalDurationDeepSleep: Int? = null,// 深睡时长 分钟
    var totalDurationShallowSleep: Int? = null,//浅睡时长 分钟
    var totalDurationWakefulness: Int? = null,//清醒时长 分钟
    var totalDurationRapidEyeMovement: Int? = null,//快速眼动 分钟

    var averageSleepDuration: Int? = null,// 平均睡眠时长 分钟
    var averageSleepDurationStatus: Int? = null,// 平均睡眠时长 状态：1:偏高、2:正常、3:偏低

    var averageDeepsleepRatio: Int? = null,// 平均深睡占比 单位 %
    var averageDeepsleepRatioStatus: Int? = null,// 平均深睡占比 状态：1:偏高、2:正常、3:偏低

    var averageShallowsleepRatio: Int? = null,// 平均浅睡占比 单位 %
    var averageShallowsleepRatioStatus: Int? = null//平均浅睡占比 状态：1:偏高、2:正常、3:偏低

) {
    val sleepStatusText: String
        get() = when (sleepStatus) {
            1 -> "偏高"
            2 -> "正常"
            3 -> "偏低"
            else -> "未知"
        }
    val sleepStatusIcon: Int
        get() = when (sleepStatus) {
            1 -> R.drawable.icon_piangao
            2 -> R.drawable.icon_zhengchang
            3 -> R.drawable.icon_piandi
            else -> R.drawable.icon_zhengchang
        }

    /**
     * Same mapping as sleepStatusText; only sleepStatus and deepSleepContinuityStatus have text
     * getters, and the other statuses get icons only.
     */
    val deepSleepContinuityStatusText: String
        get() = when (deepSleepContinuityStatus) {
            1 -> "偏高"
            2 -> "正常"
            3 -> "偏低"
            else -> "未知"
        }
    val deepSleepContinuityStatusIcon: Int
        get() = when (deepSleepContinuityStatus) {
            1 -> R.drawable.icon_piangao
            2 -> R.drawable.icon_zhengchang
            3 -> R.drawable.icon_piandi
            else -> R.drawable.icon_zhengchang
        }

    val deepSleepRatioStatusIcon: Int
        get() = when (deepSleepRatioStatus) {
            1 -> R.drawable.icon_piangao
            2 -> R.drawable.icon_zhengchang
            3 -> R.drawable.icon_piandi
            else -> R.drawable.icon_zhengchang
        }

    val shallowSleepRatioStatusIcon: Int
        get() = when (shallowSleepRatioStatus) {
            1 -> R.drawable.icon_piangao
            2 -> R.drawable.icon_zhengchang
            3 -> R.drawable.icon_piandi
            else -> R.drawable.icon_zhengchang
        }

    val averageSleepDurationStatusIcon: Int
        get() = when (averageSleepDurationStatus) {
            1 -> R.drawable.icon_piangao
            2 -> R.drawable.icon_zhengchang
            3 -> R.drawable.icon_piandi
            else -> R.drawable.icon_zhengchang
        }

    val averageDeepsleepRatioStatusIcon: Int
        get() = when (averageDeepsleepRatioStatus) {
            1 -> R.drawable.icon_piangao
            2 -> R.drawable.icon_zhengchang
            3 -> R.drawable.icon_piandi
            else -> R.drawable.icon_zhengchang
        }

    /**
     * Last of the icon getters; each repeats the same when, so a change to the status-to-icon
     * mapping must be made in all of them.
     */
    val averageShallowsleepRatioStatusIcon: Int
        get() = when (averageShallowsleepRatioStatus) {
            1 -> R.drawable.icon_piangao
            2 -> R.drawable.icon_zhengchang
            3 -> R.drawable.icon_piandi
            else -> R.drawable.icon_zhengchang
        }

    /**
     * Returns a fixed string without any field values, since this is a plain class rather than a
     * data class.
     */
    override fun toString(): String {
        return "SleepDetailBean(...)"
    }
}
