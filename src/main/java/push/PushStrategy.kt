package push

import android.content.Context

/**
 * One device maker's push service as the app uses it: set up, register, switch on or off, and the
 * registration id its SDK hands back.
 */
interface PushStrategy {
    fun clearRegId()

    fun enablePush(enable: Boolean)

    suspend fun getToken(): String?

    fun initialize(context: Context)

    fun register()

    fun setRegId(regId: String?)
}
