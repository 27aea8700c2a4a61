/*
 * Runs one recording at a time as a process-wide singleton, from either the microphone or, with a
 * MediaProjection, the device's remote submix audio. startRecorder wires a ContinuousAudioRecorder
 * to a ContinuousAudioProcessor. Recorded chunks flow into the processor, which hands each chunk
 * file back to sendToText for transcription on an IO coroutine. Each result is stored in
 * RecordingDataStore and fanned out to every registered RecorderListener2. When the recorder
 * finishes, listeners are told, and the collected text is turned into HTML and posted on EventBus
 * as a draft note. release() clears the recorder so the next start builds a new one, and cancels
 * pending transcriptions, but listeners survive it.
 */
package app.audio

import android.annotation.SuppressLint
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.event.FileAnalysisEvent
import app.repository.ChatRepository
import app.repository.audioToText
import app.upload.FileUploadManager
import app.webbridge.DateUtils
import app.webbridge.AppLog as MyLog
import app.webbridge.RecordingTimeFormatter as TimeFormatUtils
import app.webbridge.UuidGenerator as UuidUtils
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object RecorderManager {
    internal val TAG = "ZT5-RecorderManager"
    /**
     * Shared by every transcription request sent from sendToText.
     */
    internal val chatRepository: ChatRepository = ChatRepository()
    /**
     * Replaced only when startRecorder passes its status check; release() clears it, and the
     * read-only properties below fall back to defaults while it is null.
     */
    private var recorder: ContinuousAudioRecorder? = null
    /**
     * Null before the first start and after release(); every read through it then yields an empty
     * list or null.
     */
    internal var session: ContinuousAudioProcessor? = null

    /**
     * Created anew on each start and cancelled only by release(), which drops any transcription
     * still in flight.
     */
    private var scope: CoroutineScope? = null
    /**
     * Copied into the draft built by notifyJumpAnalysisPage and reset to empty by release().
     */
    var remark: String = ""
    /**
     * Copy-on-write set: iteration in the emit functions works on a snapshot, so a listener may
     * add or remove listeners inside its callback.
     */
    private val listeners = CopyOnWriteArraySet<RecorderListener2>()
    private var mediaProjection: MediaProjection? = null // 屏幕录音采集权限要用
    /**
     * Set by the two public start functions just before startRecorder reads it.
     */
    private var audioSource: Int = MediaRecorder.AudioSource.MIC//1 表示麦克风录音//录音类型

    /**
     * 开始麦克风录制
     */
    fun startRecord() {
        // Cleared so a projection left over from an earlier inner recording is not handed to the
        // microphone recorder.
        mediaProjection=null
        audioSource = MediaRecorder.AudioSource.MIC
        startRecorder()
    }

    fun pause() {
        recorder?.pause()
    }

    fun resume() {
        recorder?.resume()
    }

    fun stop() {
        recorder?.stop()
    }

    fun release() {
        // Listeners are kept here, so registered callers must remove themselves or call
        // clearAllListeners.
        isNeedPlay = false
        recorder?.release()
        recorder = null
        session = null

        scope?.cancel()
        scope = null
        remark = ""

        ImageUploadManager.release()
        FileUploadManager.release()
    }

    /**
     * Without a session each read returns a new empty list, so anything written to it is lost.
     */
    val detailedTextChunks get() = session?.getDetailedTextChunks() ?: mutableListOf()
    val pendingTextChunks get() = session?.getPendingTextChunks() ?: mutableListOf()
    val lastFile get() = session?.getLastFile()
    var isNeedPlay: Boolean = false

    val isRecording get() = recorder?.isRecording ?: false

    val recordStatus get() = recorder?.recordStatus ?: 0

    /**
     * Both source checks are false when no recorder exists, since null never equals a source
     * constant.
     */
    val isRecord get() = recorder?.audioSourceType == MediaRecorder.AudioSource.MIC

    val isInnerRecord get() = recorder?.audioSourceType == MediaRecorder.AudioSource.REMOTE_SUBMIX
    val recordDuration get() = recorder?.recordDuration

    /**
     * Returns null rather than false when there is no recorder.
     */
    fun isTimeRunsUp() = recorder?.isTimeRunsUp
    fun isPause() = recorder?.isPause ?: false

    // 暂停或恢复录制
    //
    //在 recorder 不为 null 的前提下：
    //
    // 如果录制状态是 已启动（STATUS_START）：
    //
    //调用 recorder.pause() 暂停录制，
    //
    //并返回 true，表示状态已处理成功。
    //
    //如果录制状态是 已暂停（STATUS_PAUSE）：
    //
    //调用 recorder.resume() 恢复录制，
    //
    //并返回 true。
    //
    //其他状态（如未启动、已停止等）：
    //
    //不进行任何操作，返回 false。
    //
    //如果 recorder == null（未初始化或已释放）：
    //
    //也返回 false
    fun pauseOrResume(): Boolean {
        // A missing recorder maps to status 0, the same value startRecorder treats as idle.
        when (recorder?.recordStatus ?: 0) {
            1 -> run { recorder?.pause();return true }
            -1 -> run { recorder?.resume();return true }
            else -> {
                return false
            }
        }
    }

    fun getFullFilePath() = recorder?.fullRecordingPath

    /**
     * 内录
     */
    fun startInnerRecord(mediaProjectionOfInnerAudio: MediaProjection?) {
        audioSource = MediaRecorder.AudioSource.REMOTE_SUBMIX
        mediaProjection = mediaProjectionOfInnerAudio

        // Without a projection nothing starts and only an error is logged, although audioSource
        // has already been switched to REMOTE_SUBMIX.
        if (mediaProjection == null) {
            MyLog.e(TAG, "mediaProjection is null")
            return
        } else startRecorder()

    }

    /**
     * 核心功能实现函数放这儿
     */
    @SuppressLint("NewApi")
    private fun startRecorder() {
        // Throws instead of returning; the public entry points never reach this with a null
        // projection, because startInnerRecord returns first.
        if (audioSource == MediaRecorder.AudioSource.REMOTE_SUBMIX && mediaProjection == null) {
            throw Exception("请先获取屏幕录制权限")
        }

        // Any existing recorder whose status is not 0 turns this call into a no-op, so starting
        // twice keeps the first recording; the caller's changes to audioSource and mediaProjection
        // remain in place.
        recorder?.let { if (it.recordStatus != 0) return }

        // 确保只在 audioSource == AudioSource.REMOTE_SUBMIX 时检查 mediaProjection
        if (audioSource == MediaRecorder.AudioSource.REMOTE_SUBMIX && mediaProjection == null) {

            throw Exception("请先获取屏幕录制权限")
        }

        // SupervisorJob keeps one failed transcription coroutine from cancelling the others.
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // The processor calls back with a chunk index and a file path; only the path is used for
        // transcription.
        session = ContinuousAudioProcessor { index, filePath -> sendToText(index, filePath) }
        recorder = ContinuousAudioRecorder(
            context = MyApplication.instance,
            audioSourceType = audioSource,
            dataAction = { data -> session?.onNewAudioChunk(data) }, // 设置"分片进入"需要做的事的动作
            onTickAction = { sec -> emitTick(sec) },
            onFinishedAction = {
                emitFinished()
                notifyJumpAnalysisPage()
            }
        )
        // The projection is set before start(); it is null for microphone recording.
        recorder!!.setMediaProjectionPermission(mediaProjection)
        recorder?.start()

        // Stores the new session under the logged-in uid together with the output path, then
        // records that path separately.
        RecordingDataStore.startNewSession(
            LoginInfo.uid,
            recorder?.fullRecordingPath
        )

        RecordingDataStore.saveMp3Path(
            recorder?.fullRecordingPath.orEmpty()
        )
    }

    fun addListener(listener: RecorderListener2) {
       // The set would drop a duplicate on its own; this check only decides which log line is
       // written.
       if (!listeners.contains(listener)) {
           listeners.add(listener)
           MyLog.v(TAG, "addListener:重复成功:$listener")
       }else{
           MyLog.e(TAG, "addListener:重复注册:$listener")
       }
    }

    fun clearAllListeners() {
        listeners.clear()
    }

    fun removeListener(listener: RecorderListener2) {
        listeners.remove(listener)
        MyLog.v(TAG, "addListener:取消注册成功:$listener")

    }

    // 单独的函数用于通知监听器时间变化
    fun emitTick(sec:Int) {
        MyLog.w(TAG, "onTick:$sec")
        // Each callback is wrapped so one throwing listener does not stop the rest from getting
        // the tick.
        listeners.forEach {
            try {
                it.onTick(sec)
                MyLog.e(TAG, "emitTick-$sec-$it")
            } catch (e:Exception){
                MyLog.e(TAG, "Error in onTick listener", e)
            }
        }
    }

    internal fun emitFinished() {
        listeners.forEach {
            try {
                it.onFinished()
            } catch (e: Exception) {
                MyLog.e(TAG, "Error in onFinished listener", e)
            }
        }
    }

    // 保存文字结果后通知监听器
    internal fun emitTextResult(
        finalChunks: List<ContinuousAudioProcessor.TextChunk>,
        layeredChunks: List<ContinuousAudioProcessor.TextChunk>
    ) {
        // Chunks are persisted before listeners run, so a listener reading RecordingDataStore sees
        // this result.
        RecordingDataStore.saveFinalChunks(MyApplication.instance, finalChunks)
        RecordingDataStore.saveLayeredChunks(MyApplication.instance, layeredChunks)
        listeners.forEach {
            try {
                it.onTextResult(finalChunks, layeredChunks)
            } catch (e: Exception) {
                MyLog.e(TAG, "Error in onTextResult listener", e)
            }
        }
    }

    // 把录音分片转成文字
    internal fun sendToText(index: Int, filePath: String) {
        // After release() the scope is null, and the chunk is silently not transcribed.
        scope?.launch {
            // A missing auth token is sent as an empty string.
            val text = chatRepository.audioToText(filePath, LoginInfo.authToken ?: "")
            // A null response counts as a failure with empty text, so the session still gets a
            // result for this file.
            session?.onTextResult(text?.isSuccess() == true, filePath, text?.data?.text ?: "")
            // Listeners get the full current lists from the session, not only this chunk; the
            // getters return new empty lists if release() ran in the meantime.
            emitTextResult(detailedTextChunks, pendingTextChunks)
        }
    }

    // 拼出带时间戳的 HTML 文本并发送分析页事件
    internal fun notifyJumpAnalysisPage() {
        val fullFilePath = getFullFilePath()
        // No draft is posted when the recorder or its output path is missing.
        if (!fullFilePath.isNullOrEmpty()) {
            // Duration defaults to 0 when there is no recorder.
            val duration = recordDuration ?: 0
            val createTime = DateUtils.getNowTimeInterval()
            val builder = StringBuilder()
            // Each finished chunk becomes a grey timestamp line, then its text and a blank line;
            // the stamp is start plus one, so a chunk with start 0 is shown as formatSeconds(1).
            session?.getDetailedTextChunks()?.forEach { chunk ->
                builder.append(
                    "<span style=\"color: #BFBFBF;font-size: 12px;line-height: 18px;font-family: PingFang SC\">"
                            + TimeFormatUtils.formatSeconds(chunk.start + 1) + "</span></br>"
                )
                builder.append(
                    "<span style=\"color: #262626;font-size: 16px;line-height:24px;font-family: PingFang SC\">"
                            + chunk.text + "</span></br></br>"
                )
            }
            val pendingBuilder = StringBuilder()
            var pendingStart: Int? = null
            // Pending chunks are joined into a single paragraph stamped with the first pending
            // chunk's start; for example, starts 30 and 45 give one block labelled
            // formatSeconds(31).
            session?.getPendingTextChunks()?.forEach { chunk ->
                if (pendingStart == null) {
                    pendingStart = chunk.start
                }
                pendingBuilder.append(chunk.text)
            }
            val start = pendingStart
            if (start != null) {
                // Skipped when pending chunks exist but all their texts are empty.
                if (pendingBuilder.toString().isNotEmpty()) {
                    builder.append(
                        "<span style=\"color: #BFBFBF;font-size: 12px;line-height: 18px;font-family: PingFang SC\">"
                                + TimeFormatUtils.formatSeconds(start + 1) + "</span></br>"
                    )
                    builder.append(
                        "<span style=\"color: #262626;font-size: 16px;line-height:24px;font-family: PingFang SC\">"
                                + pendingBuilder + "</span></br></br>"
                    )
                }
            }
            val content = builder.toString()
            // The image list is copied, so later changes in ImageUploadManager do not alter the
            // posted draft.
            val bean = NotesDraftsBean(
                noteType = 1,
                recordDuration = duration,
                oriFilePath = fullFilePath,
                createTime = createTime.toLong(),
                text = content,
                remark = remark,
                uuid = UuidUtils.randomUpperCaseUUID(),
                multimodalImageSource = ImageUploadManager.imageSourceList.toMutableList()
            )
            // Delivered to FileAnalysisEvent subscribers on the default EventBus; nothing here
            // waits for them.
            EventBus.getDefault().post(FileAnalysisEvent(bean))
        } else {
            MyLog.e(TAG, "notifyJumpAnalysisPage fullFilePath isEmpty()")
        }
    }
}
