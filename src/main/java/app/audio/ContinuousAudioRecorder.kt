/*
 * start builds an AudioRecord, sets the status to recording and runs capture on its own thread.
 * That loop reads 100 ms blocks, writes each to the full PCM file and to a one-second buffer, and
 * passes every filled buffer to handOn before ticking. pause, resume and stop only change
 * recordStatus, which the loop checks between reads. A MediaProjection must be set before start,
 * because the source is chosen when the AudioRecord is built.
 */
package app.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Build
import app.webbridge.AppLog
import app.webbridge.FileUtil
import java.io.File
import java.io.FileOutputStream

/**
 * The recorder behind RecorderManager: captures 16 kHz mono 16-bit PCM from the microphone, or what
 * the phone plays through a MediaProjection, into one full recording, hands each second on as an
 * MP3 chunk, ticks once a second and finishes on stop or when the maximum duration is reached.
 */
@SuppressLint("MissingPermission")
class ContinuousAudioRecorder(
    private val context: Context,
    val audioSourceType: Int,
    private val dataAction: (String) -> Unit,
    private val onTickAction: (Int) -> Unit,
    private val onFinishedAction: () -> Unit
) {
    companion object {
        private const val TAG = "ZT5-ContinuousAudioRecorder"
        private const val SAMPLE_RATE = 16000
        /**
         * Two bytes per 16-bit mono sample: 16000 times 2 gives 32000 bytes per second.
         */
        private const val BYTES_PER_SECOND = SAMPLE_RATE * 2

        /** The longest recording in ms; Settings switches it. */
        var recorderMaxDuration = 3 * 60 * 60 * 1000
    }

    private var mediaProjection: MediaProjection? = null
    private var thread: Thread? = null

    /** Set by release(): a released recording (discarded) no longer calls onFinishedAction. */
    @Volatile
    private var released = false

    /** 0 idle or stopped, 1 recording, -1 paused. */
    @Volatile
    var recordStatus = 0
        private set
    val isRecording get() = recordStatus == 1
    val isPause get() = recordStatus == -1

    /** Seconds recorded so far. */
    @Volatile
    var recordDuration = 0
        private set
    var isTimeRunsUp = false
        private set
    var fullRecordingPath: String? = null
        private set

    fun setMediaProjectionPermission(projection: MediaProjection?) {
        mediaProjection = projection
    }

    fun start() {
        if (recordStatus != 0) return
        val stamp = System.currentTimeMillis()
        fullRecordingPath = File(FileUtil.getAppRecordDir(context), "full_recording_$stamp.pcm").absolutePath
        val record = buildAudioRecord()
        record.startRecording()
        // The status is set before the thread starts; otherwise the loop's first check would see 0
        // and end at once.
        recordStatus = 1
        thread = Thread({ capture(record, stamp) }, "continuous-recorder").apply { start() }
    }

    fun pause() {
        if (recordStatus == 1) recordStatus = -1
    }

    fun resume() {
        if (recordStatus == -1) recordStatus = 1
    }

    /** Ends the capture; the last chunk is handed on and onFinishedAction runs on the capture thread. */
    fun stop() {
        if (recordStatus != 0) recordStatus = 0
    }

    fun release() {
        // released is set before stop, so the capture loop skips onFinishedAction when it ends.
        // release does not wait for the thread.
        released = true
        stop()
        thread = null
        mediaProjection = null
    }

    private fun buildAudioRecord(): AudioRecord {
        val format = AudioFormat.Builder()
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setSampleRate(SAMPLE_RATE)
            .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
            .build()
        // The buffer holds at least 100 ms (3200 bytes), or the device minimum if that is larger.
        val bufferSize = maxOf(
            AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT),
            BYTES_PER_SECOND / 10
        )
        val builder = AudioRecord.Builder().setAudioFormat(format).setBufferSizeInBytes(bufferSize)
        val projection = mediaProjection
        // Playback capture needs the submix source type, a projection and Android 10 or later;
        // every other case records the microphone.
        if (audioSourceType == MediaRecorder.AudioSource.REMOTE_SUBMIX && projection != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setAudioPlaybackCaptureConfig(AudioPlaybackCaptureConfiguration.Builder(projection).build())
        } else {
            builder.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        return builder.build()
    }

    private fun capture(record: AudioRecord, stamp: Long) {
        // Each read takes up to 3200 bytes, 100 ms of audio, so ten full reads fill one chunk.
        val buffer = ByteArray(BYTES_PER_SECOND / 10)
        val chunk = java.io.ByteArrayOutputStream()
        var chunkIndex = 0
        var recordedBytes = 0L
        try {
            FileOutputStream(fullRecordingPath).use { full ->
                while (recordStatus != 0) {
                    val read = record.read(buffer, 0, buffer.size)
                    // A negative count is an AudioRecord error and ends the loop; the partial
                    // chunk is still handed on afterwards.
                    if (read < 0) break
                    // While paused, blocks are read and dropped, so no paused audio reaches either
                    // file. An empty read sleeps 10 ms instead of spinning.
                    if (read == 0 || recordStatus != 1) {
                        if (read == 0) Thread.sleep(10)
                        continue
                    }
                    full.write(buffer, 0, read)
                    chunk.write(buffer, 0, read)
                    recordedBytes += read
                    if (chunk.size() >= BYTES_PER_SECOND) {
                        handOn(chunk, stamp, chunkIndex++)
                        // The duration counts whole seconds of kept audio: 96000 bytes give 3.
                        recordDuration = (recordedBytes / BYTES_PER_SECOND).toInt()
                        onTickAction(recordDuration)
                    }
                    // Long math avoids overflow. The 3-hour default, 10,800,000 ms, is reached at
                    // 345,600,000 bytes, and that times 1000 exceeds the Int range.
                    if (recordedBytes * 1000 / BYTES_PER_SECOND >= recorderMaxDuration) {
                        isTimeRunsUp = true
                        recordStatus = 0
                    }
                }
                // Whatever is left after a stop, an error or the time limit goes out as a shorter
                // last chunk, numbered after the last full one.
                if (chunk.size() > 0) handOn(chunk, stamp, chunkIndex)
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "capture failed: ${e.message}", e)
        } finally {
            // This resets the status and frees the AudioRecord even when writing throws. After a
            // logged failure the finish callback still runs unless the recorder was released.
            recordStatus = 0
            record.stop()
            record.release()
        }
        if (!released) onFinishedAction()
    }

    /** Writes the chunk as MP3 and hands its path on. */
    private fun handOn(chunk: java.io.ByteArrayOutputStream, stamp: Long, index: Int) {
        val dir = FileUtil.getAppRecordCacheDir(context)
        val pcm = File(dir, "chunk_${stamp}_$index.pcm")
        pcm.writeBytes(chunk.toByteArray())
        // The buffer is emptied once its bytes are on disk, so the next second starts fresh even
        // if conversion fails.
        chunk.reset()
        val mp3 = File(dir, "chunk_${stamp}_$index.mp3")
        // dataAction gets only MP3s that converted and exist; a failed chunk is logged and not
        // handed on.
        if (FileUtil.convertPcmToMp3(pcm.absolutePath, mp3.absolutePath) && mp3.exists()) {
            dataAction(mp3.absolutePath)
        } else {
            AppLog.e(TAG, "chunk $index was not converted")
        }
    }
}
