/*
 * Holds one stress reading with its time, level and source, and maps a level to a status label.
 */
package com.valmevio.notes.bean.notes.bracelet

/**
 * 压力详细数据
 */
class PressureDataBean(
    var measureTime: Int? = null,//测量时间
    var stressLevel: Int? = null,//压力指数
    var measureType: Int? = null,//测量来源 1：定时 2：HM
) {
    companion object {
        const val MEASURE_TYPE_TIMING = 1
        const val MEASURE_TYPE_HM = 2
        /**
         * Checks run in order: null gives "", up to 29 "休息", 80 and above "重度", 60 to 79 "轻度",
         * else "正常"; 65 gives "轻度".
         */
        fun getStatusText(stressLevel: Int?): String {
            return if (stressLevel == null) {
                ""
            } else if (stressLevel <= 29) {
                "休息"
            } else if (stressLevel >= 80) {
                "重度"
            } else if (stressLevel >= 60) {
                "轻度"
            } else {
                "正常"
            }
        }
    }
}
