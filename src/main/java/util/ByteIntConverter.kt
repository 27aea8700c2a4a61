package util

/** Reads a big-endian unsigned number of up to four bytes from a bracelet payload. */
object ByteIntConverter {
    @JvmStatic
    fun bytes2Int(bytes: ByteArray): Int = ByteConverter.bytesToInt(bytes)
}
