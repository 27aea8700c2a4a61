/*
 * Process-wide singleton holding the current bracelet's device, user, sync-time and config state.
 * updateInfo applies a bundled payload and sends its device part through the MAC check in
 * updateDeviceInfo. The name/MAC overload records connection changes. Device info and config can
 * only be changed through these methods.
 */
package com.valmevio.notes.bean.notes

object BraceletInfoBean {

    var deviceInfo: BraceletDeviceInfoBean? = null
        private set

    var userInfo: BraceletUserInfoBean? = null

    var maxDataTimeInfo: BraceletTimeInfoBean? = null

    var config: BraceletConfigBean = BraceletConfigBean.createDefault()
        private set


    fun updateConfig(newConfig: BraceletConfigBean) {
        config = newConfig
    }


    fun clear() {
        deviceInfo = null
        userInfo = null
        maxDataTimeInfo = null
        config = BraceletConfigBean.createDefault()
    }


    fun updateDeviceInfo(info: BraceletDeviceInfoBean?) {
        // Incoming info replaces the stored object, so the existing connection flag is copied onto
        // it.
        val preConnect = deviceInfo?.isConnect ?: false
        if (info != null) {
            // Info for a different MAC is ignored unless no device is stored yet.
            if (deviceInfo == null || deviceInfo?.deviceMac == info.deviceMac) {
                deviceInfo = info
                deviceInfo?.isConnect = preConnect
            }
        }
    }

    fun updateInfo(info: BraceletAndUserInfoBean?) {
        if (info != null) {
            updateDeviceInfo(info.deviceInfo)
            userInfo = info.userInfo
            maxDataTimeInfo = info.maxDataTimeInfo
        }
    }

    fun updateDeviceInfo(name: String, deviceMac: String, isConnect: Boolean) {
        // A new MAC starts a fresh object, which drops the previous device's firmware, battery and
        // other fields.
        if (deviceInfo?.deviceMac != deviceMac) {
            deviceInfo = BraceletDeviceInfoBean()
        }
        deviceInfo?.deviceName = name
        deviceInfo?.deviceMac = deviceMac
        deviceInfo?.isConnect = isConnect
        // 蓝牙断开重置配置
        if (!isConnect) {
            config = BraceletConfigBean.createDefault()
        }
    }
}
