/*
 * Foreground service shown while a note is being analysed. It uses the shared lock-screen channel
 * with its own notification id and with text taken from resources. Companion helpers start and
 * stop it and keep an in-process running flag. Start is skipped while either this service or the
 * record service is flagged, so the helpers start at most one of the two. A separate check asks
 * the system for running services by class name.
 */
package com.valmevio.notes.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import app.webbridge.AppLog
import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication

class YNoteAnalysisForegroundService : LockScreenForegroundService() {
    companion object {
        const val NOTIFICATION_ID_ANALYSIS = 2
        /**
         * Set when a start is requested, not when the service actually starts; it is not cleared
         * if the system kills the service.
         */
        private var analysisServiceRunning = false
        val isServiceRunning: Boolean
            get() = analysisServiceRunning
        
        fun createIntent(context: Context): Intent =
            Intent(context, YNoteAnalysisForegroundService::class.java)

        fun startForegroundService(context: Context) {
            if (!YNoteRecordForegroundService.isServiceRunning && !isServiceRunning) {
                context.startForegroundService(createIntent(context))
                analysisServiceRunning = true
            }
        }

        fun stopForegroundService(context: Context) {
            context.stopService(Intent(context, YNoteAnalysisForegroundService::class.java))
            // Cleared even if the service was not running.
            analysisServiceRunning = false
            AppLog.e("ZT5", "-STOP-$isServiceRunning")
        }

        /**
         * 判断 service 是否正在运行
         */
        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Int.MAX_VALUE sets no limit on list length; on recent Android versions this returns
            // only the caller's own services.
            val services = activityManager.getRunningServices(Int.MAX_VALUE)
            for (service in services) {
                if (service.service.className == serviceClass.name) {
                    return true
                }
            }
            return false
        }
    }

    override fun getNotificationId(): Int = NOTIFICATION_ID_ANALYSIS
    override fun getContentTitle(): String =
        MyApplication.instance.getString(R.string.notify_record_title)
    override fun getContentText(): String =
        MyApplication.instance.getString(R.string.notify_analysis_content)
}
