package com.valmevio.notes.bean.notes.bracelet

/**
 * One reading: bloodOxygenType uses the BLOOD_OXYGEN_* values and measureType the MEASURE_TYPE_*
 * values below.
 */
class BloodOxygenBean(
    var measureTime:Int? =null,         //测量时间
    var bloodOxygen :Int? =null,     //单次测量血氧值
    var bloodOxygenMin: Int? =null,          // 最小血氧值
    var bloodOxygenMax: Int? =null,          // 最大血氧值
    var bloodOxygenType: Int? =null,      //血氧类型 1低血氧 2正常 3高血氧
    var measureType :Int? =null,         // 测量类型 1定时测量，2手动测量
) {
    companion object {
        //  1 低血氧 2 正常 3高血氧
        const val BLOOD_OXYGEN_LOW: Int = 1
        const val BLOOD_OXYGEN_NORMAL: Int = 2
        const val BLOOD_OXYGEN_HIGH: Int = 3

        //	1定时测量，2手动测量
        const val MEASURE_TYPE_TIMING: Int = 1

        const val MEASURE_TYPE_HM: Int = 2

    }
}
