/*
 * Records 16 kHz mono 16-bit audio from the microphone on a background thread and runs each chunk
 * through a native voice-activity check. Once speech is heard, it saves the raw samples and has
 * FFmpegKit encode them to MP3. onVoiceDetected receives the result for every chunk, and
 * onVoiceFileReady receives the encoded file when the FFmpeg session completes. The constructor
 * builds the recorder and fixes the raw file path. startRecording launches the loop, which stops
 * itself about 1.5 s after speech first appears.
 */
package com.valmevio.notes.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Process
import android.os.SystemClock
import com.arthenica.ffmpegkit.FFmpegKit
import app.webbridge.AppLog
import app.webbridge.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@SuppressLint("MissingPermission")
class VoiceActivityDetector(
    val context: Context,
    private val onVoiceDetected: (Boolean) -> Unit,
    private val onVoiceFileReady: (File) -> Unit
) {
    companion object {
        /** Loads the native voice-detection library (the companion's init) ahead of first use. */
        fun initialize() {}

        init {
            try {
                System.loadLibrary("native-lib")
                AppLog.e("ZT5", "success to load the library:")
            } catch (e: UnsatisfiedLinkError) {
                AppLog.e("ZT5", "Failed to load the library: ${e.message}")
            }
        }
    }

    /**
     * 320 samples at 16000 Hz make 20 ms of audio per chunk passed to the voice check.
     */
    private val audioBuffer = ShortArray(320)
    private val audioRecord: AudioRecord?
    private lateinit var audioFile: File
    private lateinit var fileOutputStream: FileOutputStream
    /**
     * The field is written by the caller's thread and read by the recording thread. Volatile makes
     * a stop visible to the loop.
     */
    @Volatile
    var isRecording = false
        private set
    /**
     * Once set, this stays true for the rest of the session, so later silent chunks are still
     * written to the file.
     */
    private var voiceDetected = false
    private var voiceStartTime: Long = 0
    @Volatile
    var mSpeaking = false

    /**
     * The native function reports whether the first readSize samples of audioData contain speech.
     */
    private external fun webRtcVad_Process(
        audioData: ShortArray,
        offsetInshort: Int,
        readSize: Int
    ): Boolean

    init {
        val minBufferSize = AudioRecord.getMinBufferSize(
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize * 2
        )

        val appRootDirectory = FileUtil.getAppCacheDir(context);
        val directory = File(appRootDirectory)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        // The name is fixed per instance, so starting again on the same instance overwrites this
        // file.
        audioFile = File(appRootDirectory, "audio_${System.currentTimeMillis()}.mp3")
    }

    fun startRecording() {
        isRecording = true
        voiceDetected = false
        voiceStartTime = 0

        // Each call starts a new thread running recordingLoop.
        Thread { recordingLoop() }.start()
    }

    fun stopRecording() {
        isRecording = false
        audioRecord?.stop()
    }

    private fun recordingLoop() {
        try {
            val recordingThreadPriority = Process.THREAD_PRIORITY_URGENT_AUDIO
            // Audio priority reduces the chance of buffer overruns while reading.
            Process.setThreadPriority(recordingThreadPriority)
            audioRecord?.startRecording()
            fileOutputStream = FileOutputStream(audioFile)
            while (isRecording) {
                // read on a ShortArray returns a count of samples, not bytes, so a full chunk
                // gives 320.
                val bytesRead = audioRecord?.read(audioBuffer, 0, audioBuffer.size) ?: continue
                // Invalid-operation and bad-value results skip the chunk. A zero or generic error
                // ends the loop.
                if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION || bytesRead == AudioRecord.ERROR_BAD_VALUE) {
                    continue
                }
                if (bytesRead == 0 || bytesRead == AudioRecord.ERROR) {
                    break
                }

                // Process audio data with VAD
                mSpeaking = webRtcVad_Process(audioBuffer, 0, bytesRead)
                onVoiceDetected.invoke(mSpeaking)
                if (mSpeaking) {
                    voiceDetected = true
                }

                if (voiceDetected) {
                    // Each sample is written low byte first, so 0x1234 becomes 0x34 then 0x12.
                    // This matches the s16le input format in the FFmpeg command.
                    val byteBuffer = ByteArray(bytesRead * 2) // 16-bit PCM
                    for (i in 0 until bytesRead) {
                        byteBuffer[i * 2] = (audioBuffer[i].toInt() and 0xFF).toByte()
                        byteBuffer[i * 2 + 1] = ((audioBuffer[i].toInt() shr 8) and 0xFF).toByte()
                    }
                    fileOutputStream.write(byteBuffer)
                    if (voiceStartTime == 0L) {
                        // The timer starts at the first voiced chunk, not at startRecording.
                        voiceStartTime = SystemClock.elapsedRealtime()
                    }
                }

                if (voiceDetected) {
                    // The limit counts from the first voiced chunk regardless of later silence.
                    // For example, speech at t=0 stops the session at the first chunk after t=1500
                    // ms.
                    if (SystemClock.elapsedRealtime() - voiceStartTime > 1500) {
                        val outputFile = File(
                            FileUtil.getAppCacheDir(context),
                            "generate-${audioFile.name}"
                        )
                        convertPcmToMp3(audioFile.absolutePath, outputFile.absolutePath)
                        // This sets isRecording to false, so the loop exits after the current
                        // iteration.
                        stopRecording()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The guard is needed because an exception before the stream opens leaves the
                // lateinit field unset.
                if (::fileOutputStream.isInitialized) {
                    fileOutputStream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun convertPcmToMp3(pcmFilePath: String, mp3FilePath: String) {

        // The input format, rate and channel count must match the recorder settings, since raw PCM
        // has no header.
        val command = "-f s16le -ar 16000 -ac 1 -i $pcmFilePath $mp3FilePath"
        val file = File(mp3FilePath)

        // An existing output is removed first, because FFmpeg does not overwrite a file without
        // -y.
        if (file.exists()) {
            file.delete()
        }
        // executeAsync returns at once. onVoiceFileReady is called from the completion callback
        // with the output path.
        val session = FFmpegKit.executeAsync(command) {
            onVoiceFileReady.invoke(File(mp3FilePath))
        }
        println("执行日志：" + session.allLogs)

    }
}
