/*
 * Turns the bracelet's call reminder on or off; on success it saves the flag into the shared
 * config and emits ShowSetConfigResult keyed "call_reminder" with a status message.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state.BraceletUiState
import bracelet.sync.BraceletManager
import com.valmevio.notes.bean.notes.BraceletInfoBean
import kotlinx.coroutines.launch

fun BraceletInfoViewModel.setCallReminder(enabled: Boolean) {
	viewModelScope.launch {
		val deviceInfo = BraceletInfoBean.deviceInfo
		// A missing or disconnected device fails at once, and the bracelet is not called.
		if (deviceInfo == null || !deviceInfo.isConnect) {
			sendShareFlow(
				BraceletUiState.ShowSetConfigResult("call_reminder", false, "设备未连接")
			)
			return@launch
		}
		val config = BraceletInfoBean.config
		// The stored messageNotification value is passed alongside the new call flag.
		val result = BraceletManager.setNotifications(
			enabled,
			config.messageNotification
		)
		if (result) {
			// Re-read the config: it may have changed while the device call was running
			BraceletInfoBean.updateConfig(BraceletInfoBean.config.copy(callReminder = enabled))
			val msg = if (enabled) "来电提醒已开启" else "来电提醒已关闭"
			sendShareFlow(BraceletUiState.ShowSetConfigResult("call_reminder", true, msg))
		} else {
			sendShareFlow(
				BraceletUiState.ShowSetConfigResult("call_reminder", false, "设置失败，请重试")
			)
		}
	}
}
