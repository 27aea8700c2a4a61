/*
 * Keeps one random UUID per install in MMKV under a fixed key and creates it on first read.
 * getDeviceId and regenerateUuid both go through getOrCreateDeviceUuid, and hasUuid reads the same
 * key without creating a value.
 */
package app.webbridge

import com.valmevio.notes.util.MMKVUtil
import java.util.UUID

object DeviceIdManager {

    @JvmStatic
    fun getOrCreateDeviceUuid(): String {
        // 1. Try to retrieve the existing UUID from MMKV
        val existingUuid = MMKVUtil.mmkv.decodeString("KEY_DEVICE_UUID", "")

        // An empty stored string counts as absent, so a new UUID replaces it rather than being
        // returned.
        return if (!existingUuid.isNullOrEmpty()) {
            AppLog.i("DeviceIdManager", "Retrieved existing device UUID: $existingUuid")
            existingUuid
        } else {
            // 2. If it doesn't exist, generate a new one and store it
            val newUuid = UUID.randomUUID().toString()
            MMKVUtil.put("KEY_DEVICE_UUID", newUuid)
            AppLog.i("DeviceIdManager", "Generated and stored new device UUID: $newUuid")
            newUuid
        }
    }

    fun clearUuid() {
        MMKVUtil.remove("KEY_DEVICE_UUID")
        AppLog.i("DeviceIdManager", "Device UUID has been cleared.")
    }

    fun getDeviceId(): String {
        return getOrCreateDeviceUuid()
    }

    fun hasUuid(): Boolean {
        return !MMKVUtil.mmkv.decodeString("KEY_DEVICE_UUID", "").isNullOrEmpty()
    }

    fun regenerateUuid(): String {
        // Removing the key first makes the lookup take the generate-and-store branch.
        clearUuid()
        return getOrCreateDeviceUuid()
    }
}
