/*
 * Base for foreground services that post a high-importance notification visible on the lock
 * screen. On creation it registers a silent, badge-free channel and posts a notification whose tap
 * reopens the home activity, then promotes the service to the foreground. Subclasses supply the
 * notification id, title and text, and may override the channel id, name and description. The
 * channel and the notification are built with the same channel id. onStartCommand ignores its
 * intent and asks the system to restart the service after it is killed.
 */
package com.valmevio.notes.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.webbridge.AppLog
import com.valmevio.notes.R
import com.valmevio.notes.ui.HomeV3Activity

abstract class LockScreenForegroundService : Service() {
    companion object {
        const val CHANNEL_ID = "channel_ynote_lock_screen"
    }

    /**
     * Built from the runtime subclass name, so each concrete service logs under its own tag.
     */
    private val logTag = "ZT5-${javaClass.simpleName}"

    /**
     * 通知渠道的 描述信息
     */
    open fun getChannelDescription(): String = "闪屏,通知"

    /**
     * 通知渠道的名称
     */
    open fun getChannelName(): String = "笔记生成"

    /**
     * Subclasses that keep this default share one channel and its settings.
     */
    open fun getChannelId(): String = CHANNEL_ID

    /**
     * Passed to startForeground; the subclasses shown use 1, 2 and 3, so their notifications do
     * not replace each other.
     */
    abstract fun getNotificationId(): Int

    /**
     * 通知的标题
     */
    abstract fun getContentTitle(): String

    /**
     * 通知内容
     */
    abstract fun getContentText(): String

    /**
     * 展示 Notification
     * 注意,要允许 显示在 锁屏界面
     */
    fun showForegroundNotification() {
        val channel = NotificationChannel(
            getChannelId(),
            getChannelName(),
            NotificationManager.IMPORTANCE_HIGH // 锁屏运行比较重要,允许显示在 锁屏界面
        ).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC // <-- 允许在锁屏界面显示通知
            // Sound and vibration are switched off, so the high importance shows the notification
            // without an alert tone or buzz.
            setSound(null, null)
            enableVibration(false)
            vibrationPattern = longArrayOf(0)
            lightColor = Color.TRANSPARENT
            setShowBadge(false)
            description = getChannelDescription()
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Re-creating an existing channel id does not change its importance or sound, so repeated
        // calls on each service start are harmless.
        notificationManager.createNotificationChannel(channel)

        val notificationIntent = Intent(this, HomeV3Activity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Request code 0 with UPDATE_CURRENT means every subclass shares one PendingIntent for the
        // home activity; FLAG_IMMUTABLE is required on recent Android versions.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val notification = NotificationCompat.Builder(this, getChannelId())
            .setContentTitle(getContentTitle())
            .setContentText(getContentText())
            .setSmallIcon(R.drawable.icon_logo)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(false)
            .build()
        // After startForegroundService the service must call this within a short time limit, or
        // the system stops the app.
        startForeground(getNotificationId(), notification)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        AppLog.w(logTag, "Service-onCreate")
        // Runs on creation, so the foreground notification is up before any start command is
        // handled.
        showForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY makes the system recreate the service after it is killed and call this with
        // a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.e(logTag, "Service-onDestroy")
    }
}
