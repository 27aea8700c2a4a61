/*
 * Receives vivo push callbacks. Transmission messages, foreground notifications and clicks are
 * only logged. The registration id is logged and stored through PushTokenStore, which the Honor
 * and Xiaomi receivers also write to.
 */
package com.valmevio.notes.push.receiver

import android.content.Context
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import push.PushTokenStore
import app.webbridge.AppLog

class VivoPushMessageReceiverImpl : OpenClientPushMessageReceiver() {
    private val TAG: String = "ZT5-PUSH-VivoPushMessageReceiver"

    //透传消息
    override fun onTransmissionMessage(context: Context, unvarnishedMessage: UnvarnishedMessage) {
        AppLog.d(TAG, " onTransmissionMessage= ${unvarnishedMessage.message}")
    }

    //通知透传消息, 应用在前台时透传消息默认不弹出通知栏消息
    override fun onForegroundMessageArrived(msg: UPSNotificationMessage) {
        AppLog.d(TAG, " 收到前台不展示消息 onForegroundMessageArrived= $msg")
    }

    //通知被用户点击事件触发
    override fun onNotificationMessageClicked(context: Context?, msg: UPSNotificationMessage?) {
        // Base handling runs before the log line, so the superclass receives every click.
        super.onNotificationMessageClicked(context, msg)
        AppLog.d(TAG, " onNotificationMessageClicked")
    }

    //当前客户端的 regId 信息
    override fun onReceiveRegId(context: Context, s: String) {
        AppLog.d(TAG, " onReceiveRegId= $s")
        // The id is stored exactly as received, with no empty check here.
        PushTokenStore.setRegId(s)
    }

}
