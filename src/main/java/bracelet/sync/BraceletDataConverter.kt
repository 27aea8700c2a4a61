package bracelet.sync

import app.bean.BleStepDetails
import app.bean.HeartRateData
import app.bean.HrvData
import app.bean.PressureData
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenBean
import com.valmevio.notes.bean.notes.bracelet.HeartRateDataBean
import com.valmevio.notes.bean.notes.bracelet.HrvDataBean
import com.valmevio.notes.bean.notes.bracelet.PressureDataBean
import com.valmevio.notes.bean.notes.bracelet.SleepDataBean
import com.valmevio.notes.bean.notes.bracelet.SportDataBean
import oxygen.BloodOxygenData
import sleep.SleepData

/**
 * Turns what the bracelet reports into the beans the backend takes and the screens show. Times are
 * unix seconds; a reading at or before lastSyncTime is left out, being uploaded already.
 */
object BraceletDataConverter {

    /** One bean per quarter hour that has steps. */
    fun convertToSportDataList(list: List<BleStepDetails>?): List<SportDataBean> =
        list.orEmpty().map {
            SportDataBean((it.dayStart + it.timeIndex * 900L).toInt(), it.walkSteps, it.distance, it.calorie, 15)
        }

    /** One bean per sleep stage, end to end from the night's start; sleepDate is the day it is filed under. */
    fun convertSleepData(data: SleepData, sleepDate: Int): MutableList<SleepDataBean> {
        val nightEnd = data.startTime + data.minutes.sum() * 60L
        var stageStart = data.startTime
        return data.types.indices.mapTo(mutableListOf()) { i ->
            val stageEnd = stageStart + data.minutes[i] * 60L
            SleepDataBean(
                data.types[i], stageStart.toInt(), stageEnd.toInt(), data.startTime.toInt(), nightEnd.toInt(),
                sleepDate, data.minutes[i]
            ).also { stageStart = stageEnd }
        }
    }

    /** One bean per 5 minutes with a reading. */
    fun convertToHeartRateDataList(data: HeartRateData, measureType: Int): List<HeartRateDataBean> =
        readings(data.getmUtcTime(), data.getmHeartRateArray(), 300, 0L).map { (time, value) ->
            HeartRateDataBean(time, value, measureType)
        }

    /** One bean per hour with a reading: its lowest, highest and middle value. */
    fun convertToBloodOxygenBeanList(
        list: List<BloodOxygenData>,
        lastSyncTime: Long,
        measureType: Int = BloodOxygenBean.MEASURE_TYPE_TIMING
    ): List<BloodOxygenBean> = list.flatMap { day ->
        readings(day.unix_time, day.maxArray ?: IntArray(0), 3600, lastSyncTime).map { (time, max) ->
            val min = day.minArray?.getOrNull((time - day.unix_time).toInt() / 3600)?.takeIf { it > 0 } ?: max
            val type = if (min < 90) BloodOxygenBean.BLOOD_OXYGEN_LOW else BloodOxygenBean.BLOOD_OXYGEN_NORMAL
            BloodOxygenBean(time, (min + max) / 2, min, max, type, measureType)
        }
    }.sortedBy { it.measureTime }

    /** One bean per half hour with a reading. */
    fun convertHrvToBeanList(data: HrvData, lastSyncTime: Long): List<HrvDataBean> =
        readings(data.getmUtcTime(), data.hrvArray, 1800, lastSyncTime).map { (time, value) -> HrvDataBean(time, value) }

    /** One bean per half hour with a reading. */
    fun convertPressureToBeanList(data: PressureData, lastSyncTime: Long): List<PressureDataBean> =
        readings(data.getmUtcTime(), data.pressureArray, 1800, lastSyncTime).map { (time, value) ->
            PressureDataBean(time, value, PressureDataBean.MEASURE_TYPE_TIMING)
        }

    private fun readings(start: Long, values: IntArray, step: Int, lastSyncTime: Long): List<Pair<Int, Int>> =
        values.withIndex()
            .filter { it.value > 0 && start + it.index.toLong() * step > lastSyncTime }
            .map { (start + it.index.toLong() * step).toInt() to it.value }
}
