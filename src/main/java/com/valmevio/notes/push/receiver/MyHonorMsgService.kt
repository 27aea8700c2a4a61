/*
 * Receives Honor push callbacks. Data messages are only logged as JSON. Each new push token is
 * logged and passed to PushTokenStore as the registration id.
 */
package com.valmevio.notes.push.receiver

import com.google.gson.Gson
import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import push.PushTokenStore
import app.webbridge.AppLog

class MyHonorMsgService : HonorMessageService() {
    val tag = "ZT5-PUSH-MyHonorMsgService"
    val gson = Gson()

    override fun onMessageReceived(msg: HonorPushDataMsg) {
        AppLog.w(tag, "onMessageReceived:" + gson.toJson(msg))
    }

    override fun onNewToken(pushToken: String) {
        AppLog.w(tag, "onNewToken:$pushToken")
        PushTokenStore.setRegId(pushToken)
    }
}
