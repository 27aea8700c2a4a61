/*
 * Details of one bracelet; BraceletInfoBean matches devices by deviceMac, and isConnect starts
 * false.
 */
package com.valmevio.notes.bean.notes

class BraceletDeviceInfoBean(
    var deviceId: String? = null,
    var deviceMac: String? = null,
    var deviceName: String? = null,
    var firmwareVersion: String? = null,
    var battery: Int? = null,
    var lastSyncTime: String? = null,
    var bindTime: String? = null,
    var isConnect: Boolean = false
)
