/*
 * Runs the bracelet's periodic and on-demand data sync: it pulls sleep, sport, heart rate, blood
 * oxygen, pressure and HRV records from the connected device through DeviceDataSyncUtils, converts
 * them with BraceletDataConverter and posts each list to the server through one
 * BraceletRepository. A five-minute loop, one-off manual triggers and the device-info sync all
 * share this singleton's state: two Job references and one AtomicBoolean per task, which each task
 * claims with getAndSet(true) and clears in a finally block. Which days to fetch is worked out
 * from the max record times in BraceletInfoBean.maxDataTimeInfo, as day offsets where 0 is today,
 * listed oldest first. Those record times are only read here, never written. Device-info sync
 * reads firmware versions, then battery, then uploads and posts an EventBus event.
 */
package bracelet.sync

import app.repository.BraceletRepository
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.event.DeviceAndUserEvent
import com.valmevio.notes.bean.notes.BraceletDeviceInfoBean
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenBean
import com.valmevio.notes.bean.notes.bracelet.HeartRateDataBean
import com.valmevio.notes.bean.notes.bracelet.HrvDataBean
import com.valmevio.notes.bean.notes.bracelet.PressureDataBean
import com.valmevio.notes.bean.notes.bracelet.SleepDataBean
import com.valmevio.notes.bean.notes.bracelet.SportDataBean
import sleep.SleepData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import app.webbridge.AppLog

/**
 * 设备数据自动上传管理器
 */
object DeviceDataUploader {
    
    private const val TAG = "ZT5-DeviceDataUploader"
    /**
     * One repository instance serves every upload and the device-info save; each call runs inside
     * whichever IO coroutine started that sync.
     */
    private val uploadApi = BraceletRepository()
    
    // 协程任务管理
    private var syncJob: Job? = null
    /**
     * Holds the latest coroutine launched by syncDeviceInfo, so that both stop functions can
     * cancel it separately from the upload loop.
     */
    private var deviceInfoJob: Job? = null
    
    // 状态管理
    private val uploadRunning = AtomicBoolean(false)
    /**
     * One flag per data type, claimed by the matching sync function with getAndSet(true) and
     * released in its finally block. The loop and triggerManualUpload only read these flags, so if
     * two callers both pass a read, the second one's getAndSet sees true and returns false, and
     * only one sync of a type runs at a time.
     */
    private val heartRateRunning = AtomicBoolean(false)
    private val sleepRunning = AtomicBoolean(false)
    private val sportRunning = AtomicBoolean(false)
    /**
     * Guards syncDeviceInfo; it is claimed before the launch, cleared in the job's finally block
     * and also forced to false by both stop functions.
     */
    private val deviceInfoSyncRunning = AtomicBoolean(false)
    private val bloodOxygenRunning = AtomicBoolean(false)
    private val pressureRunning = AtomicBoolean(false)
    private val hrvRunning = AtomicBoolean(false)
    
    /**
     * 开始同步与上传
     */
    fun syncSportsHealthData() {
        // getAndSet makes the check and the claim one atomic step, so two quick calls start only
        // one loop. The same flag is the loop's while condition, so setting it to false ends the
        // loop at the next check after its current wait.
        if (uploadRunning.getAndSet(true)) {
            AppLog.w(TAG, "Upload task is already running")
            return
        }
        
        // syncJob keeps only the upload loop launched here. Device-info jobs are kept in
        // deviceInfoJob, so a later cancel always reaches the loop.
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Each pass reads the connection, the MAC and the record times again, so a device
                // that reconnects is picked up on the next pass. While the device is disconnected
                // or has no MAC, the loop polls every second instead of waiting five minutes.
                while (uploadRunning.get()) {
                    // 检查设备连接状态
                    if (!deviceConnect()) {
                        AppLog.d(TAG, "Device is not connected，skip this upload")
                        delay(1000)
                        continue
                    }
                    
                    // The MAC is captured once per pass and handed to every sync launched in that
                    // pass, so all types started together upload under the same device value.
                    val deviceMac = BraceletInfoBean.deviceInfo?.deviceMac
                    if (deviceMac.isNullOrEmpty()) {
                        AppLog.w(TAG, "No device information available，skip this upload")
                        delay(1000)
                        continue
                    }
                    
                    // 检查是否需要执行上传
                    val now = System.currentTimeMillis()/1000

                    // 检查睡眠数据同步
                    val maxSleepRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxSleepRecordTime
                    // A type is due when it has no max record time yet, or when now (in seconds)
                    // is at least 300 seconds past that time. With a record time of 1,000,000, a
                    // now of 1,000,200 skips and a now of 1,000,300 syncs. syncSleepData repeats
                    // this check itself, so the same gate also holds for manual triggers.
                    if (maxSleepRecordTime == null || now >= (maxSleepRecordTime + 300)) {
                        // The flag is only read here; syncSleepData is what claims it. The launch
                        // uses a new CoroutineScope rather than the loop's, so the loop does not
                        // wait for it and cancelling syncJob does not cancel it. The stop
                        // functions only reset the flags of these syncs.
                        if (!sleepRunning.get()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    // The catch is needed because this detached coroutine has no
                                    // parent; an exception escaping it would go to the thread's
                                    // uncaught-exception handler.
                                    syncSleepData(deviceMac)
                                } catch (e: Exception) {
                                    AppLog.e(TAG, "Sleep sync error", e)
                                }
                            }
                        }
                    } else {
                        AppLog.d(TAG, "Sleep: current time does not meet sync conditions")
                    }
                    
