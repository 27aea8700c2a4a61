/*
 * Records microphone audio to a file and reports a live level and the elapsed seconds through
 * optional callbacks. startRecording uses the path set earlier, or a new timestamped file in the
 * app cache directory. It then configures and starts a MediaRecorder and sets the shared
 * `recording` flag. While that flag holds, two main-thread loops run: one polls amplitude, the
 * other counts seconds. stopRecording releases the recorder, clears the flag and cancels both
 * loops, and clearRecording also deletes the file.
 */
package app.webbridge

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 状态管理：
 *  1. 开始录音
 *  2. 暂停录音
 *  3. 继续录音
 *  4. 结束录音
 *  5. 清除录音数据
 */
class AudioRecorder(private val context: Context) {
    /**
     * MAX_VOLUME caps the raw amplitude before it is divided by VOLUME_SCALE, so reported levels
     * range from 1 to 286; DELAY_INTERVAL is the polling period in milliseconds.
     */
    companion object {
        const val MAX_VOLUME = 2000
        const val MIN_VOLUME = 1
        const val DELAY_INTERVAL = 50.toLong()
        const val VOLUME_SCALE = 7.0F
    }

    /**
     * Seconds counted since the last start; both startRecording and stopRecording reset it to 0.
     */
    var duration: Int = 0
        internal set

    /** Main thread handler, job scope, volume listener */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs both loops on the main thread, so the listeners are invoked there.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    var volumeListener: ((Int) -> Unit)? = null
    var durationListener: ((duration: Int) -> Unit)? = null

    /** Recording status and output file path */
    internal var recording = false
    private var outputFile: String? = null

    /** Recording status related job, and recorder */
    private var volumeJob: Job? = null
    private var durationJob: Job? = null
    private var recorder: MediaRecorder? = null

    fun getOutputFile(): String? {
        return outputFile
    }

    fun setOutputFile(filePath: String) {
        outputFile = filePath
    }

    /**
     * Scales a raw amplitude down to a volume level of at least MIN_VOLUME
     */
    private fun disposeVolume(volume: Int): Int {
        // Example: amplitude 5000 is capped to 2000, and 2000 / 7 ≈ 285.7 rounds to 286; amplitude
        // 0 gives 0, which is raised to 1.
        return Math.round(volume.coerceAtMost(MAX_VOLUME) / VOLUME_SCALE).coerceAtLeast(MIN_VOLUME)
    }

    /**
     * Clear audio recording data
     */
    fun clearRecording() {
        // Stopping first releases the recorder before its file is deleted.
        stopRecording()
        outputFile?.let {
            val f = File(it)
            if (f.exists()) f.delete()
        }
        // Forgetting the path makes the next start create a new timestamped file.
        outputFile = null
    }

    fun pauseRecording() {
        if (recording) {
            recorder?.pause()
        }
    }

    fun resumeRecording() {
        if (recording) {
            recorder?.resume()
        }
    }

    /**
     * Start audio recording
     */
    fun startRecording() {
        val filePath = outputFile ?: run {
            val outDirectory = FileUtil.getAppCacheDir(context)
            val outDir = (File(outDirectory).apply { if (!exists()) mkdirs() })
            File(outDir, "audio_${System.currentTimeMillis()}.mp3").absolutePath.also {
                outputFile = it
            }
        }
        recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }

        // Source and format are set before the encoder and output file, the order MediaRecorder
        // requires before prepare.
        recorder!!.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(filePath)
        }
        try {
            duration = 0
            recorder!!.prepare()
            recorder!!.start()
            // Set before the loops are launched, since each loop exits as soon as it reads false.
            recording = true
            volumeJob = scope.launch {
                // Periodically report the scaled recording volume
                while (recording) {
                    // Falls back to 0, reported as level 1, if the recorder was cleared before
                    // this job is cancelled.
                    val amplitude = recorder?.maxAmplitude ?: 0
                    volumeListener?.invoke(disposeVolume(amplitude))
                    delay(DELAY_INTERVAL)
                }
            }
            durationJob = scope.launch {
                // Count the recording duration in seconds
                while (recording) {
                    // Waiting first means the first callback reports 1 after one full second.
                    delay(1000L)
                    duration++
                    durationListener?.invoke(duration)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // On failure the flag stays false and no loops are launched.
            recorder?.release()
            recorder = null
        }
    }

    /**
     * Stop recording
     */
    fun stopRecording() {
        duration = 0
        if (recording) {
            try {
                // Any exception from stop still leads to release, and the finally block always
                // clears the recorder and the flag.
                recorder?.stop()
                recorder?.release()
            } catch (e: Exception) {
                e.printStackTrace()
                recorder?.release()
            } finally {
                recorder = null
                recording = false
            }
        }
        // Cancelled even when not recording, so the loops end without waiting for their next flag
        // check.
        volumeJob?.cancel()
        durationJob?.cancel()
    }
}
