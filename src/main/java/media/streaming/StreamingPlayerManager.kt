/*
 * Keeps at most one HttpStreamingAudioPlayer alive for the whole app, keyed by a source id chosen
 * by the caller. play() ignores a repeat of the current id. Otherwise it stops and releases the
 * old player, builds a Uri from the path, starts a new player and registers a completion callback
 * that stops and releases through this object. currentSourceId also serves as the playing flag, so
 * stop, release and completion all clear it, and afterwards the same id can be played again.
 */
package media.streaming

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.webbridge.AppLog
import java.io.File

/**
 * 流式音频播放器管理器
 * 用于统一管理音频播放器生命周期，支持播放、暂停、恢复、停止、释放等操作
 */
@SuppressLint("UnsafeOptInUsageError")
object StreamingPlayerManager{

    private var currentPlayer: HttpStreamingAudioPlayer? = null// 当前播放器
    private var currentSourceId: String? = null// 当前播放资源的 ID

    /**
     * 判断播放器是否在播放
     */
    fun isPlaying():Boolean{
        // True whenever an id is stored, even while paused, because pause() leaves currentSourceId
        // set; a null or empty id gives false.
        return (currentSourceId?.isNotEmpty() == true)
    }

    /**
     * 判断是否正在播放指定资源
     */
    fun isPlayingSource(sourceId:String):Boolean{
        return sourceId == currentSourceId
    }

    /**
     * 获取当前播放资源的 sourceId
     */
    fun getSourceId(): String? {
        return currentSourceId
    }

    /**
     * 暂停播放
     */
    fun pause(){
        currentPlayer?.pause()
    }

    /**
     * 恢复播放
     */
    fun resume(){
        currentPlayer?.resume()
    }

    /**
     * 播放指定资源（可为网络或本地路径）
     * @param context 上下文
     * @param sourceId 音频资源 ID（用于唯一标识）
     * @param pathOrUrl 资源地址或本地路径
     */
    fun play(context: Context, sourceId:String, pathOrUrl:String){
        // 已在播放相同资源，直接跳过
        if (sourceId == currentSourceId) {
            AppLog.i("ZT5-StreamingPlayerMgr", "当前 sourceId [$sourceId] 已在播放，跳过重复播放")
            return
        }

        AppLog.i("ZT5-StreamingPlayerMgr", "准备播放新资源 [$sourceId]: $pathOrUrl")

        // 停止并释放旧播放器
        currentPlayer?.stop()
        currentPlayer?.release()

        // 判断是否为网络资源或本地路径
        val uri = if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            Uri.parse(pathOrUrl)
        } else {
            Uri.fromFile(File(pathOrUrl))
        }

        // 创建并初始化新播放器
        val player = HttpStreamingAudioPlayer(context, uri, sourceId, pathOrUrl)
        player.play()

        currentPlayer = player
        // Runs on end, on error or on an unknown state; stop() and release() clear both fields, so
        // the next play() starts fresh for any id.
        player.setPlayCompleteListener {
            AppLog.w("ZT5-StreamingPlayerMgr", "playCompleteListener")
            stop()
            release()
        }
        currentSourceId = sourceId
    }


    /**
     * 停止播放，不释放播放器
     */
    fun stop(){
        currentPlayer?.stop()
        currentSourceId = null
    }

    /**
     * 完全释放播放器资源
     */
    fun release(){
        currentPlayer?.release()
        currentPlayer = null
        currentSourceId = null
        AppLog.i("ZT5-StreamingPlayerMgr", "播放器资源已释放")
    }
}
