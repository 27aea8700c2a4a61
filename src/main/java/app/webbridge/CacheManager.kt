package app.webbridge

import app.crypto.EncryptKeyStore
import com.valmevio.notes.bean.LoginInfo

/**
 * Clears what is kept on the device for the logged-in user: the cached login and the note key.
 */
object CacheManager {
    fun clear() {
        LoginInfo.clear()
        EncryptKeyStore.clear()
    }
}
