/*
 * Plays one audio Uri with a newly built ExoPlayer and reports the end of playback to the rest of
 * the app. play() builds the player with a progressive media source, starts it, and then attaches
 * a listener. Three cases run the optional completion callback and post a PlayStatusEvent carrying
 * filePath and true: the ended state, any state other than idle, buffering or ready, and any
 * playback error. pause, resume and stop act on whichever player is stored, and do nothing before
 * play() or after release().
 */
package media.streaming

import android.content.Context
import android.net.Uri
import app.webbridge.AppLog
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.valmevio.notes.bean.event.PlayStatusEvent
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import org.greenrobot.eventbus.EventBus
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer

/**
 * 基于 HTTP 协议的音频流式播放器封装类
 */
class HttpStreamingAudioPlayer(
    private val context: Context,
    private val uri: Uri,                  // 资源的 URI
    private val id: String,                // 资源唯一标识
    private val filePath: String,          // 资源路径（本地路径或网络地址）
) {
    private val TAG = "ZT5-HttpStreamingAudioPlayer"

    /**
     * Null until play() runs, and null again after release(); every control method reaches it
     * through a safe call.
     */
    private var player: ExoPlayer? = null         // 播放器实例
    /**
     * Read only when an event arrives, so a listener set after play() still receives later end or
     * error events.
     */
    private var playCompleteListener: (() -> Unit)? = null // 播放完成回调

    /**
     * 初始化并播放媒体资源
     */
    fun play() {
        // Halts a player left from an earlier play() on this instance before the reference is
        // replaced; this only stops it, and release() is the call that frees it.
        stop()

        AppLog.i(TAG, "开始播放：$uri")

        // 创建播放器实例
        val newPlayer = ExoPlayer.Builder(context).build()

        // 构建媒体项和媒体源
        val mediaItem = MediaItem.fromUri(uri)
        val dataSourceFactory = DefaultDataSource.Factory(context)
        // ProgressiveMediaSource handles a single media file, and DefaultDataSource picks a file
        // or HTTP reader from the Uri scheme, so local paths and web addresses share this path.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

        // 设置媒体源并准备播放
        newPlayer.apply {
            setMediaSource(mediaSource)
            prepare()
            play()
        }

        // 添加播放状态监听器
        newPlayer.addListener(object : Player.Listener {
            /**
             * 监听播放状态变化
             */
            override fun onPlaybackStateChanged(state: Int) {
                // These numbers are Media3's Player.STATE_IDLE (1), STATE_BUFFERING (2),
                // STATE_READY (3) and STATE_ENDED (4); the resulting text is used only in the log
                // line below.
                val stateString = when (state) {
                    1 -> "空闲"
                    2 -> "缓冲中"
                    3 -> "准备就绪"
                    4 -> {
                        // 播放结束，触发回调并发送事件
                        playCompleteListener?.invoke()
                        EventBus.getDefault().post(PlayStatusEvent(filePath, true))
                        "播放完成"
                    }
                    else -> {
                        // 未知状态同样按播放结束处理
                        playCompleteListener?.invoke()
                        EventBus.getDefault().post(PlayStatusEvent(filePath, true))
                        "未知"
                    }
                }
                AppLog.i(TAG, "id:$id 播放状态: $stateString")
            }

            /**
             * 监听播放异常
             */
            override fun onPlayerError(error: PlaybackException) {
                // Errors are logged and then handled like the end of playback, so the completion
                // callback and the event both fire.
                AppLog.e(TAG, "id:$id 播放出错: ${error.message}")
                playCompleteListener?.invoke()
                EventBus.getDefault().post(PlayStatusEvent(filePath, true))
            }
        })
        // Stored only after setup, so from here on pause, resume and stop on this instance reach
        // the new player.
        player = newPlayer
    }

    /**
     * 暂停播放
     */
    fun pause() {
        player?.pause()
        AppLog.i(TAG, "暂停播放")
    }

    /**
     * 恢复播放
     */
    fun resume() {
        player?.play()
        AppLog.i(TAG, "恢复播放")
    }

    /**
     * 停止播放
     */
    fun stop() {
        player?.stop()
        AppLog.i(TAG, "播放器已停止")
    }

    /**
     * 完全释放播放器资源
     */
    fun release() {
        player?.release()
        player = null
        AppLog.i(TAG, "播放器已释放")
    }

    /**
     * 获取播放完成回调
     */
    fun getPlayCompleteListener(): (() -> Unit)? {
        return playCompleteListener
    }

    /**
     * 设置播放完成回调
     */
    fun setPlayCompleteListener(listener: (() -> Unit)?) {
        this.playCompleteListener = listener
    }
}
