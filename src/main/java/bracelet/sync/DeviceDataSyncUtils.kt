/*
 * Turns the device layer's callback-based sync calls into suspend functions that return one batch
 * of readings each: blood oxygen, daily sport, heart rate, HRV, pressure and sleep. Each function
 * sends its request to either the AlarmDevice or the BraceletDevice singleton. It then waits until
 * the listener fires and returns that first result to the caller. If the request call itself
 * throws, the exception is rethrown from the suspend function instead. Nothing is shared between
 * the calls except the TAG used for logging, and the functions can be called in any order.
 */
package bracelet.sync

import app.bean.HeartRateData
import app.bean.HrvData
import app.bean.PressureData
import app.bean.SportData
import app.webbridge.AppLog
import com.google.gson.Gson
import sleep.SleepData
import kotlinx.coroutines.suspendCancellableCoroutine
import device.AlarmDevice
import device.BraceletDevice
import device.DataResponseListener
import device.SleepDataListener
import oxygen.BloodOxygenData
import oxygen.BloodOxygenListener
import command.HeartRateDataRequest
import command.HrvDataRequest
import command.PressureDataRequest
import command.SportDataRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object DeviceDataSyncUtils {

    /**
     * Log tag for the cancel and error messages; several start and result lines log under the
     * literal "ZT5" tag instead.
     */
    private const val TAG = "ZT5-DeviceDataSyncUtils"

    // 目前直接返回秒数的字符串形式
    private fun secondsToDateTime(seconds: Long): String = seconds.toString()

    /**
     * The result list is returned to the caller exactly as the listener delivers it. Gson
     * serializes it only to build a log line.
     */
    suspend fun syncBloodOxygenData(): List<BloodOxygenData> {
        return suspendCancellableCoroutine { continuation ->
            try {
                AppLog.error("ZT5", "syncBlood start")

                // No timeout is applied here, so if the listener is never called, this coroutine
                // stays suspended until it is cancelled.
                AlarmDevice.getInstance()
                    .syncBloodOxygenWithCallback(object : BloodOxygenListener {
                        override fun readBloodOxygen(bloodOxygenList: List<BloodOxygenData>) {
                            val data = Gson().toJson(bloodOxygenList)
                            AppLog.error("ZT5", "syncBlood OxygenWithCallback:$data")
                            // A suspendCancellableCoroutine continuation may be resumed only once.
                            // This check ignores a callback that arrives after cancellation or
                            // after an earlier resume, which would otherwise throw
                            // IllegalStateException.
                            if (continuation.isActive) {
                                continuation.resume(bloodOxygenList)
                            }
                        }
                    })

                // The cancellation handler only writes a log line; the listener registered above
                // stays with the device object.
                continuation.invokeOnCancellation {
                    AppLog.debug(TAG, "Blood oxygen data sync cancelled")
                }
            } catch (e: Exception) {
                // This catches only exceptions thrown synchronously while issuing the request.
                // Failures that happen inside the device after the call returns never reach this
                // block.
                AppLog.errorWithException(TAG, "Blood oxygen data sync error", e)
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }


    /**
     * The year, month and day go straight into SportDataRequest unchecked. The first SportData
     * delivered to the listener becomes the result.
     */
    suspend fun syncDetailSportData(year: Int, month: Int, day: Int): SportData {
        return suspendCancellableCoroutine { continuation ->
            try {
                // Same suspend-and-resume-once pattern as the blood oxygen sync, but this one goes
                // through BraceletDevice.executeReqCmd with a typed DataResponseListener.
                BraceletDevice.getInstance().executeReqCmd(SportDataRequest(year, month, day),
                    object : DataResponseListener<SportData> {
                        override fun onDataResponse(sportData: SportData) {
                            AppLog.error("ZT5", "Sport data: ${Gson().toJson(sportData)}")
                            if (continuation.isActive) {
                                continuation.resume(sportData)
                            }
                        }
                    })

                continuation.invokeOnCancellation {
                    AppLog.debug(TAG, "Sport data sync cancelled")
                }
            } catch (e: Exception) {
                AppLog.errorWithException(TAG, "Sport data sync error", e)
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * nowTime is passed unchanged to HeartRateDataRequest. It is rendered as decimal seconds only
     * for the log, so 1700000000 logs as "1700000000".
     */
    suspend fun syncHeartRate(nowTime: Long): HeartRateData {
        return suspendCancellableCoroutine { continuation ->
            try {
                AppLog.warn(TAG, "syncHeartRate-nowTime:${secondsToDateTime(nowTime)}")

                BraceletDevice.getInstance().executeReqCmd(HeartRateDataRequest(nowTime),
                    object : DataResponseListener<HeartRateData> {
                        override fun onDataResponse(heartRateData: HeartRateData) {
                            // The log reads the size of getmHeartRateArray(), so a HeartRateData
                            // whose array is null would throw inside the callback before the
                            // resume runs.
                            AppLog.info(
                                TAG,
                                "syncHeartRate-Heart rate data size: ${heartRateData.getmHeartRateArray().size}, Data: ${
                                    Gson().toJson(heartRateData)
                                }"
                            )
                            if (continuation.isActive) {
                                continuation.resume(heartRateData)
                            }
                        }
                    })

                continuation.invokeOnCancellation {
                    AppLog.debug(TAG, "Heart rate sync cancelled")
                }
            } catch (e: Exception) {
                AppLog.errorWithException(TAG, "Heart rate sync error", e)
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * 同步心率变异性(HRV)数据
     * @param index 数据索引
     * @return HrvData 返回同步到的HRV数据
     */
    suspend fun syncHrvData(index: Int): HrvData {
        // Returns the first HrvData the listener delivers for the requested index.
        return suspendCancellableCoroutine { continuation ->
            try {
                AppLog.error("ZT5", "syncHrvData start")

                // index.toByte() keeps only the low 8 bits. So 5 stays 5, 200 becomes -56 and 300
                // becomes 44, and indexes outside -128..127 request a different slot.
                BraceletDevice.getInstance().executeReqCmd(
                    HrvDataRequest(index.toByte()),
                    object : DataResponseListener<HrvData> {
                        override fun onDataResponse(hrvData: HrvData) {
                            AppLog.error("ZT5", "syncHrvData:${Gson().toJson(hrvData)}")
                            if (continuation.isActive) {
                                continuation.resume(hrvData)
                            }
                        }
                    })

                continuation.invokeOnCancellation {
                    AppLog.debug(TAG, "HRV data sync cancelled")
                }
            } catch (e: Exception) {
                AppLog.errorWithException(TAG, "HRV data sync error", e)
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * 同步压力(Pressure)数据
     * @param index 数据索引
     * @return PressureData 返回同步到的压力数据
     */
    suspend fun syncPressureData(index: Int): PressureData {
        // Works the same way as the HRV sync, but uses PressureDataRequest and PressureData.
        return suspendCancellableCoroutine { continuation ->
            try {
                AppLog.error("ZT5", "syncPressureData start")

                // The same Int-to-Byte truncation as the HRV index applies here, so 256 is sent as
                // 0.
                BraceletDevice.getInstance().executeReqCmd(
                    PressureDataRequest(index.toByte()),
                    object : DataResponseListener<PressureData> {
                        override fun onDataResponse(pressureData: PressureData) {
                            AppLog.error("ZT5", "syncPressureData:${Gson().toJson(pressureData)}")
                            if (continuation.isActive) {
                                continuation.resume(pressureData)
                            }
                        }
                    })

                continuation.invokeOnCancellation {
                    AppLog.debug(TAG, "Pressure data sync cancelled")
                }
            } catch (e: Exception) {
                AppLog.errorWithException(TAG, "Pressure data sync error", e)
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * 通过 syncSleepListIndianDemand 获取睡眠数据
     * @return 成功:睡眠数据
     *         无数据:返回null
     */
    suspend fun syncSleepData(day: Int): Any? {
        // Returns Any?: either the non-null SleepData from the listener, or null when the device
        // reports no data for that day.
        return suspendCancellableCoroutine { continuation ->
            try {
                AppLog.warn(TAG, "syncSleepData:$day")

                // day is passed unchanged to syncSleepListIndianDemand on the AlarmDevice
                // singleton.
                AlarmDevice.getInstance()
                    .syncSleepListIndianDemand(day, object : SleepDataListener {
                        override fun sleepData(sleepData: SleepData?) {
                            if (continuation.isActive) {
                                // Both branches resume exactly once under the single isActive
                                // check. Only the non-null branch logs the serialized data.
                                if (sleepData != null) {
                                    AppLog.info(TAG, "syncSleepData Sleep data: ${Gson().toJson(sleepData)}")
                                    continuation.resume(sleepData)
                                } else {
                                    continuation.resume(null)
                                }
                            }
                        }
                    })

                // As in the other syncs, cancellation is only logged, and a late callback after it
                // is dropped by the isActive check.
                continuation.invokeOnCancellation {
                    AppLog.debug(TAG, "syncSleepData Sleep data sync cancelled")
                }
            } catch (e: Exception) {
                AppLog.errorWithException(TAG, "syncSleepData Sleep data sync error", e)
                if (continuation.isActive) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }



}
