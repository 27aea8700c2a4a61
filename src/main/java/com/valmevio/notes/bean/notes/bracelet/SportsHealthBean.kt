/*
 * Bundles one optional group per metric (sport, heart rate, sleep, blood oxygen, stress,
 * temperature and HRV) plus a health report, and each defaults to null.
 */
package com.valmevio.notes.bean.notes.bracelet

class SportsHealthBean(

    var sportInfo: SportListBean? = null,
    var heartRateInfo: HeartListBean? = null,
    var sleepInfo: SleepListBean? = null,
    var bloodOxygenInfo: BloodOxygenListBean? = null,
    var stressInfo: PressureListBean? = null,
    var temperatureInfo: TemperatureListBean? = null,
    var hrvInfo: HrvListBean? = null,
    var healthReportInfo: HealthReportBean? = null
)
