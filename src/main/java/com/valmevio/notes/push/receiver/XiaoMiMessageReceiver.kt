/*
 * Handles Xiaomi push callbacks and keeps the latest registration id, topic and alias in instance
 * fields. Only a successful register result in onCommandResult forwards the id to PushTokenStore.
 * onReceiveRegisterResult records it in mRegId alone. Pass-through messages update the topic or
 * alias, and the remaining callbacks only log.
 */
package com.valmevio.notes.push.receiver

import android.content.Context
import android.text.TextUtils
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import push.PushTokenStore
import app.webbridge.AppLog

class XiaoMiMessageReceiver : PushMessageReceiver() {
    private val TAG = "ZT5-PUSH-XiaoMiMessageReceiver"
    private var mRegId: String? = null
    private var mTopic: String? = null
    private var mAlias: String? = null

    companion object {}

    // 接收服务器推送的透传消息
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        AppLog.v(
            TAG,
            "onReceivePassThroughMessage is called. $message"
        )
        // Topic takes priority over alias. A message with both set updates only mTopic, and a
        // message with neither changes nothing.
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        }
    }

    // 接收服务器推送的通知消息，用户点击后触发
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        AppLog.v(
            TAG,
            "onNotificationMessageClicked is called. $message"
        )
    }

    // 接收客户端向服务器发送命令消息后返回的响应
    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        AppLog.v(
            TAG,
            "onCommandResult is called. $message"
        )

        val command = message.command
        val arguments = message.commandArguments
        // takeIf guards against a null or short argument list. An empty list gives null for both
        // values, and a one-element list gives only cmdArg1.
        val cmdArg1 = arguments?.takeIf { it.isNotEmpty() }?.get(0)
        val cmdArg2 = arguments?.takeIf { it.size > 1 }?.get(1)

        if ("register" == command) {
            // Only result code 0 updates the id. Any other code leaves both mRegId and the stored
            // token unchanged.
            if (message.resultCode == 0L) {
                mRegId = cmdArg1
                PushTokenStore.setRegId(mRegId)
            }
        }
    }

    // 接收客户端向服务器发送注册命令消息后返回的响应
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        AppLog.v(TAG, "onReceiveRegisterResult is called. $message")
        val command = message.command
        val arguments = message.commandArguments
            var cmdArg1: String? = null
        if (arguments != null && arguments.isNotEmpty()) {
            cmdArg1 = arguments[0]
        }

        if ("register" == command) {
            if (message.resultCode == 0L) {
                // Unlike onCommandResult, this path never calls PushTokenStore, so the id stays
                // local to this receiver instance.
                mRegId = cmdArg1
            }
        }
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        AppLog.v(
            TAG,
            "onNotificationMessageArrived is called. $message"
        )
    }

}
