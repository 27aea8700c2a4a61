package app.crypto

/**
 * Holds the signed-in user's note-encryption key for this run; "" while none is known.
 */
object EncryptKeyStore {
    var encryptKey: String = ""
        @JvmName("encryptKeyValue") get
        @JvmName("storeEncryptKey") set

    fun getEncryptKey(): String = encryptKey

    fun setEncryptKey(key: String) {
        encryptKey = key
    }

    fun clear() {
        encryptKey = ""
    }
}
