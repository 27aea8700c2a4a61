/*
 * Sealed set of device UI intents, each carrying the values one action needs; a when over
 * DeviceIntent can match all three cases without an else branch.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class DeviceIntent : IUiIntent {
    data class BindDevice(
        val deviceMac: String,//设备Mac地址字符串
        val deviceName: String,
        val firmwareVersion: String,
        val hardwareVersion: String
    ) : DeviceIntent()

    data class SaveRecipients(
        val name: String,
        val phone: String,
        val address: String
    ) : DeviceIntent() {
        /**
         * Replaces the generated text, so logs print the prefix SaveRecipientsIfo instead of the
         * class name.
         */
        override fun toString(): String {
            return "SaveRecipientsIfo(name=$name, phone=$phone, address=$address)"
        }
    }

    data class GetRecipients(val token: String) : DeviceIntent() {
        override fun toString(): String {
            return "GetRecipientsIfo(token=$token)"
        }
    }
}
