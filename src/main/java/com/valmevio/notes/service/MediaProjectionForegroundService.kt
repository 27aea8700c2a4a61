/*
 * Foreground service that holds a screen-capture projection so the device's own audio can be
 * recorded. A caller sends ACTION_START with the result code and data from the projection
 * permission prompt. The service then posts its notification, obtains the projection and hands it
 * to RecorderManager. ACTION_STOP stops the projection and the service. Any other intent,
 * including the null one after a sticky restart, just stops the service. The companion flag
 * records whether recording was started.
 */
package com.valmevio.notes.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import app.audio.RecorderManager
import app.webbridge.AppLog

/**
 * 内录的媒体投射服务
 */
class MediaProjectionForegroundService : LockScreenForegroundService() {
    companion object {
        const val CHANNEL_ID = "media_projection_service_channel"
        const val NOTIFICATION_ID = 3

        const val EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA"
        const val EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE"

        const val ACTION_START = "START_MEDIA_PROJECTION"
        const val ACTION_STOP = "STOP_MEDIA_PROJECTION"
        /**
         * An in-memory flag that is lost if the process dies; it is set only by the branches
         * below.
         */
        private var serviceRunning = false

        val isServiceRunning: Boolean
            get() = serviceRunning
    }

    /**
     * Kept so that ACTION_STOP can stop the same projection; it lives only as long as this service
     * instance.
     */
    private var mediaProjection: MediaProjection? = null

    override fun getChannelId(): String = CHANNEL_ID
    override fun getChannelDescription(): String = "内录通知"
    override fun getChannelName(): String = "内录通知"

    override fun getNotificationId(): Int = NOTIFICATION_ID
    override fun getContentTitle(): String = "屏幕录制中"
    override fun getContentText(): String = "正在录制屏幕的声音"

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Replaces the base onCreate, so the notification is posted only after a valid ACTION_START,
     * not as soon as the service is created.
     */
    override fun onCreate() {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                // A missing extra defaults to 0, which is RESULT_CANCELED, not RESULT_OK (-1), so
                // the call falls to the else branch.
                val resultCode = intent!!.getIntExtra(EXTRA_RESULT_CODE, 0)
                val resultData = intent.getParcelableExtra<Intent>(EXTRA_RESULT_DATA)
                AppLog.e("ZT6", "onStartCommand:$resultCode,$resultData")
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    // Foreground status comes before getMediaProjection, because recent Android
                    // versions require a running media-projection foreground service for that
                    // call.
                    showForegroundNotification()
                    val projectionManager =
                        getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    mediaProjection = projectionManager.getMediaProjection(resultCode, resultData)
                    AppLog.e("ZT6", "startMediaProjection-mediaProjection:$mediaProjection")
                    RecorderManager.startInnerRecord(mediaProjection)
                    serviceRunning = true
                } else {
                    // 权限被拒绝或失败
                    stopSelf()
                    serviceRunning = false
                }
            }
            ACTION_STOP -> {
                mediaProjection?.stop()
                mediaProjection = null
                stopForeground(true)
                stopSelf()
                serviceRunning = false
            }
            else -> {
                // Also reached on a null intent after a sticky restart: the projection cannot be
                // recreated without fresh permission data.
                stopSelf()
                serviceRunning = false
            }
        }
        return START_STICKY
    }
}
