/*
 * Describes one sleep segment with nullable times and a minute duration, and maps its numeric
 * sleepType code to a display color and a Chinese label; both lookups share the SleepType codes 1
 * to 4.
 */
package com.valmevio.notes.bean.notes.bracelet

import android.content.Context
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import java.io.Serializable

data class SleepDataBean(
    var sleepType: Int? = null,//类型 1:清醒（醒着）、2:浅睡眠、3:深睡眠、4:快速眼动(REM-Rapid Eye Movement眼球快速活动)
    var startTime: Int? = null,
    var endTime: Int? = null,
    var sleepStartTime: Int? = null,
    var sleepEndTime: Int? = null,
    var sleepDate: Int? = null,
    var durationMinutes: Int? = null//分钟
) : Serializable {
    /**
     * Codes for sleepType; the companion lookups match against these, so a new stage needs a case
     * in both.
     */
    object SleepType {
        const val AWAKE: Int = 1
        const val LIGHT: Int = 2
        const val DEEP: Int = 3
        const val REM: Int = 4
    }
    companion object {
        /**
         * Resolves the color through the context; null or any other code falls back to
         * R.color.transparent, so that segment draws invisibly.
         */
        fun getSleepTypeColor(context: Context, sleepType: Int?): Int {
            return when (sleepType) {
                SleepType.AWAKE -> ContextCompat.getColor(context, R.color.color_ffac63)
                SleepType.LIGHT -> ContextCompat.getColor(context, R.color.color_ebe2ff)
                SleepType.DEEP -> ContextCompat.getColor(context, R.color.color_9b70ff)
                SleepType.REM -> ContextCompat.getColor(context, R.color.color_b99bff)
                else -> ContextCompat.getColor(context, R.color.transparent)
            }
        }

        fun getSleepTypeName(sleepType: Int?): String {
            return when (sleepType) {
                SleepType.AWAKE -> "清醒"
                SleepType.LIGHT -> "浅睡"
                SleepType.DEEP -> "深睡"
                SleepType.REM -> "快速眼动"
                else -> ""
            }
        }
    }
}
