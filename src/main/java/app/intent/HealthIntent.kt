package app.intent

import com.valmevio.notes.base.IUiIntent

/** 健康相关意图 */
sealed class HealthIntent : IUiIntent {

    /** 获取运动健康数据 */
    data class GetSportsHealthData(val token: String) : HealthIntent()

    /** 获取运动详情 */
    data class GetSportsDetail(val token: String, val type: Int, val index: IntArray) : HealthIntent()

    /** 获取心率变异性详情 */
    data class GetHrvDetail(val token: String, val index: IntArray) : HealthIntent()

    /** 获取血氧详情 */
    data class GetBloodOxygenDetail(val token: String, val index: IntArray) : HealthIntent()

    /** 获取体温详情 */
    data class GetTemperatureDetail(val token: String, val index: IntArray) : HealthIntent()

    /** 获取压力详情 */
    data class GetPressureDetail(val token: String, val index: IntArray) : HealthIntent()

    /** 获取心率详情 */
    data class GetRateDetail(val token: String, val index: IntArray) : HealthIntent()

    /** 睡眠详情 */
    data class GetSleepDetail(val token: String, val type: Int, val index: IntArray) : HealthIntent()
}
