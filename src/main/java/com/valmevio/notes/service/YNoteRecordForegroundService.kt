/*
 * Foreground service shown while a note is being recorded. It mirrors the analysis service, with
 * notification id 1 and its own content text. The companion start helper logs both running flags
 * and starts the service only when neither service is flagged running. Stop always clears the
 * flag.
 */
package com.valmevio.notes.service

import android.content.Context
import android.content.Intent
import app.webbridge.AppLog
import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication

/**
 * 录制的
 */
class YNoteRecordForegroundService : LockScreenForegroundService() {
    companion object {
        const val NOTIFICATION_ID_RECORD = 1
        /**
         * Set when a start is requested and cleared on stop; it is not updated if the system kills
         * the service.
         */
        private var recordServiceRunning = false
        private val logTag2 = "ZT5-YNoteRecordForegroundService"
        val isServiceRunning: Boolean
            get() = recordServiceRunning

        fun createIntent(context: Context): Intent =
            Intent(context, YNoteRecordForegroundService::class.java)

        fun startForegroundService(context: Context) {
            AppLog.e(
                logTag2, "startForegroundService:${
                    YNoteAnalysisForegroundService.isServiceRunning
                },$isServiceRunning"
            )
            // For example, if analysis is flagged and recording is not, the condition is false and
            // no intent is sent.
            if (!YNoteAnalysisForegroundService.isServiceRunning && !isServiceRunning) {
                context.startForegroundService(createIntent(context))
                recordServiceRunning = true
            }
        }

        fun stopForegroundService(context: Context) {
            context.stopService(Intent(context, YNoteRecordForegroundService::class.java))
            recordServiceRunning = false
        }
    }

    override fun getNotificationId(): Int = NOTIFICATION_ID_RECORD
    override fun getContentTitle(): String =
        MyApplication.instance.getString(R.string.notify_record_title)
    override fun getContentText(): String =
        MyApplication.instance.getString(R.string.notify_record_content)
}
