/*
 * Closed set of bracelet UI intents: saving or loading device and user info, reading config,
 * toggling reminder switches and unbinding a device by its MAC.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.bean.notes.BraceletDeviceInfoBean
import com.valmevio.notes.bean.notes.BraceletUserInfoBean

sealed class BraceletIntent : IUiIntent {
    /**
     * deviceInfo is nullable, so user info can be saved without any device info.
     */
    data class SaveDeviceAndUserInfo(
        val userInfo: BraceletUserInfoBean,
        val deviceInfo: BraceletDeviceInfoBean?,
    ) :
        BraceletIntent()

    data class GetDeviceAndUserInfo(val token: String) : BraceletIntent()

    data object GetBraceletConfig : BraceletIntent()

    /**
     * Each Set intent carries only the requested on or off state of one setting.
     */
    data class SetLowBatteryReminder(val enable: Boolean) : BraceletIntent()

    data class SetCallReminder(val enable: Boolean) : BraceletIntent()

    data class SetMessageNotification(val enable: Boolean) : BraceletIntent()

    data class SetDoNotDisturb(val enable: Boolean) : BraceletIntent()

    data class SetSmartReminder(val enable: Boolean) : BraceletIntent()

    data class UnbindDevice(val deviceMac: String) : BraceletIntent()
}
