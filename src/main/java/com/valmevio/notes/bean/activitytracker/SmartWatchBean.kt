/*
 * Describes a watch found by a scan, and defines equality and hash on name and address only. Two
 * sightings of one watch with different signal strength compare equal, so a set keeps a single
 * entry.
 */
package com.valmevio.notes.bean.activitytracker

/**
 * 搜索到的手表
 */
data class SmartWatchBean(
    val deviceName: String,   // 手表名称。
    val deviceAddress: String?,     // 手表id
    val rssi: Int             // 信号强度
) {

    // 信号强度不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SmartWatchBean
        if (deviceName != other.deviceName) return false
        if (deviceAddress != other.deviceAddress) return false
        return true
    }

    override fun hashCode(): Int {
        var result = deviceName.hashCode()
        // A null address hashes as 0, matching equals, which treats two null addresses as equal.
        result = 31 * result + (deviceAddress?.hashCode() ?: 0)
        return result
    }
}
