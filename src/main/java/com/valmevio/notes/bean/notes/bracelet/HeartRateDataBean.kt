package com.valmevio.notes.bean.notes.bracelet

/**
 * 心率详细数据
 */
data class HeartRateDataBean(
    val measureTime: Int? = null,//测量时间
    val heartRate: Int? = null,//心率值
    val measureType: Int? = null,//测量来源 1：定时 2：HM 3：实时
) {
    /**
     * Codes for measureType. Only heart rate has 3, the real-time code.
     */
    companion object {
        const val MEASURE_TYPE_TIMING = 1
        const val MEASURE_TYPE_HM = 2
        const val MEASURE_TYPE_REAL_TIME = 3
    }
}
