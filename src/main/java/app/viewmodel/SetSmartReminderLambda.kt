/*
 * Turns the bracelet's smart reminder on or off by writing a sit-long reminder setting. It then
 * stores the flag in the shared config and posts a ShowSetConfigResult tagged smart_reminder.
 */
package app.viewmodel

import app.ui.state.BraceletUiState
import bracelet.sync.BraceletManager
import com.valmevio.notes.bean.notes.BraceletInfoBean

class SetSmartReminderLambda(
    private val viewModel: BraceletInfoViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val isConnected = BraceletInfoBean.deviceInfo?.isConnect == true
        // Without a connection, nothing is written and a failure result is posted at once.
        if (!isConnected) {
            viewModel.sendShareFlow(
                BraceletUiState.ShowSetConfigResult(
                    configType = "smart_reminder",
                    isSuccess = false,
                    message = "设备未连接"
                )
            )
            return
        }
        val success = if (enabled) {
            BraceletManager.setSitLongReminder(9, 0, 18, 0, 62.toByte(), 60)
        } else {
            BraceletManager.setSitLongReminder(0, 0, 0, 0, 0.toByte(), 60)
        }
        // The stored config changes only after the device call returns true, so a failed write
        // leaves smartReminder as it was.
        if (success) {
            // copy keeps every other config field and replaces only smartReminder.
            val currentConfig = BraceletInfoBean.config
            BraceletInfoBean.updateConfig(
                currentConfig.copy(
                    smartReminder = enabled
                )
            )

            viewModel.sendShareFlow(
                BraceletUiState.ShowSetConfigResult(
                    configType = "smart_reminder",
                    isSuccess = true,
                    message = if (enabled) "智能提醒已开启" else "智能提醒已关闭"
                )
            )
        } else {
            viewModel.sendShareFlow(
                BraceletUiState.ShowSetConfigResult(
                    configType = "smart_reminder",
                    isSuccess = false,
                    message = "设置失败，请重试"
                )
            )
        }
    }
}
