package util

/** Byte helpers for the bracelet's response payloads: big-endian unsigned numbers and hex text. */
object ByteConverter {
    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int = bytes.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }

    @JvmStatic
    fun byteToInt(b: Byte): Int = b.toInt() and 0xff

    @JvmStatic
    fun byteArrayToString(bytes: ByteArray): String = bytes.joinToString(" ") { "%02X".format(it) }
}
