/*
 * Implements PushStrategy over the vivo push client and caches the registration id in regId.
 * getToken returns the cached id if there is one. Otherwise it suspends, asks the push client, and
 * caches any non-empty result before resuming. register passes a TokenRegisterCallback built with
 * this strategy to VUpsManager. clearRegId empties the cache, so the next getToken asks the client
 * again.
 */
package push

import android.content.Context
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.vivo.push.ups.VUpsManager
import com.valmevio.notes.base.MyApplication
import kotlinx.coroutines.suspendCancellableCoroutine
import callback.TokenRegisterCallback

class VivoPushStrategy : PushStrategy {

    private var regId: String? = null
    override fun clearRegId() {
        regId = null
    }

    override fun enablePush(enable: Boolean) {
        if (enable)
            PushClient.getInstance(MyApplication.instance).turnOnPush { }
        else
            PushClient.getInstance(MyApplication.instance).turnOffPush { }
    }

    override suspend fun getToken(): String? {
        return regId
            ?: suspendCancellableCoroutine {
                MyApplication.instance?.let { context ->
                    PushClient.getInstance(context).getRegId(object : IPushQueryActionListener {
                        override fun onFail(errorCode: Int?) {
                            it.resume(null) {}
                        }

                        override fun onSuccess(result: String?) {
                            // A null or empty result is still returned but not cached, so the next
                            // call queries again.
                            if ((result != null) && result.isNotEmpty()) {
                                setRegId(result)
                            }
                            it.resume(result) {}
                        }
                    })
                }
            }
    }

    override fun initialize(context: Context) {
        // Privacy consent is passed as accepted before the client is initialized.
        val pushConfig = PushConfig.Builder().agreePrivacyStatement(true).build()
        PushClient.getInstance(context).initialize(pushConfig)
    }

    override fun register() {
        VUpsManager.getInstance().registerToken(
            MyApplication.instance, "YOUR_VIVO_APP_ID", "YOUR_VIVO_APP_KEY",
            "YOUR_VIVO_APP_SECRET", TokenRegisterCallback(this)
        )
    }

    override fun setRegId(regId: String?) {
        this.regId = regId
    }

}
