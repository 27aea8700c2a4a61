/*
 * Implements PushStrategy over the Xiaomi push client and caches the registration id in regId.
 * getToken returns the cached id, or reads it from MiPushClient inside a
 * suspendCancellableCoroutine and stores whatever it gets. initialize does nothing. register
 * starts registration with the app id and key.
 */
package push

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushClient
import com.valmevio.notes.base.MyApplication
import kotlinx.coroutines.suspendCancellableCoroutine
import app.webbridge.AppLog

class XiaomiPushStrategy : PushStrategy {
    private var regId: String? = null
    private val TAG = "ZT5-PUSH-XiaomiPushStrategy"
    override fun clearRegId() {
        regId = null
    }

    override fun enablePush(enable: Boolean) {
        if (enable)
            MiPushClient.enablePush(MyApplication.instance)
        else
            MiPushClient.disablePush(MyApplication.instance)
    }

    override suspend fun getToken(): String? {
        return regId
            ?: suspendCancellableCoroutine {
                // Any exception from the lookup resumes with null instead of reaching the caller.
                try {
                    val token = MyApplication.instance?.let { context ->
                        MiPushClient.getRegId(context)
                    }
                    AppLog.w(TAG, "getToken:$token")
                    // Storing a null token leaves the cache empty, so the next call reads again.
                    setRegId(token)
                    it.resume(token) {}
                } catch (e: Exception) {
                    it.resume(null) {}
                }
            }
    }

    override fun initialize(context: Context) {
    }

    override fun register() {
        AppLog.w(TAG, "register")
        MiPushClient.registerPush(
            MyApplication.instance,
            "YOUR_XIAOMI_APP_ID",
            "YOUR_XIAOMI_APP_KEY"
        )
    }

    override fun setRegId(regId: String?) {
        this.regId = regId
    }
}
