package app.webbridge

import java.security.MessageDigest

/**
 * Lower-case hex MD5 digests, used for cache file names and request signatures.
 */
object Md5Util {
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun getDeviceIdMD5(deviceId: String): String = getMD5(deviceId)
}
