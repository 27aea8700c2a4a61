package callback

import app.webbridge.AppLog
import com.vivo.push.listener.IPushQueryActionListener
import push.PushStrategy

/**
 * Hands the registration id that vivo's token registration answers to the strategy that asked.
 */
class TokenRegisterCallback(private val strategy: PushStrategy) : IPushQueryActionListener {
    override fun onSuccess(result: String?) {
        strategy.setRegId(result)
    }

    override fun onFail(errorCode: Int?) {
        AppLog.w("ZT5-PUSH-TokenRegisterCallback", "registerToken failed:$errorCode")
    }
}
