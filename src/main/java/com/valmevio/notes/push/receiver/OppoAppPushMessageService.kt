/*
 * Receives OPPO data messages and passes each one unchanged to the base callback service, adding
 * no handling of its own.
 */
package com.valmevio.notes.push.receiver

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService

class OppoAppPushMessageService : DataMessageCallbackService() {

    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context, message)
    }

}
