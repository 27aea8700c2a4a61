/*
 * Converts text to audio files in the app cache's "audio" directory using the platform
 * TextToSpeech engine. Each request is keyed by its filename, which also serves as the utterance
 * ID. Its callback waits in a concurrent map until the progress listener reports done or error.
 * When the map becomes empty after a completion, the engine is shut down. synthesizeToFile then
 * treats a -1 result as an unavailable engine, rebuilds it through init, and retries once after
 * initialization succeeds.
 */
package app.webbridge

import app.webbridge.TtsInitWrapper as TtsInitListener
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log

import java.io.File
import java.util.concurrent.ConcurrentHashMap

class SpeechSynthesizer(val context: Context) {
    @JvmField val tag="ZT5-TTSFileUtils"
    private val cacheDir= context.cacheDir
    @JvmField var tts: TextToSpeech? = null
    /**
     * Keyed by the utterance ID, which is the output filename. A second request with the same
     * filename replaces the earlier callback.
     */
    private val pendingCallbacks = ConcurrentHashMap<String, (Boolean, File?) -> Unit>()


    init {

       // Creates the engine when the object is constructed, with no extra listener to notify.
       init(null)
    }
    @SuppressLint("NewApi")
    fun startSynthesis(text: String,
                       filename: String,
                       callback: (Boolean, File?) -> Unit): Int {
        AppLog.w(tag, "realSynthesizeToFile")
        val audioDir = FileUtil.getAppCacheDir(context, "audio")
        val file = File(audioDir, filename)
        val params = Bundle().apply {
            putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, filename)
        }

        // The callback is registered before synthesis starts and removed again if the engine does
        // not accept the request.
        pendingCallbacks[filename] = callback
        val flag = tts?.synthesizeToFile(text, params, file, filename)
        if (flag != TextToSpeech.SUCCESS) pendingCallbacks.remove(filename)


        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                Log.d(tag, "Synthesis started: $utteranceId")
            }

            override fun onDone(utteranceId: String?) {
                Log.d(tag, "Synthesis completed: $utteranceId")
                val id = utteranceId ?: return
                pendingCallbacks.remove(id)?.invoke(true, File(audioDir, id))
                // Once no callbacks are pending, the engine is shut down. Later requests then get
                // a -1 result and go through the re-initialization path.
                if (pendingCallbacks.isEmpty()) tts?.shutdown()
            }

            override fun onError(utteranceId: String?) {
                AppLog.e(tag, "Synthesis error: $utteranceId")
                utteranceId?.let { pendingCallbacks.remove(it) }?.invoke(false, null)
            }
            override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                super.onRangeStart(utteranceId, start, end, frame)
                // 这里的 start 和 end 是字符（Character）索引。
                // 它们告诉你正在播报文本中的哪一个范围。
                AppLog.e(tag, "播放进度更新: start=$start, end=$end")
            }
        })

        // If tts is null, the result is -1. This matches TextToSpeech.ERROR, so synthesizeToFile
        // treats both cases the same way.
        return flag ?: -1

    }
    fun init(listener: TextToSpeech.OnInitListener?) {
        // Shuts down any existing engine before creating a replacement, so only one instance is
        // held at a time.
        tts?.shutdown()
        tts = TextToSpeech(context, TtsInitListener(listener, this))
    }
    @SuppressLint("NewApi")
    fun synthesizeToFile(text: String,
                         fileName: String,
                         onComplete: (Boolean, File?) -> Unit) {
        AppLog.w(tag,"generateSpeech-synthesizeToFile")

        val code = startSynthesis(text, fileName, onComplete)
        AppLog.e(tag,"synthesizeToFile:${code}")
        // The engine is rebuilt and synthesis is retried only once. If the retry also fails, or
        // initialization fails, onComplete receives false.
        if (code == -1) {

            // 引擎不可用时重新初始化，初始化完成后再次合成
            init(object : TextToSpeech.OnInitListener {
                override fun onInit(status: Int) {
                    if (status == TextToSpeech.SUCCESS) {
                        // TTS 引擎初始化成功
                       val code= startSynthesis(text, fileName, onComplete)
                        if (code == -1) {
                            onComplete.invoke(false,null)
                        }
                    } else {
                        // TTS 引擎初始化失败
                        onComplete.invoke(false,null)
                    }
                }
            })
        }

    }


}
