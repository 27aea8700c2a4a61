/*
 * Runs a note through a staged pipeline chosen by note kind: preprocess, encrypt, upload, get note
 * number, add note, update note, then file analysis. startTask picks the strategy, creates a
 * replay-1 event flow stored under a new task id, counts the task as active and launches a
 * coroutine. That coroutine runs each stage only when the strategy says it is needed, feeding each
 * stage's output into the next, saving drafts and posting list-refresh events along the way. On a
 * stage failure it saves a draft, emits Failed, calls finishTask and stops. finishTask lowers the
 * shared counter and, at zero, asks for the foreground service to stop; callers read events
 * through getFlow and drop them with cleanUp.
 */
package app.fileanalysis

import android.os.Handler
import android.os.Looper
import app.db.NotesDatabaseHelper
import app.repository.HomeRepository
import app.util.NotesMapper
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.event.RefreshSearchListEvent
import com.valmevio.notes.bean.event.StopForegroundServiceEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDraftsDto
import com.valmevio.notes.ui.BackgroundTaskRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.webbridge.AppLog
import app.webbridge.NotesDraftRepository
import app.webbridge.UuidGenerator
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object FileAnalysisManager {
    const val TAG = "ZT5-FileAnalysisManager"

    /**
     * Filled by the init block for IMAGE, AUDIO and LINK only, so NONE has no strategy unless one
     * is registered for it.
     */
    private val strategies = mutableMapOf<NoteKind, FileAnalysisStrategy>()

    /**
     * SupervisorJob keeps one failing task coroutine from cancelling the scope or the other tasks
     * running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * One flow per task id; entries stay until cleanUp removes them.
     */
    private val flows = mutableMapOf<String, MutableSharedFlow<AnalysisEvent>>()

    /**
     * Encryption runs on this single thread through ioDispatcher.
     */
    private val encryptionExecutor: ExecutorService =
        Executors.newSingleThreadExecutor(ExecutorThreadFactory())
    private val ioDispatcher = encryptionExecutor.asCoroutineDispatcher()
    /**
     * The mutex also keeps encrypt calls from overlapping if one suspends and frees the thread.
     */
    private val encryptMutex = Mutex()

    /**
     * 正在分析中的笔记ID集合
     */
    private val analyzingNotes = ConcurrentHashMap<Int, Unit>()

    /**
     * Used only by queryNoteStatus, after an analysis failure.
     */
    private val noteApi = HomeRepository()

    /**
     * 正在进行的任务数
     */
    private val activeTaskCount = AtomicInteger(0)

    /**
     * Registers the default strategies; registering again for the same kind replaces the earlier
     * one.
     */
    init {
        registerStrategy(NoteKind.IMAGE, ImageStrategy())
        registerStrategy(NoteKind.AUDIO, AudioStrategy())
        registerStrategy(NoteKind.LINK, LinkStrategy())
    }

    /**
     * startTask reads the strategy before launching, so a change here affects only tasks started
     * afterwards.
     */
    fun registerStrategy(type: NoteKind, strategy: FileAnalysisStrategy) {
        strategies[type] = strategy
    }

    fun unregisterStrategy(type: NoteKind) {
        strategies.remove(type)
    }

    /**
     * 启动任务，返回任务ID
     */
    fun startTask(data: FileAnalysisBean): String {
        // noteType: 1 音频, 2 图片, 3 链接
        val noteKind = when (data.noteType) {
            2 -> NoteKind.IMAGE
            1 -> NoteKind.AUDIO
            3 -> NoteKind.LINK
            else -> NoteKind.NONE
        }
        // Any other noteType maps to NONE, so noteType 4 throws here before a flow is created or
        // the counter is raised.
        val strategy = strategies[noteKind] ?: throw IllegalArgumentException("Strategy for $noteKind not registered")
        // The returned id is the key callers pass to getFlow and cleanUp.
        val taskId = UuidGenerator.randomUpperCaseUUID()
        // 只保留最新的一个事件
        val flow = MutableSharedFlow<AnalysisEvent>(
            replay = 1
        )
        // replay = 1 means a collector attaching late still receives the newest event; the flow is
        // stored before launch so getFlow works as soon as startTask returns.
        flows[taskId] = flow

        // Raised before the coroutine starts; each failure branch and both analysis outcomes call
        // finishTask once to balance it.
        activeTaskCount.incrementAndGet()

        scope.launch(Dispatchers.IO) {
            // Holds the output of the last successful stage, which is what every later stage
            // checks and receives.
            var currentData: FileAnalysisBean = data

            AppLog.d(TAG, "startTask:$currentData")
            if (strategy.isNeedPreprocess(data)) {
                AppLog.d(TAG, "startTask-run-preprocess")
                // runCatching turns a thrown exception into the failure branch instead of ending
                // the coroutine.
                runCatching { // 将结果封装了，不崩
                    strategy.preprocess(currentData)
                }.onSuccess { processedData ->
                    currentData = processedData
                    AppLog.d(TAG, "startTask-run-preprocess-onSuccess:$currentData")

                    // 保存进度(成功分支）
                    NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        processedData,
                        2
                    )

                    // With replay 1 this event replaces whatever a late collector would otherwise
                    // have seen.
                    flow.emit(
                        AnalysisEvent.PreprocessDone(
                            processedData
                        )
                    )
                }.onFailure { error ->
                    error.printStackTrace()

                    // 保存进度(失败分支）
                    val draft = NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        currentData,
                        2
                    )
                    // A refresh is posted only when saving returned a draft.
                    draft?.let {
                        EventBus.getDefault().post(
                            RefreshListEvent(
                                data.noteType,
                                null,
                                NotesMapper.toDto(draft)
                            )
                        )
                    }
                    AppLog.e(TAG, "startTask-run-preprocess-onFailure:${error.localizedMessage}")
                    // A missing error message becomes an empty string.
                    flow.emit(AnalysisEvent.Failed(AnalysisStep.PREPROCESS, error.message ?:"", error))
                    finishTask() // 兜底
                    return@launch
                }
            } else {
                AppLog.v(TAG,"跳过preprocess")
            }

            // Decided on the preprocessed data, not the original bean.
            if (strategy.isNeedEncrypt(currentData)) {
                AppLog.d(TAG, "startTask-run-encrypt")
                runCatching { // 将结果封装了，不崩
                    // Moves to the single encryption thread for this call only, then returns to
                    // the IO dispatcher.
                    withContext(ioDispatcher) {
                        encryptMutex.withLock {
                            strategy.encrypt(currentData)
                        }
                    }
                }.onSuccess { encryptedData ->
                    currentData = encryptedData
                    AppLog.d(TAG, "startTask-run-encrypt-onSuccess:$currentData")

                    // 保存进度
                    val draft = NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        encryptedData,
                        2
                    )
                    // Sets status 0 on the returned draft after it was saved, so the posted DTO
                    // shows status 0.
                    draft?.status = 0
                    draft?.let {
                        EventBus.getDefault().post(
                            RefreshListEvent(
                                data.noteType,
                                null,
                                NotesMapper.toDto(draft)
                            )
                        )
                    }

                    // Encryption success is reported as Saved, not with an event of its own.
                    flow.emit(AnalysisEvent.Saved(encryptedData))
                }.onFailure { error ->
                    error.printStackTrace()

                    // 保存进度
                    val draft = NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        currentData,
                        2
                    )
                    draft?.let {
                        EventBus.getDefault().post(
                            RefreshListEvent(
                                data.noteType,
                                null,
                                NotesMapper.toDto(draft)
                            )
                        )
                    }
                    AppLog.e(TAG, "startTask-run-encrypt-onFailure:${error.message}")
                    // An encryption failure is reported under the ADD_NOTE step.
                    flow.emit(AnalysisEvent.Failed(AnalysisStep.ADD_NOTE, error.message ?:"", error))
                    finishTask() // 兜底
                    return@launch
                }
            } else {
                AppLog.v(TAG,"跳过encrypt")
            }

            if (strategy.isNeedUpload(currentData)) {
                AppLog.d(TAG, "startTask-run-upload")
                runCatching {
                    strategy.upload(currentData)
                }.onSuccess { uploadData ->
                    AppLog.d(TAG, "startTask-run-upload-onSuccess:$currentData")
                    // currentData is replaced after the log line, so the log shows the data from
                    // before the upload; this stage saves no draft and posts no refresh.
                    currentData = uploadData
                    flow.emit(AnalysisEvent.Uploaded(currentData))
                }.onFailure { error ->
                    error.printStackTrace()

                    // 保存进度
                    val draft = NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        currentData,
                        2
                    )
                    draft?.let {
                        EventBus.getDefault().post(
                            RefreshListEvent(
                                data.noteType,
                                null,
                                NotesMapper.toDto(draft)
                            )
                        )
                    }
                    AppLog.e(TAG, "startTask-run-upload-error:${error.message}")
                    flow.emit(AnalysisEvent.Failed(AnalysisStep.UPLOAD, error.message ?:"", error))
                    finishTask() // 兜底
                    return@launch
                }
            } else {
                AppLog.v(TAG,"跳过upload")
            }

            if (strategy.isNeedGetNoteNumber(currentData)) {
                AppLog.d(TAG, "startTask-run-upload")
                runCatching {
                    strategy.getNoteNumber(currentData)
                }.onSuccess { getNoteNumber ->
                    // 保存进度
                    NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        currentData,
                        2
                    )

                    AppLog.d(TAG, "startTask-run-getNoteNumber-onSuccess:$currentData")
                    // Assigned after the save, so the draft saved above holds the data from before
                    // this stage.
                    currentData = getNoteNumber
                }.onFailure { error ->
                    error.printStackTrace()

                    // 保存进度
                    val draft = NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        currentData,
                        2
                    )
                    draft?.let {
                        EventBus.getDefault().post(
                            RefreshListEvent(
                                data.noteType,
                                null,
                                NotesMapper.toDto(draft)
                            )
                        )
                    }
                    AppLog.e(TAG, "startTask-run-getNoteNumber-onFailure:${error.message}")
                    flow.emit(AnalysisEvent.Failed(AnalysisStep.ADD_NOTE, error.message ?:"", error))
                    finishTask() // 兜底
                    return@launch
                }
            } else {
                AppLog.v(TAG,"跳过getNoteNumber")
            }

            if (strategy.isNeedAddNote(currentData)) {
                AppLog.d(TAG, "startTask-run-addNote")
                runCatching {
                    strategy.addNote(currentData)
                }.onSuccess { addedNote ->
                    AppLog.d(TAG, "startTask-run-addNote-onSuccess:$currentData")
                    // 保存进度
                    addedNote.uuid = (currentData as FileAnalysisBean).uuid
                    // The added note takes the uuid of the working data and status 0; this save
                    // omits the extra 2 argument passed elsewhere.
                    addedNote.status = 0
                    // 这里（addNote成功）需要获取ID之后，更新
                    val draft = NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        addedNote
                    )
                    draft?.let {
                        EventBus.getDefault().post(
                            RefreshListEvent(
                                data.noteType,
                                null,
                                NotesMapper.toDto(draft)
                            )
                        )
                    }

                    // Emits currentData, not addedNote, and currentData is not replaced, so later
                    // stages still see the data from before the add.
                    flow.emit(AnalysisEvent.Saved(currentData))
                }.onFailure { error ->
                    error.printStackTrace()

                    // On failure the draft is saved with the current note number passed as an
                    // extra argument.
                    val draft = NotesDraftRepository.saveOrUpdateDraft(
                        LoginInfo.uid,
                        currentData as NotesDraftsDto, // 强制转换，因为请求笔记号的时候通常是笔记草稿
                        2,
                        currentData.noteNumber
                    )
                    draft?.let {
                        EventBus.getDefault().post(
                            RefreshListEvent(
                                data.noteType,
                                null,
                                NotesMapper.toDto(draft)
                            )
                        )
                    }
                    AppLog.e(TAG, "startTask-run-addNote-onFailure:${error.message}")
                    flow.emit(AnalysisEvent.Failed(AnalysisStep.ADD_NOTE, error.message ?:"", error))
                    finishTask() // 兜底
                    return@launch
                }
            } else {
                AppLog.v(TAG,"跳过addNote")
            }

            if (strategy.isNeedUpdateNote(currentData)) {
                AppLog.d(TAG, "startTask-run-updateNote")
                runCatching {
                    strategy.updateNote(currentData)
                }.onSuccess {
                    AppLog.d(TAG, "startTask-run-updateNote-onSuccess:$currentData")
                    // Copied into locals so the null checks below hold; currentData is a var
                    // captured by these lambdas.
                    val noteId = currentData.noteId
                    val templateId = currentData.templateId
                    // The local draft is updated only when both ids exist; its result is only
                    // logged and never stops the pipeline.
                    if (noteId != null && templateId != null) {
                        // 草稿更新失败还是继续往下走
                        val update = NotesDraftRepository.updateNote(
                            LoginInfo.uid,
                            noteId,
                            templateId,
                            currentData.callWord
                        )
                        AppLog.d(TAG, "startTask-run-updateNote-onSuccess-update:$update")
                    }
                }.onFailure { error ->
                    error.printStackTrace()

                    // 查询本地笔记，通知前台刷新
                    val notesDraftsDto =
                        NotesDraftRepository.queryNote(LoginInfo.uid, currentData.noteId!!)
                    notesDraftsDto?.let {
                        EventBus.getDefault().post(
                            RefreshListEvent(
                                data.noteType,
                                null,
                                NotesMapper.toDto(notesDraftsDto)
                            )
                        )
                    }
                    AppLog.e(TAG, "startTask-run-addNote-onFailure:${error.message}")
                    flow.emit(AnalysisEvent.Failed(AnalysisStep.ADD_NOTE, error.message ?:"", error))
                    finishTask() // 兜底
                    return@launch
                }
            } else {
                AppLog.v(TAG,"跳过updateNote")
            }

            AppLog.d(TAG, "startTask-run-fileAnalysis")
            runCatching {
                // The id is added before RefreshSearchListEvent is posted, so a refresh it
                // triggers can already see the note as analyzing.
                if (currentData.noteId != null) {
                    // 将笔记ID加入分析中集合
                    analyzingNotes.put(currentData.noteId!!, Unit)
                }

                // 通知前台刷新列表以显示分析中状态(新增/更新)
                EventBus.getDefault().post(RefreshSearchListEvent())

                // The strategy gets the task's flow so it can emit its own progress events while
                // analysis runs.
                strategy.fileAnalysis(currentData, flow)
            }.onSuccess { analyzedData ->
                AppLog.d(TAG, "startTask-run-fileAnalysis-onSuccess:$currentData")
                flow.emit(AnalysisEvent.Analyzed(analyzedData))

                // Notes without an id skip the set removal and the refresh.
                if (currentData.noteId != null) {
                    // 从分析中集合移除
                    analyzingNotes.remove(currentData.noteId!!)

                    // 通知前台刷新列表以显示分析完成状态
                    EventBus.getDefault().post(
                        RefreshListEvent(currentData.noteType, currentData.noteId)
                    )
                }

                // Ends the task on success.
                finishTask()
            }.onFailure { error ->
                AppLog.e(TAG, "startTask-run-fileAnalysis-onFailure:${error.message}")
                flow.emit(AnalysisEvent.Failed(AnalysisStep.ANALYSIS, error.message ?:"", error))
                // After a failed analysis the note's status is read from the server and written to
                // the local database before the list refresh.
                if (currentData.noteId != null) {
                    // 从分析中集合移除
                    analyzingNotes.remove(currentData.noteId!!)

                    // 查询最新的笔记状态
                    var status = queryNoteStatus(currentData.noteId!!, "成功分析后")
                    // 更新数据库中的笔记状态
                    NotesDatabaseHelper.updateStatus(
                        currentData.noteId!!,
                        status,
                        LoginInfo.uid
                    )

                    // 通知前台刷新列表以显示停止分析的状态
                    EventBus.getDefault().post(
                        RefreshListEvent(currentData.noteType, currentData.noteId)
                    )
                }

                // Ends the task on failure.
                finishTask()
            }
        }
        // Returns at once; the pipeline keeps running in the background and reports only through
        // the flow.
        return taskId
    }

    /**
     * Returns the status of the first item the server lists for noteId, or 0 when the id is null,
     * the response is not a success, the list is empty, the status is null or the call throws;
     * from only prefixes the log lines.
     */
    private suspend fun queryNoteStatus(noteId: Int?, from: String): Int {
        return runCatching {
            var status = 0
            noteId?.let {
                val noteList = noteApi.getNoteList(noteId)
                if (noteList.isSuccess()) {
                    status = noteList.data?.items?.firstOrNull()?.status ?: 0
                    AppLog.d(TAG, "$from 查询笔记状态成功: $status")
                }
            }
            status
        }.getOrElse {
            AppLog.e(TAG, "$from 查询笔记状态异常: ${it.message}")
            0
        }
    }

    /**
     * 完成一个任务，并检查是否需要停止前台服务
     */
    private fun finishTask() {
        // The update is atomic and never goes below 0, so when tasks finish at the same time only
        // one of them sees 0.
        val previous = activeTaskCount.getAndUpdate { if (it > 0) it - 1 else 0 }
        // A task finishing after stopAllTasks has reset the counter sees 0 and does nothing.
        if (previous <= 0) return
        // With two tasks active, the first finish sees previous 2 and leaves 1; the second sees
        // previous 1 and leaves 0, which stops the service.
        val remaining = previous - 1
        AppLog.d(TAG, "Task finished. Remaining tasks: $remaining")
        if (remaining == 0) {
            AppLog.d(TAG, "All tasks completed, stopping foreground service")
            // The stop event goes out at once, and the runnable runs on the main thread 1000 ms
            // later.
            EventBus.getDefault().post(StopForegroundServiceEvent(2))
            Handler(Looper.getMainLooper()).postDelayed(BackgroundTaskRunnable(3), 1000)

        }
    }

    /**
     * 强制重置任务计数
     */
    fun stopAllTasks() {
        // Only resets the counter; running task coroutines are not cancelled and keep going, and
        // their later finishTask calls return early at 0.
        val currentCount = activeTaskCount.get()
        if (currentCount > 0) {
            AppLog.d(TAG, "Force stopping all tasks, count: $currentCount")
            // 重置任务计数
            activeTaskCount.set(0)
            // Unlike finishTask, this posts no StopForegroundServiceEvent, only the delayed
            // runnable.
            Handler(Looper.getMainLooper()).postDelayed(BackgroundTaskRunnable(2), 1000)
        }
    }

    /**
     * 获取所有正在进行的任务总数
     */
    fun getActiveTaskCount(): Int {
        return activeTaskCount.get()
    }

    /**
     * Null for an unknown id or one already removed by cleanUp.
     */
    fun getFlow(taskId: String): Flow<AnalysisEvent>? {
        return flows[taskId]
    }

    /**
     * Only drops the map entry; a task still running keeps its own reference to the flow and keeps
     * emitting into it.
     */
    fun cleanUp(taskId: String) {
        flows.remove(taskId)
    }

    fun shutdown() {
        try {
            stopAllTasks()
            // Stops the encryption thread; the coroutine scope is left running.
            encryptionExecutor.shutdownNow()
        } catch (e: Exception) {
            AppLog.e(TAG, "shutdown encryptionExecutor error: ${e.message}")
        }
    }

    /**
     * 获取正在进行分析中的笔记ID集合
     */
    fun getAnalyzingNotes(): ConcurrentHashMap<Int, Unit> {
        // Hands out the live map, not a copy, so callers see additions and removals as they
        // happen.
        return analyzingNotes
    }
}
