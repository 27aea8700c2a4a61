/*
 * Switches the bracelet's low-battery reminder through its alarm settings. Enabling rewrites each
 * fetched alarm and sends the list back, while disabling turns all alarms off. The stored config
 * flag changes only when that device call succeeds.
 */
package app.viewmodel

import app.ui.state.BraceletUiState
import bracelet.sync.BraceletManager
import com.valmevio.notes.bean.notes.BraceletInfoBean

class LowBatteryReminderTask(
    private val viewModel: BraceletInfoViewModel,
    private val enable: Boolean
) {
    /**
     * 开启：读取闹钟Detail，把每个闹钟的repeatAndEnable置位0x80后写回；
     * 关闭：禁用全部闹钟
     */
    suspend fun run() {
        // Unknown device info counts as disconnected, so nothing is sent to the bracelet.
        val connected = BraceletInfoBean.deviceInfo?.isConnect ?: false
        if (!connected) {
            viewModel.sendShareFlow(BraceletUiState.ShowSetConfigResult("low_battery", false, "设备未连接"))
            return
        }
        val success = if (enable) {
            val alarms = BraceletManager.getAlarmsDetail()
            if (alarms?.data == null) {
                false
            } else {
                // For example, a value of 0x05 becomes 0x85, and a value that already has the bit
                // stays unchanged.
                alarms.data?.forEach { item ->
                    item.repeatAndEnable = item.repeatAndEnable or 0x80
                }
                BraceletManager.setAlarms(alarms)
            }
        } else {
            BraceletManager.disableAllAlarms()
        }
        if (success) {
            BraceletInfoBean.updateConfig(
                BraceletInfoBean.config.copy(lowBatteryReminder = enable)
            )
            viewModel.sendShareFlow(
                BraceletUiState.ShowSetConfigResult("low_battery", true, if (enable) "低电量提醒已开启" else "低电量提醒已关闭")
            )
        } else {
            viewModel.sendShareFlow(BraceletUiState.ShowSetConfigResult("low_battery", false, "设置失败，请重试"))
        }
    }
}
