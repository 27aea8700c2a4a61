/*
 * Reads device fields from android.os.Build plus a fixed app version string, and getAllDeviceInfo
 * gathers them into one map with a constant platform entry.
 */
package app.webbridge

import android.os.Build

object DeviceInfo {

    fun getPushChannel(): String {
        return Build.MANUFACTURER
    }

    fun getPushChannelSimple(): String {
        // Only the first character is uppercased, so "samsung" becomes "Samsung".
        return Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
    }

    fun getAppVersion(): String {
        return "1.19.1"
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getDeviceModel(): String {
        return Build.MODEL
    }

    fun getDeviceManufacturer(): String {
        return Build.MANUFACTURER
    }

    /**
     * The "channel" entry holds the capitalized manufacturer, while "manufacturer" keeps the raw
     * value.
     */
    fun getAllDeviceInfo(): Map<String, Any> {
        return mutableMapOf(
            "channel" to getPushChannelSimple(),
            "appVersion" to getAppVersion(),
            "osVersion" to getOsVersion(),
            "deviceModel" to getDeviceModel(),
            "manufacturer" to getDeviceManufacturer(),
            "platform" to "Android"
        )
    }
}
