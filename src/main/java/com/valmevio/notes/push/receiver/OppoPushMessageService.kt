/*
 * Passes OPPO compatible data messages to the base service, replacing the given context with its
 * application context first.
 */
package com.valmevio.notes.push.receiver

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

class OppoPushMessageService : CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context.applicationContext, message)
    }
}
