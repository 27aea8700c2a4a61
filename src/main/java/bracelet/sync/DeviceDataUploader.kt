package bracelet.sync

import com.valmevio.notes.bean.notes.BraceletInfoBean
import java.util.concurrent.atomic.AtomicBoolean
import app.webbridge.AppLog

object DeviceDataUploader {

    // 设备信息同步状态标志
    private val deviceInfoSyncRunning = AtomicBoolean(false)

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
            // Cleared even when the sync throws, so a failed run never leaves the flag set and
            // blocks every later device-info sync.
            deviceInfoSyncRunning.set(false)
            AppLog.d("ZT5-DeviceDataUploader", "设备信息同步任务结束")
        }
    }

    private suspend fun sportSyncJob(): Boolean {
        // Throws NullPointerException when no device info or MAC is stored; these jobs do not
        // catch it, so it reaches the caller.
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
}
