/*
 * Switches message notifications on the bracelet and mirrors the outcome into the stored config.
 * If no device info exists or the device is disconnected, it emits a failure and stops. Otherwise
 * it sends the current call-reminder flag with the new value. Only on success does it store a
 * copied config with messageNotification changed. Every event is keyed "message_notification".
 */
package app.viewmodel

import app.ui.state.BraceletUiState
import bracelet.sync.BraceletManager
import com.valmevio.notes.bean.notes.BraceletInfoBean

/**
 * 设置消息通知
 */
suspend fun BraceletInfoViewModel.MessageNotificationCoroutine(enable: Boolean) {
    val deviceInfo = BraceletInfoBean.deviceInfo
    if (deviceInfo == null || !deviceInfo.isConnect) {
        sendShareFlow(
            BraceletUiState.ShowSetConfigResult("message_notification", false, "设备未连接")
        )
        return
    }

    // 调用设置消息通知接口
    val result = BraceletManager.setNotifications(BraceletInfoBean.config.callReminder, enable)
    if (result) {
        // The config is written only after the device confirms, so a failed call leaves the stored
        // config as it was.
        val config = BraceletInfoBean.config.copy(messageNotification = enable)
        BraceletInfoBean.updateConfig(config)
        sendShareFlow(
            BraceletUiState.ShowSetConfigResult("message_notification", true, if (enable) "消息通知已开启" else "消息通知已关闭")
        )
    } else {
        sendShareFlow(
            BraceletUiState.ShowSetConfigResult("message_notification", false, "设置失败，请重试")
        )
    }
}
