/*
 * Turns phone-state broadcasts into EventBus events. A ringing state posts a PhoneStateEvent
 * carrying EXTRA_STATE_RINGING, and an idle state posts one carrying EXTRA_STATE_IDLE. The
 * off-hook state is only logged. Other actions, and a missing or unknown state, produce nothing.
 */
package com.valmevio.notes.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.valmevio.notes.bean.event.PhoneStateEvent
import org.greenrobot.eventbus.EventBus
import app.webbridge.AppLog

/**
 * 描述：接收电话广播
 */
class PhoneStateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == "android.intent.action.PHONE_STATE") {
            val state =
                intent.getStringExtra(TelephonyManager.EXTRA_STATE) // 可以是 "IDLE"（空闲）、"RINGING"（响铃中，传入的电话未接）、"OFFHOOK"（摘机，包括呼出和通话状态）
            // The number is used only in the log message and is null when the extra is absent.
            val incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)

            // A null state matches no branch, so nothing is posted.
            when (state) {
                TelephonyManager.EXTRA_STATE_RINGING -> {// 来电响铃
                    EventBus.getDefault().post(PhoneStateEvent(TelephonyManager.EXTRA_STATE_RINGING))
                    AppLog.d("PhoneReceiver", "来电响铃: $incomingNumber");
                }

                TelephonyManager.EXTRA_STATE_OFFHOOK -> {// 电话接听
                    EventBus.getDefault()
                    AppLog.d("PhoneReceiver", "通话中");
                }

                TelephonyManager.EXTRA_STATE_IDLE -> {// 电话挂断
                    EventBus.getDefault().post(PhoneStateEvent(TelephonyManager.EXTRA_STATE_IDLE))
                    AppLog.d("PhoneReceiver", "电话挂断");
                }
            }
        }
    }
}
