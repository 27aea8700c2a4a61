package app.webbridge

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Plays one local or remote audio file with ExoPlayer: play, pause, stop, restart, seek by
 * seconds and speed steps from 0.5x to 2x, reporting the end of playback to a listener.
 */
class AudioPlayer(context: Context) {

    interface PlaybackCompletedListener {
        fun onPlaybackCompleted()
    }

    private val player: ExoPlayer = ExoPlayer.Builder(context).build()
    private var completedListener: PlaybackCompletedListener? = null
    private var speed = 1.0f

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) completedListener?.onPlaybackCompleted()
            }
        })
    }

    fun setPlaybackCompletedListener(listener: PlaybackCompletedListener) {
        completedListener = listener
    }

    fun setUri(uri: String) {
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    fun play() = player.play()

    fun pause() = player.pause()

    fun stop() = player.stop()

    fun restart() {
        player.seekTo(0)
        player.play()
    }

    fun release() = player.release()

    fun getSpeed(): Float = speed

    fun speedUp() = setSpeed((speed + 0.25f).coerceAtMost(2.0f))

    fun speedDown() = setSpeed((speed - 0.25f).coerceAtLeast(0.5f))

    fun fastForward(seconds: Int) = player.seekTo(player.currentPosition + seconds * 1000L)

    fun rewind(seconds: Int) = player.seekTo((player.currentPosition - seconds * 1000L).coerceAtLeast(0))

    private fun setSpeed(value: Float) {
        speed = value
        player.playbackParameters = PlaybackParameters(value)
    }
}