                    // 检查运动数据同步
                    val maxSportRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxSportRecordTime
                    // Sport uses the same 300-second gate on maxSportRecordTime. syncSportData's
                    // day range, from sportSyncOffsets, is also used by the HRV and pressure
                    // syncs.
                    if (maxSportRecordTime == null || now >= (maxSportRecordTime + 300)) {
                        if (!sportRunning.get()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    syncSportData(deviceMac)
                                } catch (e: Exception) {
                                    AppLog.e(TAG, "Sport sync error", e)
                                }
                            }
                        }
                    } else {
                        AppLog.d(TAG, "Sport: current time does not meet sync conditions")
                    }
                    
                    // 检查心率数据同步
                    val maxHeartRateRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxHeartRateRecordTime
                    // Heart rate uses the same gate, but its day range is capped at three days by
                    // heartRateSyncOffsets instead of seven.
                    if (maxHeartRateRecordTime == null || now >= (maxHeartRateRecordTime + 300)) {
                        if (!heartRateRunning.get()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    syncHeartRateData(deviceMac)
                                } catch (e: Exception) {
                                    AppLog.e(TAG, "Heart rate sync error", e)
                                }
                            }
                        }
                    } else {
                        AppLog.d(TAG, "Heart rate: current time does not meet sync conditions")
                    }
                    
                    // 检查血氧数据同步
                    val maxBloodOxygenRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxBloodOxygenRecordTime
                    // Blood oxygen has no day offsets: syncBloodOxygenData makes a single device
                    // call and passes the last record time on to the converter.
                    if (maxBloodOxygenRecordTime == null || now >= (maxBloodOxygenRecordTime + 300)) {
                        if (!bloodOxygenRunning.get()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    syncBloodOxygenData(deviceMac)
                                } catch (e: Exception) {
                                    AppLog.e(TAG, "Blood oxygen sync error", e)
                                }
                            }
                        }
                    } else {
                        AppLog.d(TAG, "Blood oxygen: current time does not meet sync conditions")
                    }
                    
                    // 检查压力数据同步
                    val maxStressRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxStressRecordTime
                    // Pressure is gated by maxStressRecordTime and guarded by pressureRunning; in
                    // this code both refer to the same task.
                    if (maxStressRecordTime == null || now >= (maxStressRecordTime + 300)) {
                        if (!pressureRunning.get()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    syncPressureData(deviceMac)
                                } catch (e: Exception) {
                                    AppLog.e(TAG, "Pressure sync error", e)
                                }
                            }
                        }
                    } else {
                        AppLog.d(TAG, "Pressure: current time does not meet sync conditions")
                    }
                    
                    // 检查HRV数据同步
                    val maxHrvRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxHrvRecordTime
                    // HRV is gated by its own maxHrvRecordTime, while syncHrvData takes its days
                    // from the sport record time through sportSyncOffsets.
                    if (maxHrvRecordTime == null || now >= (maxHrvRecordTime + 300)) {
                        if (!hrvRunning.get()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    syncHrvData(deviceMac)
                                } catch (e: Exception) {
                                    AppLog.e(TAG, "HRV sync error", e)
                                }
                            }
                        }
                    } else {
                        AppLog.d(TAG, "HRV: current time does not meet sync conditions")
                    }
                    
                    // 等待5分钟
                    delay(5 * 60 * 1000L)
                }
            } catch (e: Exception) {
                // An exception thrown in the loop body ends the whole loop rather than just one
                // pass. The finally block below then frees the flag, provided this loop is still
                // the one held in syncJob, so syncSportsHealthData can start the loop again.
                AppLog.e(TAG, "Upload loop error", e)
            } finally {
                // Runs on normal exit, on exception and on cancellation, so a later
                // syncSportsHealthData call can start the loop again. Only the current loop
                // clears the flag, so an old loop ending late cannot stop a newer one.
                if (syncJob === coroutineContext[Job]) {
                    uploadRunning.set(false)
                }
                AppLog.i(TAG, "Upload task ended")
            }
        }
        
        // This is logged once the launch has been issued; the loop may not have run its first pass
        // yet.
        AppLog.i(TAG, "Upload task started")
    }

    /**
     * 开始同步设备与用户信息
     */
    fun syncDeviceInfo() {
        // Connection is checked before the flag is claimed, so a call on a disconnected device
        // never leaves deviceInfoSyncRunning set.
        if (!deviceConnect()) {
            AppLog.d(TAG, "设备未连接，跳过设备信息同步")
            return
        }
        
        // Returns at once when a device-info job is already running; this caller gets no result
        // from that job.
        if (deviceInfoSyncRunning.getAndSet(true)) {
            AppLog.d(TAG, "设备信息同步任务已在运行中，跳过本次执行")
            return
        }
        
        // Kept apart from the syncJob reference set by syncSportsHealthData, so the stop
        // functions cancel both this job and the upload loop.
        deviceInfoJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                syncDeviceInfoInternal()
            } catch (e: Exception) {
                AppLog.e(TAG, "设备信息同步任务异常", e)
            } finally {
                // Clearing the flag in finally covers success, the early returns inside
                // syncDeviceInfoInternal, exceptions and cancellation.
                deviceInfoSyncRunning.set(false)
                AppLog.d(TAG, "设备信息同步任务完成")
            }
        }
    }

    /**
     * 手动触发上传
     */
    fun triggerManualUpload(scope: CoroutineScope, dataType: String): Deferred<Boolean> {
        // The Deferred runs in the caller's scope, so cancelling that scope cancels the sync. It
        // resolves to true only when the chosen sync collected records and the upload reported
        // success. For example, "sleep" with sleepRunning false runs syncSleepData and resolves to
        // that function's Boolean.
        return scope.async {
            if (!deviceConnect()) {
                AppLog.w(TAG, "Device is not connected")
                return@async false
            }
            
            val deviceMac = BraceletInfoBean.deviceInfo?.deviceMac
            if (deviceMac.isNullOrEmpty()) {
                AppLog.e(TAG, "No device information available")
                return@async false
            }
            
            // Only the six keys below are recognised; any other string, including a different case
            // such as "Sleep", logs an error and resolves to false. The flag read before each call
            // is only a first check: the sync function's own getAndSet decides, and it also
            // applies the 300-second gate again, so a trigger shortly after a recent record can
            // still resolve to false.
            when (dataType) {
                "heart_rate" -> {
                    if (heartRateRunning.get()) {
                        AppLog.w(TAG, "Heart rate sync is already running")
                        false
                    } else {
                        syncHeartRateData(deviceMac)
                    }
                }
                "sleep" -> {
                    if (sleepRunning.get()) {
                        AppLog.w(TAG, "Sleep sync is already running")
                        false
                    } else {
                        syncSleepData(deviceMac)
                    }
                }
                "sport" -> {
                    if (sportRunning.get()) {
                        AppLog.w(TAG, "Sport sync is already running")
                        false
                    } else {
                        syncSportData(deviceMac)
                    }
                }
                "blood_oxygen" -> {
                    if (bloodOxygenRunning.get()) {
                        AppLog.w(TAG, "Blood oxygen sync is already running")
                        false
                    } else {
                        syncBloodOxygenData(deviceMac)
                    }
                }
                "pressure" -> {
                    if (pressureRunning.get()) {
                        AppLog.w(TAG, "Pressure sync is already running")
                        false
                    } else {
                        syncPressureData(deviceMac)
                    }
                }
                "hrv" -> {
                    if (hrvRunning.get()) {
                        AppLog.w(TAG, "HRV sync is already running")
                        false
                    } else {
                        syncHrvData(deviceMac)
                    }
                }
                else -> {
                    AppLog.e(TAG, "Unknown data type: $dataType")
                    false
                }
            }
        }
    }
    
    /**
     * 停止上传任务
     */
    fun stopUploadTask() {
        // Clearing uploadRunning before the cancel also stops the loop at its next while check.
        uploadRunning.set(false)
        deviceInfoSyncRunning.set(false)
        
        // 取消现有协程任务
        syncJob?.cancel("Manual stop")
        deviceInfoJob?.cancel("Manual stop")
        // With syncJob set to null, the cancelled loop's finally block finds no match and leaves
        // uploadRunning alone; it is already false from the line above.
        syncJob = null
        
        // Resetting these flags does not stop syncs already running in their own scopes. Those
        // syncs keep running and clear their flags again in their finally blocks, and a new sync
        // of the same type may start in the meantime.
        heartRateRunning.set(false)
        sleepRunning.set(false)
        sportRunning.set(false)
        bloodOxygenRunning.set(false)
        pressureRunning.set(false)
        hrvRunning.set(false)
        
        AppLog.i(TAG, "Upload task stopped")
    }
    
    /**
     * 停止所有同步任务
     */
    fun stopAllSync() {
        // 取消现有协程任务
        syncJob?.cancel("手动停止同步任务")
        // This function keeps syncJob set, so the cancelled loop's finally block matches it and
        // clears uploadRunning itself, unless a new loop has replaced syncJob by then.
        deviceInfoJob?.cancel("手动停止同步任务")
        
        // 重置所有状态
        uploadRunning.set(false)
        deviceInfoSyncRunning.set(false)
        heartRateRunning.set(false)
        sleepRunning.set(false)
        sportRunning.set(false)
        bloodOxygenRunning.set(false)
        pressureRunning.set(false)
        hrvRunning.set(false)
        
        AppLog.d(TAG, "所有同步任务已停止")
    }
    
    /**
     * 同步运动健康数据与设备信息
     */
    fun syncAll(){
        // The upload loop is only launched here, so syncDeviceInfo runs straight after without
        // waiting for the first pass. Each of the two calls returns early on its own flag, and
        // only syncDeviceInfo checks the connection first.
        syncSportsHealthData()
        syncDeviceInfo()
    }

    /**
     * 获取当前上传状态
     */
    fun getStatus(): UploadStatus {
        // Reports only the loop flag, a live connection check and three of the six per-type flags.
        // Blood oxygen, pressure, HRV and device-info activity are not part of UploadStatus.
        return UploadStatus(
            uploadRunning.get(),
            deviceConnect(),
            heartRateRunning.get(),
            sleepRunning.get(),
            sportRunning.get()
        )
    }

    /**
     * 检查设备连接状态
     */
    private fun deviceConnect(): Boolean {
        // Requires both isConnect to be true and a non-empty MAC. A null deviceInfo gives false
        // through the safe calls.
        return BraceletInfoBean.deviceInfo?.isConnect == true && 
               !BraceletInfoBean.deviceInfo?.deviceMac.isNullOrEmpty()
    }
    
    /**
     * 同步心率数据
     * 根据上次同步时间计算需要同步的天数，最近3天从前到后依次同步
     */
    private suspend fun syncHeartRateData(deviceMac: String): Boolean {
        // Connection is checked before the flag is claimed, so an early false leaves
        // heartRateRunning untouched. From the claim onward, every exit passes through the finally
        // block that clears it.
        if (!deviceConnect()) {
            AppLog.w(TAG, "device is not connect,sync heart fail")
            return false
        }
        
        if (heartRateRunning.getAndSet(true)) {
            AppLog.w(TAG, "Heart rate sync is already running")
            return false
        }
        
        try {
            val now = System.currentTimeMillis() / 1000
            // This is the loop's 300-second gate, inverted: with a record time of 5,000 and now at
            // 5,100, the sync returns false before touching the device.
            val maxHeartRateRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxHeartRateRecordTime
            
            // 检查是否需要同步
            if (maxHeartRateRecordTime != null && now < (maxHeartRateRecordTime + 300)) {
                AppLog.d(TAG, "Heart rate: current time does not meet sync conditions")
                return false
            }
            
            AppLog.d(TAG, "Starting heart rate data sync...")
            
            // 计算需要同步的天数
            val offsets = heartRateSyncOffsets()
            
            // 检查是否有需要同步的数据
            if (offsets.isEmpty()) {
                AppLog.d(TAG, "No heart rate data needs to be synced")
                return false
            }
            
            AppLog.d(TAG, "Heart rate sync offsets (oldest to newest): $offsets")
            
            // 循环调用接口获取数据
            val allHeartRateData = mutableListOf<HeartRateDataBean>()
            
            // Offsets run oldest first, for example [2, 1, 0], so records are gathered in day
            // order. A failure for one day is logged and the remaining days still run.
            for (offset in offsets) {
                try {
                    // 根据偏移量计算目标时间
                    val timeMillis = when (offset) {
                        // Today is queried with the current time, and older days with their local
                        // midnight, both in seconds. heartRateSyncOffsets only yields 0 to 2; any
                        // other offset would fall to the current time.
                        0 -> System.currentTimeMillis() / 1000
                        1 -> dayStartTimestamp(1)
                        2 -> dayStartTimestamp(2)
                        else -> System.currentTimeMillis() / 1000
                    }
                    
                    // 调用同步工具获取心率数据
                    val response = DeviceDataSyncUtils.syncHeartRate(timeMillis)
                    
                    // 转换并添加到总列表
                    val converted = BraceletDataConverter.convertToHeartRateDataList(response, 1)
                    // Records from all days go into one list, so a single upload call covers the
                    // whole range.
                    allHeartRateData.addAll(converted)
                    
                    AppLog.d(TAG, "Heart rate data synced for offset $offset (time: $timeMillis): ${converted.size} records")
                    
                } catch (e: Exception) {
                    AppLog.e(TAG, "Failed to sync heart rate data for offset $offset", e)
                }
            }
            
            // 上传数据
            if (allHeartRateData.isNotEmpty()) {
                // true is returned only when at least one record was collected and the upload
                // succeeded. An empty collection and a failed upload both give false, and the loop
                // tries again on a later pass once the gate allows it.
                if (uploadHeartRateData(deviceMac, allHeartRateData)) {
                    AppLog.i(TAG,"Heart rate data sync sync upload fail")
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            AppLog.e(TAG, "Heart rate data sync failed", e)
            return false
        } finally {
            // The flag is cleared even on the early returns above, because they sit inside this
            // try block.
            heartRateRunning.set(false)
        }
    }
    
    /**
     * 同步HRV数据
     * 根据上次同步时间计算需要同步的天数，最近7天从前到后依次同步
     */
    private suspend fun syncHrvData(deviceMac: String): Boolean {
        if (!deviceConnect()) {
            AppLog.w(TAG, "Device not connected, skip syncHrvData")
            return false
        }
        
        if (hrvRunning.getAndSet(true)) {
            AppLog.w(TAG, "syncHrvData is already running")
            return false
        }
        
        try {
            val now = System.currentTimeMillis() / 1000
            val maxHrvRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxHrvRecordTime
            
            if (maxHrvRecordTime != null && now < (maxHrvRecordTime + 300)) {
                AppLog.d(TAG, "syncHrvData: current time does not meet sync conditions")
                return false
            }
            
            AppLog.d(TAG, "Starting syncHrvData data sync...")
            
            // 计算需要同步的天数（约束范围复用 sportSyncOffsets）
            val offsets = sportSyncOffsets()
            
            // The day range comes from sportSyncOffsets, which reads maxSportRecordTime, so the
            // HRV days follow the sport record time while the gate above follows maxHrvRecordTime.
            // sportSyncOffsets always returns at least [0].
            if (offsets.isEmpty()) {
                AppLog.d(TAG, "No syncHrvData needs to be synced")
                return false
            }
            
            AppLog.d(TAG, "syncHrvData sync offsets (oldest to newest): $offsets")
            
            // 循环调用接口获取数据
            val allHrvData = mutableListOf<HrvDataBean>()
            
            for (offset in offsets) {
                try {
                    // 调用设备接口获取HRV数据（单天）
                    val response = DeviceDataSyncUtils.syncHrvData(offset)
                    
                    // A null response for a day adds nothing and is not logged as a failure; only
                    // a thrown exception reaches the catch. The raw maxHrvRecordTime, unscaled, or
                    // 0 when absent, goes to the converter as lastSyncTime.
                    if (response != null) {
                        // 转换数据
                        val converted = BraceletDataConverter.convertHrvToBeanList(
                            response,
                            lastSyncTime = BraceletInfoBean.maxDataTimeInfo?.maxHrvRecordTime?.toLong() ?: 0L
                        )
                        
                        // 添加到总列表
                        allHrvData.addAll(converted)
                        
                        AppLog.d(TAG, "syncHrvData synced for offset $offset: ${converted.size} records")
                    }
                    
                } catch (e: Exception) {
                    AppLog.e(TAG, "Failed to syncHrvData data for offset $offset", e)
                }
            }
            
            // 上传数据
            if (allHrvData.isNotEmpty()) {
                // Both an empty collection and a failed upload fall through to the log line below
                // and return false.
                if (uploadHrvData(deviceMac, allHrvData)) {
                    AppLog.i(TAG, "syncHrvData sync completed: ${allHrvData.size} records from ${offsets.size} days")
                    return true
                }
            }
            
            AppLog.i(TAG, "syncHrvData sync upload fail")
            return false
            
        } catch (e: Exception) {
            AppLog.e(TAG, "syncHrvData sync failed", e)
            return false
        } finally {
            hrvRunning.set(false)
        }
    }
    
    /**
     * 同步压力数据
     * 根据上次同步时间计算需要同步的天数，最近7天从前到后依次同步
     */
    private suspend fun syncPressureData(deviceMac: String): Boolean {
        if (!deviceConnect()) {
            AppLog.w(TAG, "Device not connected, skip syncPressureData")
            return false
        }
        
        if (pressureRunning.getAndSet(true)) {
            AppLog.w(TAG, "syncPressureData is already running")
            return false
        }
        
        try {
            val now = System.currentTimeMillis() / 1000
            val maxStressRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxStressRecordTime
            
            if (maxStressRecordTime != null && now < (maxStressRecordTime + 300)) {
                AppLog.d(TAG, "syncPressureData: current time does not meet sync conditions")
                return false
            }
            
            AppLog.d(TAG, "Starting syncPressureData data sync...")
            
            // 计算需要同步的天数（约束范围复用 sportSyncOffsets）
            val offsets = sportSyncOffsets()
            
            // The days here also come from sportSyncOffsets and so follow the sport record time,
            // while the gate above uses maxStressRecordTime.
            if (offsets.isEmpty()) {
                AppLog.d(TAG, "No syncPressureData needs to be synced")
                return false
            }
            
            AppLog.d(TAG, "syncPressureData sync offsets (oldest to newest): $offsets")
            
            // 循环调用接口获取数据
            val allPressureData = mutableListOf<PressureDataBean>()
            
            for (offset in offsets) {
                try {
                    // 调用设备接口获取压力数据（单天）
                    val response = DeviceDataSyncUtils.syncPressureData(offset)
                    
                    // The raw maxStressRecordTime, or 0, is handed to the converter as
                    // lastSyncTime. A day whose response is null is skipped without a log line.
                    if (response != null) {
                        // 转换数据
                        val converted = BraceletDataConverter.convertPressureToBeanList(
                            response,
                            lastSyncTime = BraceletInfoBean.maxDataTimeInfo?.maxStressRecordTime?.toLong() ?: 0L
                        )
                        
                        // 添加到总列表
                        allPressureData.addAll(converted)
                        
                        AppLog.d(TAG, "syncPressureData synced for offset $offset: ${converted.size} records")
                    }
                    
                } catch (e: Exception) {
                    AppLog.e(TAG, "Failed to syncPressureData data for offset $offset", e)
                }
            }
            
            // 上传数据
            if (allPressureData.isNotEmpty()) {
                if (uploadPressureData(deviceMac, allPressureData)) {
                    AppLog.i(TAG, "syncPressureData sync completed: ${allPressureData.size} records from ${offsets.size} days")
                    return true
                }
            }
            
            AppLog.i(TAG, "syncPressureData sync upload fail")
            return false
            
        } catch (e: Exception) {
            AppLog.e(TAG, "syncPressureData sync failed", e)
            return false
        } finally {
            pressureRunning.set(false)
        }
    }
    
    /**
     * 同步睡眠数据
     * 根据上次同步时间计算需要同步的天数，最近7天从前到后依次同步，更早的数据只同步最近7天
     */
    private suspend fun syncSleepData(deviceMac: String): Boolean {
        if (!deviceConnect()) {
            AppLog.w(TAG, "syncSleepData device is not connect,sync sleep fail")
            return false
        }
        
        if (sleepRunning.getAndSet(true)) {
            AppLog.w(TAG, "syncSleepData Sleep sync is already running")
            return false
        }
        
        try {
            val now = System.currentTimeMillis() / 1000
            val maxSleepRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxSleepRecordTime
            
            // 检查是否需要同步
            if (maxSleepRecordTime != null && now < (maxSleepRecordTime + 300)) {
                AppLog.d(TAG, "syncSleepData Sleep: current time does not meet sync conditions")
                return false
            }
            
            AppLog.d(TAG, "syncSleepData Starting sleep data sync...")
            
            // 计算需要同步的天数
            val offsets = sleepSyncOffsets()
            
            // 检查是否有需要同步的数据
            if (offsets.isEmpty()) {
                AppLog.d(TAG, "syncSleepData No sleep data needs to be synced")
                return false
            }
            
            AppLog.d(TAG, "syncSleepData Sleep sync offsets (oldest to newest): $offsets")
            
            // 循环调用接口获取数据
            val allSleepData = mutableListOf<SleepDataBean>()
            
            // Up to seven days are fetched one call at a time, oldest first, and the inner catch
            // keeps a failure on one day from stopping the others.
            for (offset in offsets) {
                try {
                    // 调用同步工具获取睡眠数据
                    val response = DeviceDataSyncUtils.syncSleepData(offset)
                    
                    if (response != null) {
                        // 计算日期
                        val calendar = Calendar.getInstance()
                        // The date is the current moment shifted back by offset days, keeping the
                        // current time of day rather than midnight. At offset 2 and 14:30, it is
                        // two days ago at 14:30, in seconds, then narrowed to Int for the
                        // converter.
                        calendar.add(Calendar.DAY_OF_YEAR, -offset)
                        val date = calendar.timeInMillis / 1000
                        
                        // 转换并添加到总列表
                        val converted = if (response is SleepData) {
                            // Only a SleepData response is converted. Any other non-null type
                            // contributes an empty list but is still logged as synced with 0
                            // records.
                            BraceletDataConverter.convertSleepData(response, date.toInt())
                        } else {
                            emptyList()
                        }
                        allSleepData.addAll(converted)
                        
                        AppLog.d(TAG,"syncSleepData Sleep data synced for offset $offset (date: $date): ${converted.size} records")
                    }
                    
                } catch (e: Exception) {
                    AppLog.e(TAG, "syncSleepData Failed to sync sleep data for offset $offset", e)
                }
            }
            
            // 上传数据
            if (allSleepData.isNotEmpty()) {
                // As with heart rate, returning true needs both collected records and a successful
                // upload.
                if (uploadSleepData(deviceMac, allSleepData)) {
                    AppLog.i(TAG,"syncSleepData Sleep data sync sync upload fail")
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            AppLog.e(TAG, "Sleep data sync failed", e)
            return false
        } finally {
            sleepRunning.set(false)
        }
    }
    
    /**
     * 同步运动数据
     * 根据上次同步时间计算需要同步的天数，最近7天从前到后依次同步，更早的数据只同步最近7天
     */
    private suspend fun syncSportData(deviceMac: String): Boolean {
        if (!deviceConnect()) {
            AppLog.w(TAG, "Device not connected, skip sport sync")
            return false
        }
        
        if (sportRunning.getAndSet(true)) {
            AppLog.w(TAG, "Sport sync is already running")
            return false
        }
        
        try {
            val now = System.currentTimeMillis() / 1000
            val maxSportRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxSportRecordTime
            
            // 检查是否需要同步
            if (maxSportRecordTime != null && now < (maxSportRecordTime + 300)) {
                AppLog.d(TAG, "Sport: current time does not meet sync conditions")
                return false
            }
            
            AppLog.d(TAG, "Starting sport data sync...")
            
            // 计算需要同步的天数
            val offsets = sportSyncOffsets()
            
            // 检查是否有需要同步的数据
            if (offsets.isEmpty()) {
                AppLog.d(TAG, "No sport data needs to be synced")
                return false
            }
            
            AppLog.d(TAG, "Sport sync offsets (oldest to newest): $offsets")
            
            // 循环调用接口获取数据
            val allSportData = mutableListOf<SportDataBean>()
            
            // Each day is read with offset, 0 and 0x5f as the device query arguments. Only
            // bleStepDetailses from the response is converted.
            for (offset in offsets) {
                try {
                    // 调用同步工具获取运动数据
                    val response = DeviceDataSyncUtils.syncDetailSportData(offset, 0,0x5f)
                    
                    // 将响应数据转换为SportDataBean列表
                    if (response != null) {
                        val bleStepDetailses = response.bleStepDetailses
                        val converted = BraceletDataConverter.convertToSportDataList(bleStepDetailses)
                        allSportData.addAll(converted)
                        AppLog.d(TAG, "Sport data synced for offset $offset: ${converted.size} records")
                    }
                    
                } catch (e: Exception) {
                    AppLog.e(TAG, "Failed to sync sport data for offset $offset", e)
                }
            }
            
            // 上传数据
            if (allSportData.isNotEmpty()) {
                if (uploadSportData(deviceMac, allSportData)) {
                    AppLog.i(TAG, "Sport data sync completed: ${allSportData.size} records from ${offsets.size} days")
                    return true
                }
            }
            
            AppLog.i(TAG, "Sport data sync upload fail")
            return false
            
        } catch (e: Exception) {
            AppLog.e(TAG, "Sport data sync failed", e)
            return false
        } finally {
            sportRunning.set(false)
        }
    }

    /**
     * Clones keep the callers' Calendars unchanged while both are cut to local midnight, so the
     * result counts calendar-day boundaries, not 24-hour spans: 23:50 yesterday to 00:10 today
     * gives 1. When start is later in the day than end, or on a later day, the result is zero or
     * negative, and every caller treats that as today.
     */
    private fun daysBetween(start: Calendar, end: Calendar): Int {
        var curStart = start.clone() as Calendar
        var curEnd = end.clone() as Calendar
        curStart[Calendar.HOUR_OF_DAY] = 0
        curStart[Calendar.MINUTE] = 0
        curStart[Calendar.SECOND] = 0
        curStart[Calendar.MILLISECOND] = 0
        curEnd[Calendar.HOUR_OF_DAY] = 0
        curEnd[Calendar.MINUTE] = 0
        curEnd[Calendar.SECOND] = 0
        curEnd[Calendar.MILLISECOND] = 0
        // Division by 86,400,000 ms in a day, rounded, so a 23- or 25-hour day across a
        // daylight-saving change still counts as one.
        return Math.round((curEnd.getTimeInMillis() - curStart.getTimeInMillis()) / (1000.0 * 60 * 60 * 24)).toInt()
    }

    private fun heartRateSyncOffsets():List<Int>{
        // Record times under ten billion are taken as seconds and multiplied by 1000; larger
        // values are taken as milliseconds already. For example, 1,700,000,000 becomes
        // 1,700,000,000,000. A missing or zero record time becomes 0, which selects the first-sync
        // branch.
        val lastHeartRateSyncTimeMillis: Long = BraceletInfoBean.maxDataTimeInfo?.maxHeartRateRecordTime?.let { t ->
            if (t < 10_000_000_000L) t * 1000L else t.toLong()
        } ?: 0L
        
        // Offsets are capped at 0 to 2, matching the three cases in syncHeartRateData's time
        // lookup. No record gives [2, 1, 0], and so does a record 5 days back or 2 days back. A
        // record 1 day back gives [1, 0]; today or a future time gives [0].
        val offsets = if (lastHeartRateSyncTimeMillis == 0L) {
            // 首次同步，同步最近3天的数据（按时间顺序）
            AppLog.d(TAG, "No previous heart rate sync time found, syncing last 3 days from oldest to newest")

            val lastHeartRateSyncTimeMills = 2
            // 生成天数偏移：2，1，0
            (lastHeartRateSyncTimeMills downTo 0).toList()
        } else {
            // 计算距离上次同步的天数
            val lastCal = Calendar.getInstance().apply { timeInMillis = lastHeartRateSyncTimeMillis }
            val nowCal = Calendar.getInstance()
            val daysSinceLastSync = daysBetween(lastCal, nowCal)
            
            AppLog.d(TAG, "Days since last heart rate sync: $daysSinceLastSync")
            
            when {
                daysSinceLastSync >= 3 -> {
                    // 超过3天，同步最近3天的数据（按时间顺序从前到后）
                    AppLog.d(TAG, "Last sync was $daysSinceLastSync days ago, syncing last 3 days from oldest to newest")
                    (2 downTo 0).toList()
                }
                
                daysSinceLastSync >= 1 -> {
                    // 1-2天前，同步从maxDays到0的数据（按时间顺序从前到后）
                    val maxDays = minOf(daysSinceLastSync, 2)
                    val offsets = (maxDays downTo 0).toList()
                    AppLog.d(TAG, "Last sync was $daysSinceLastSync days ago, syncing offsets from oldest to newest: $offsets")
                    offsets
                }

                else -> {
                    // 当天，只同步当天数据
                    AppLog.d(TAG, "Syncing today's heart rate data only")
                    listOf(0)
                }
            }
        }
        return offsets
    }
    /**
     * 根据上次同步时间计算需要同步的天数
     * offset参数：0=今天，1=昨天, 2=前天
     */
    private fun sleepSyncOffsets(): List<Int> {
        // Uses the same seconds-or-milliseconds scaling as heartRateSyncOffsets.
        val lastSleepSyncTimeMillis: Long = BraceletInfoBean.maxDataTimeInfo?.maxSleepRecordTime?.let { t ->
            if (t < 10_000_000_000L) t * 1000L else t.toLong()
        } ?: 0L
        // Offsets span up to seven days, from 6 down to 0. A record 3 days back gives [3, 2, 1,
        // 0], which includes the day of the last record. A record 10 days back, or no record,
        // gives [6, 5, 4, 3, 2, 1, 0]; today gives [0].
        val sleepOffsets = if (lastSleepSyncTimeMillis == 0L) {
            // 首次同步，同步最近7天的数据（按时间顺序）
            AppLog.d(TAG, "No previous sleep sync time found, syncing last 7 days from oldest to newest")
            (6 downTo 0).toList()
        } else {
            // 计算距离上次同步的天数
            val lastCal = Calendar.getInstance().apply { timeInMillis = lastSleepSyncTimeMillis }
            val nowCal = Calendar.getInstance()
            val daysSinceLastSync = daysBetween(lastCal, nowCal)
            
            AppLog.d(TAG, "Days since last sleep sync: $daysSinceLastSync")
            when {
                daysSinceLastSync >= 7 -> {
                    // 超过7天，同步最近7天的数据（按时间顺序从前到后）
                    AppLog.d(TAG, "Last sync was $daysSinceLastSync days ago, syncing last 7 days from oldest to newest")
                    (6 downTo 0).toList()
                }
                daysSinceLastSync >= 1 -> {
                    // 1-6天前，同步从daysSinceLastSync到0的数据（按时间顺序从前到后）
                    val offsets = (daysSinceLastSync downTo 0).toList()
                    AppLog.d(TAG, "Last sync was $daysSinceLastSync days ago, syncing offsets from oldest to newest: $offsets")
                    offsets
                }
                else -> {
                    // 当天，只同步当天数据
                    AppLog.d(TAG, "Syncing today's data only")
                    listOf(0)
                }
            }
        }

        return sleepOffsets
    }
    
    /**
     * 根据上次同步时间计算需要同步的天数
     * offset参数：0=今天，1=昨天, 2=前天...
     */
    private fun sportSyncOffsets(): List<Int> {
        // syncHrvData and syncPressureData also call this, so changing its range or the field it
        // reads changes the days fetched for all three types. Its branches match sleepSyncOffsets
        // but read maxSportRecordTime.
        val lastSportSyncTimeMillis: Long = BraceletInfoBean.maxDataTimeInfo?.maxSportRecordTime?.let { t ->
            if (t < 10_000_000_000L) t * 1000L else t.toLong()
        } ?: 0L
        
        val sportOffsets = if (lastSportSyncTimeMillis == 0L) {
            // 首次同步，同步最近7天的数据（按时间顺序）
            AppLog.d(TAG, "No previous sport sync time found, syncing last 7 days from oldest to newest")
            (6 downTo 0).toList()
        } else {
            // 计算距离上次同步的天数
            val lastCal = Calendar.getInstance().apply { timeInMillis = lastSportSyncTimeMillis }
            val nowCal = Calendar.getInstance()
            val daysSinceLastSync = daysBetween(lastCal, nowCal)
            
            AppLog.d(TAG, "Days since last sport sync: $daysSinceLastSync")
            when {
                daysSinceLastSync >= 7 -> {
                    // 超过7天，同步最近7天的数据（按时间顺序从前到后）
                    AppLog.d(TAG, "Last sync was $daysSinceLastSync days ago, syncing last 7 days from oldest to newest")
                    (6 downTo 0).toList()
                }
                daysSinceLastSync >= 1 -> {
                    // 1-6天前，同步从daysSinceLastSync到0的数据（按时间顺序从前到后）
                    val offsets = (daysSinceLastSync downTo 0).toList()
                    AppLog.d(TAG, "Last sync was $daysSinceLastSync days ago, syncing offsets from oldest to newest: $offsets")
                    offsets
                }
                else -> {
                    // 当天，只同步当天数据
                    AppLog.d(TAG, "Syncing today's sport data only")
                    listOf(0)
                }
            }
        }
        return sportOffsets
    }


    /**
     * The steps run in a fixed order and each one gates the next: the versions must be present
     * before the battery read, and the battery must be read before anything is uploaded. A failure
     * at either step returns without uploading or posting an event.
     */
    private suspend fun syncDeviceInfoInternal() {
        // 1) 确保硬件和固件版本存在，若不存在则获取
        val app = MyApplication.instance
        // Versions already held in MyApplication are reused, so the device is queried only when
        // either version is empty.
        val hasVersions = app.hardwareVersion.isNotEmpty() && app.firmwareVersion.isNotEmpty()
        if (hasVersions) {
            AppLog.d(TAG, "硬件版本和固件版本已存在，无需重复获取")
            AppLog.d(TAG, "硬件版本: ${app.hardwareVersion}, 固件版本: ${app.firmwareVersion}")
        } else {
            AppLog.d(TAG, "开始获取硬件和固件版本信息")
            val ok = fetchHardwareFirmwareVersions()
            if (!ok) {
                AppLog.e(TAG, "获取硬件和固件版本信息失败")
                return
            }
        }
        // 2) 获取电量（带重试）
        AppLog.d(TAG, "开始获取设备电量")
        val batteryValue = getBatteryLevelWithRetry()
        if (batteryValue == null) {
            AppLog.e(TAG, "获取设备电量失败，停止设备信息同步")
            return
        }
        AppLog.d(TAG, "开始上传设备信息，电量: ${batteryValue}%")
        val result = uploadDeviceInfo(batteryValue)
        // DeviceAndUserEvent is posted only after a successful upload, with the battery kept for
        // the screens that show it. Failures are only logged.
        if (result.isSuccess()) {
            // The battery is stored before the post, so receivers of DeviceAndUserEvent already
            // see the new level.
            BraceletInfoBean.deviceInfo?.battery = batteryValue
            EventBus.getDefault().post(DeviceAndUserEvent())
            AppLog.d(TAG, "设备信息上传成功")
        } else {
            AppLog.e(TAG, "设备信息上传失败: ${result.msg}")
        }
    }

    /**
     * Builds the upload bean from the cached device info and MyApplication's firmware version. A
     * null deviceInfo, MAC or name becomes an empty string rather than stopping the upload. The
     * hardware version is not put into this bean.
     */
    private suspend fun uploadDeviceInfo(batteryValue: Int): ResultInfoBean<*> {
        val application = MyApplication.instance
        val deviceInfo = BraceletInfoBean.deviceInfo
        
        val macBean = BraceletDeviceInfoBean()
        macBean.deviceMac = deviceInfo?.deviceMac ?:""
        macBean.deviceName = deviceInfo?.deviceName ?: ""
        macBean.firmwareVersion = application.firmwareVersion
        macBean.battery = batteryValue
        return uploadApi.saveDeviceAndUserIfo(null, macBean)
    }

    /**
     * 获取硬件和固件版本，带重试机制
     * 最大重试10次，每次间隔1秒
     */
    private suspend fun fetchHardwareFirmwareVersions(): Boolean {
        val app = MyApplication.instance
        val maxRetryCount = 10
        val retryInterval = 1000L
        // Each attempt sends both version requests, waits one second, then checks MyApplication.
        // The calls' results are not read here; success is judged only from the application
        // fields. Both requests are sent again on every attempt, and after ten attempts, about ten
        // seconds, it gives up.
        repeat(maxRetryCount) {attempt ->
            AppLog.d(TAG, "第 ${attempt + 1} 次尝试获取硬件和固件版本")
            BraceletManager.getCharHwRvision()
            BraceletManager.getCharFirmwareRevision()
            delay(retryInterval)
            if (app.hardwareVersion.isNotEmpty() && app.firmwareVersion.isNotEmpty()) {
                AppLog.d(TAG, "获取硬件和固件版本成功")
                AppLog.d(TAG, "硬件版本: ${app.hardwareVersion}, 固件版本: ${app.firmwareVersion}")
                return true
            }
            AppLog.d(TAG, "第 ${attempt + 1} 次获取硬件和固件版本失败，准备重试")
        }
        AppLog.e(TAG, "获取硬件和固件版本失败，已达到最大重试次数: $maxRetryCount")
        return false
    }

    /**
     * 获取设备电量，带重试机制
     * 最大重试10次，每次间隔1秒
     */
    private suspend fun getBatteryLevelWithRetry(): Int? {
        val maxRetryCount = 10
        val retryInterval = 1000L
        // Up to ten reads are made, and either a null or a thrown exception counts as a miss. The
        // wait is skipped after the last attempt, so a device that never answers costs nine
        // one-second waits plus the read times before null is returned.
        repeat(maxRetryCount) { attempt ->
            AppLog.d(TAG, "第 ${attempt + 1} 次尝试获取设备电量")
            try {
                val batteryLevel = BraceletManager.getBatteryLevel()
                if (batteryLevel != null) {
                    AppLog.d(TAG, "获取设备电量成功: ${batteryLevel}%")
                    return batteryLevel
                }
            } catch (e: Exception) {
                AppLog.i(TAG, "第 ${attempt + 1} 次获取设备电量异常: ${e.message}")
            }
            if (attempt < maxRetryCount - 1) {
                AppLog.d(TAG, "第 ${attempt + 1} 次获取设备电量失败，${retryInterval}ms后重试")
                delay(retryInterval)
            }
        }
        AppLog.e(TAG, "获取设备电量失败，已达到最大重试次数: $maxRetryCount")
        return null
    }

    /**
     * 获取N天前日期的开始时间戳（秒）
     */
    private fun dayStartTimestamp(daysAgo: Int): Long {
        // The day is stepped back on the calendar before the time fields are cleared, so the
        // result is local midnight of that day in seconds. Called at 15:00 with daysAgo 1, it
        // returns yesterday at 00:00.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)

        // 设置为当天的00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis / 1000
    }

    /**
     * 执行同步查询，失败时返回请求失败的结果
     */
    private suspend fun executeSyncQuery(): ResultInfoBean<*> {
        // A thrown error becomes a ResultInfoBean with code "-1", so the caller gets a result
        // instead of an exception. A null authToken is sent as an empty string.
        return try {
            AppLog.d(TAG, "Executing sync query after successful data upload")
            uploadApi.getRecipientsIfo(LoginInfo.authToken ?: "")
        } catch (e: Exception) {
            AppLog.e(TAG, "Sync query failed", e)
            ResultInfoBean<Any>("-1", "数据请求失败")
        }
    }
    
    /**
     * 上传睡眠数据
     */
    private suspend fun uploadSleepData(deviceMac: String, dataList: List<SleepDataBean>): Boolean {
        // The upload helpers return only isSuccess(), so the result message is dropped; callers
        // can log that an upload failed but not why.
        val result = uploadApi.uploadSleep(deviceMac, dataList)
        AppLog.d(TAG, "syncSleepData Uploading sleep data: ${dataList.size} records")
        return result.isSuccess()
    }
    
    /**
     * 上传心率数据
     */
    private suspend fun uploadHeartRateData(deviceMac: String, dataList: List<HeartRateDataBean>): Boolean {
        val result = uploadApi.uploadHeartRate(deviceMac, dataList)
        AppLog.d(TAG, "Uploading heart rate data: ${dataList.size} records")
        return result.isSuccess()
    }
    
    /**
     * 同步血氧数据
     * 从设备获取血氧数据，按上次同步时间过滤后上传
     */
    private suspend fun syncBloodOxygenData(deviceMac: String): Boolean {
        if (!deviceConnect()) {
            AppLog.w(TAG, "device is not connect, sync blood oxygen fail")
            return false
        }
        
        if (bloodOxygenRunning.getAndSet(true)) {
            AppLog.w(TAG, "Blood oxygen sync is already running")
            return false
        }
        
        try {
            val now = System.currentTimeMillis() / 1000
            val maxBloodOxygenRecordTime = BraceletInfoBean.maxDataTimeInfo?.maxBloodOxygenRecordTime
            
            // 检查是否需要同步
            if (maxBloodOxygenRecordTime != null && now < (maxBloodOxygenRecordTime + 300)) {
                AppLog.d(TAG, "Blood oxygen: current time does not meet sync conditions")
                return false
            }
            
            AppLog.d(TAG, "Starting blood oxygen data sync...")
            AppLog.d(TAG, "Device MAC: $deviceMac")
            
            // 获取上次同步时间
            val lastSyncTime = BraceletInfoBean.maxDataTimeInfo?.maxBloodOxygenRecordTime?.toLong() ?: 0L
            AppLog.d(TAG, "Last blood oxygen sync time: $lastSyncTime")

            // 创建血氧数据列表
            val bloodOxygenList = mutableListOf<BloodOxygenBean>()
            
            // 调用同步工具获取血氧数据
            AppLog.d(TAG, "Calling DeviceDataSyncUtils.syncBloodOxygenData()...")
            // One call returns the device's whole blood oxygen list; there is no per-day loop as
            // there is for the other types.
            val response = DeviceDataSyncUtils.syncBloodOxygenData()
            
            AppLog.d(TAG, "Blood oxygen response received: ${response != null}")
            AppLog.d(TAG, "Blood oxygen response size: ${response?.size ?: 0}")
            
            // 记录原始数据的前几条用于验证
            response?.take(3)?.forEachIndexed { index, bloodOxygenData ->
                AppLog.d(TAG, "Blood oxygen raw data [${index}]: dateStr=${bloodOxygenData.dateStr}, minArray.size=${bloodOxygenData.minArray?.size ?: 0}, maxArray.size=${bloodOxygenData.maxArray?.size ?: 0}, unix_time=${bloodOxygenData.unix_time}")
            }
            
            // Null and empty responses are treated alike: both reach the empty check below and
            // return false.
            if (response != null && response.isNotEmpty()) {
                AppLog.d(TAG, "Starting data conversion with filter time: $lastSyncTime")
                val converted =  BraceletDataConverter.convertToBloodOxygenBeanList(response, lastSyncTime, 1)
                AppLog.d(TAG, "Data conversion completed: ${converted.size} records converted")
                converted.take(5).forEachIndexed { convertedIndex, bloodOxygen ->
                    AppLog.d(TAG, "Converted blood oxygen [${convertedIndex}]: measureTime=${bloodOxygen.measureTime}, bloodOxygen=${bloodOxygen.bloodOxygen}, min=${bloodOxygen.bloodOxygenMin}, max=${bloodOxygen.bloodOxygenMax}, type=${bloodOxygen.bloodOxygenType}")
                }
                bloodOxygenList.addAll(converted)
                AppLog.d(TAG, "Total blood oxygen data collected: ${bloodOxygenList.size} records")
            } else {
                AppLog.w(TAG, "No blood oxygen data received from device or data is empty")
            }
            
            // 检查是否有数据需要上传
            if (bloodOxygenList.isEmpty()) {
                AppLog.w(TAG, "No blood oxygen data to upload after conversion and filtering")
                return false
            }
            
            // 上传血氧数据
            AppLog.d(TAG, "Starting blood oxygen data upload: ${bloodOxygenList.size} records")
            val uploadSuccess = uploadBloodOxygenData(deviceMac, bloodOxygenList)
            
            // The latest measureTime is only logged. maxDataTimeInfo is not updated here, so the
            // next gate reads it as it stands.
            if (uploadSuccess) {
                AppLog.i(TAG, "Blood oxygen data sync completed successfully: ${bloodOxygenList.size} records uploaded")
                
                // 记录本次同步的最后一个时间
                val lastOxygenMax = bloodOxygenList.maxByOrNull { it.measureTime ?: 0 }
                AppLog.d(TAG, "Max blood oxygen record time in this sync: ${lastOxygenMax?.measureTime}")
                return true
            } else {
                AppLog.e(TAG, "Blood oxygen data upload failed: ${bloodOxygenList.size} records not uploaded")
                return false
            }
            
        } catch (e: Exception) {
            AppLog.e(TAG, "Blood oxygen data sync failed with exception: ${e.message}", e)
            AppLog.e(TAG, "Exception stack trace: ${e.stackTraceToString()}")
            return false
        } finally {
            bloodOxygenRunning.set(false)
            AppLog.d(TAG, "Blood oxygen sync task completed, running state reset")
        }
    }
    
    /**
     * 上传血氧数据
     */
    private suspend fun uploadBloodOxygenData(deviceMac: String, dataList: List<BloodOxygenBean>): Boolean {
        val result = uploadApi.uploadBloodOxygen(deviceMac, dataList)
        AppLog.d(TAG, "Uploading heart rate data: ${dataList.size} records")
        return result.isSuccess()
    }
    

    /**
     * 上传压力数据
     */
    private suspend fun uploadPressureData(deviceMac: String, dataList: List<PressureDataBean>): Boolean {
        val result = uploadApi.uploadPressure(deviceMac, dataList)
        AppLog.d(TAG, "Uploading sport data: ${dataList.size} records")
        return result.isSuccess()
    }
    
    /**
     * 上传HRV数据
     */
    private suspend fun uploadHrvData(deviceMac: String, dataList: List<HrvDataBean>): Boolean {
        val result = uploadApi.uploadHrv(deviceMac, dataList)
        AppLog.d(TAG, "Uploading HRV data: ${dataList.size} records")
        return result.isSuccess()
    }
    
    /**
     * 上传运动数据
     */
    private suspend fun uploadSportData(deviceMac: String, dataList: List<SportDataBean>): Boolean {
        val result = uploadApi.uploadSport(deviceMac, dataList)
        AppLog.d(TAG, "Uploading sport data: ${dataList.size} records")
        return result.isSuccess()
    }
    
    /**
     * 同步设备信息
     */
    private suspend fun syncDeviceInfoJob() {
        try {
            AppLog.d("ZT5-DeviceDataUploader", "开始同步设备信息")
            syncDeviceInfoInternal()
        } catch (e: Exception) {
            AppLog.e("ZT5-DeviceDataUploader", "同步设备信息异常: ${e.message}")
        } finally {
            deviceInfoSyncRunning.set(false)
            AppLog.d("ZT5-DeviceDataUploader", "设备信息同步任务结束")
        }
    }

    private suspend fun sportSyncJob(): Boolean {
        val deviceMac = BraceletInfoBean.deviceInfo!!.deviceMac!!
        return syncSportData(deviceMac)
    }

    private suspend fun heartRateSyncJob(): Boolean {
        val deviceMac = BraceletInfoBean.deviceInfo!!.deviceMac!!
        return syncHeartRateData(deviceMac)
    }

    private suspend fun sleepSyncJob(): Boolean {
        val deviceMac = BraceletInfoBean.deviceInfo!!.deviceMac!!
        return syncSleepData(deviceMac)
    }

    private suspend fun bloodOxygenSyncJob(): Boolean {
        val deviceMac = BraceletInfoBean.deviceInfo!!.deviceMac!!
        return syncBloodOxygenData(deviceMac)
    }

    private suspend fun pressureSyncJob(): Boolean {
        val deviceMac = BraceletInfoBean.deviceInfo!!.deviceMac!!
        return syncPressureData(deviceMac)
    }

    private suspend fun hrvSyncJob(): Boolean {
        val deviceMac = BraceletInfoBean.deviceInfo!!.deviceMac!!
        return syncHrvData(deviceMac)
    }

    /**
     * getStatus builds this snapshot. Each field is read separately, so the values come from
     * slightly different moments and may not agree with one another.
     */
    data class UploadStatus(
        val isRunning: Boolean,
        val isConnected: Boolean,
        val heartRateRunning: Boolean,
        val sleepRunning: Boolean,
        val sportRunning: Boolean
    )
}
