/*
 * Receives UI intents, launches the matching work in coroutines on viewModelScope using
 * Dispatchers.IO, and reports the outcome as UiState2 values through sendShareFlow. Some intents
 * are handled by this class's own methods. Others are handed to helper classes that take this view
 * model instance. Request-style methods usually emit Loading first and then a single result or
 * failure state. File analysis instead streams several chunk states before its final complete or
 * fail state. notesRepository is the shared gateway for network calls, while NotesDatabaseHelper
 * and NoteDetailManager hold local rows and cached note details.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.db.NotesDatabaseHelper
import app.intent.NoteIntent2
import app.repository.HomeRepository
import app.ui.state.UiState2
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.cache.NoteDetailManager
import app.audio.ContinuousAudioProcessor.TextChunk
import app.webbridge.AppLog
import app.webbridge.RandomStrings
import app.webbridge.RecordingTimeFormatter as TimeFormatUtils
class HomeViewModel : BaseViewModel() {

    /**
     * Shared by the delete, analysis, update and zip-size paths below. It is a public val, so
     * callers outside this class reach the same instance.
     */
    val notesRepository = HomeRepository( )

    /**
     * Idle is the state observers see before any intent has been handled.
     */
    @Override
    override fun initUiState(): IUiState {
        return UiState2.Idle
    }

    @Override
    override fun handleUiIntent(intent: IUiIntent) {
        // Used as a statement with no else branch, so an intent type not listed here is silently
        // ignored.
        when (intent) {
            is NoteIntent2.GetUserInfo -> {
                val token = intent.token

                AppLog.warn(TAG, "getUserInfo")
                // Launching on Dispatchers.IO keeps token-based network work off the main thread.
                // It also ties the job's lifetime to viewModelScope.
                viewModelScope.launch(Dispatchers.IO) {
                    homeUserInfoCoroutine(token)
                }
            }

            is NoteIntent2.GetNoteListByDb -> {
                val noteType = intent.noteType
                val order = intent.order

                viewModelScope.launch(Dispatchers.IO) {
                    // Helper jobs receive this@HomeViewModel and run inside the launched
                    // coroutine, so they share this view model's scope and dispatcher.
                    NoteListByDbCoroutine(this@HomeViewModel, noteType, order).run()
                }
            }

            is NoteIntent2.FileAnalysis -> {
                val token = intent.token
                val noteId = intent.noteId
                val regenerate = intent.regenerate

                fileAnalysisSSESuspend( token, noteId, regenerate)
            }

            is NoteIntent2.GetNoteList -> {
                val noteType = intent.noteType
                val noteId = intent.noteId
                val order = intent.order
                val page = intent.page
                val pageSize = intent.pageSize

                // Loading is emitted on the caller's thread before the coroutine starts, so it
                // always precedes the list result in the flow.
                sendShareFlow(UiState2.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    NoteListCoroutine(order, noteType, this@HomeViewModel, noteId, page, pageSize).execute()
                }
            }

            is NoteIntent2.DeleteNote -> {
                val status = intent.status
                val noteId = intent.noteId
                val uuid = intent.uuid
                deleteNote(status, noteId, uuid)
            }

            is NoteIntent2.UpdateNote -> {
                val title = intent.title
                val content = intent.content
                val originContent = intent.originContent
                val noteType = intent.noteType
                val source = intent.source
                val noteId = intent.noteId
                udpateNote(title, content, originContent, noteType, source, noteId)
            }

            is NoteIntent2.GetNoteDetail -> {
                val id = intent.id
                getNoteDetail(id)
            }

            is NoteIntent2.ImageAnalysis -> {
                val key = intent.key
                val noteId = intent.noteId
                val prompt = intent.prompt
                imageAnalysis(noteId, prompt, key)
            }

            is NoteIntent2.TextAnalysis -> {
                val noteId = intent.noteId
                val prompt = intent.prompt
                val text = intent.text
                textAnalysis(noteId, prompt, text)
            }

            is NoteIntent2.CompressImage -> {
                val oriPath = intent.oriPath
                val type = intent.type

                viewModelScope.launch(Dispatchers.IO) {
                    compressImageJob(oriPath, type)
                }
            }

            is NoteIntent2.CreateShareImage -> {
                val url = intent.url

                viewModelScope.launch(Dispatchers.IO) {
                    CreateShareImageJob( this@HomeViewModel,url).run()
                }
            }

            is NoteIntent2.GetH5ZipVersion -> {
                viewModelScope.launch(Dispatchers.IO) {
                    H5ZipVersionCoroutine(this@HomeViewModel).run()
                }
            }

            is NoteIntent2.DownloadAndUnZipH5Zip -> {
                val version = intent.version
                val url = intent.url

                viewModelScope.launch(Dispatchers.IO) {
                    HomeH5ZipJob( url,this@HomeViewModel,version).run()
                }
            }

            is NoteIntent2.UpdateNotesStatus -> {
                val nodeId = intent.nodeId
                val status = intent.status

                viewModelScope.launch(Dispatchers.IO) {
                    UpdateNotesStatusTask(nodeId, status).run()
                }
            }

            is NoteIntent2.StartAnalysis -> {
                val bean = intent.bean
                // As with the note list, Loading is published before the background analysis
                // begins.
                sendShareFlow(UiState2.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    startAnalysisCoroutine(bean)
                }
            }

            is NoteIntent2.GetNoteUmk -> {
                viewModelScope.launch(Dispatchers.IO) {
                    GetNoteUmkCoroutine(this@HomeViewModel).run()
                }
            }

            is NoteIntent2.DecryptedNotes -> {
                viewModelScope.launch(Dispatchers.IO) {
                    decryptNotesCoroutine()
                }
            }

            is NoteIntent2.DisposeRecordPendingData -> {
                viewModelScope.launch(Dispatchers.IO) {
                    HomeDisposeRecordPendingContinuation(this@HomeViewModel)
                }
            }

            is NoteIntent2.GetWelcomeMessage -> {
                viewModelScope.launch(Dispatchers.IO) {
                    WelcomeMessageContinuation(this@HomeViewModel).run()
                }
            }

            is NoteIntent2.RegisterPush -> {
                viewModelScope.launch(Dispatchers.IO) {
                    registerPush()
                }
            }

            is NoteIntent2.GetTodoList -> {
                viewModelScope.launch(Dispatchers.IO) {
                    todoListCoroutine()
                }
            }

            is NoteIntent2.GetPrivateMessageUnread -> {
                viewModelScope.launch(Dispatchers.IO) {
                    unreadMessageJob2()
                }
            }

            is NoteIntent2.GetTemplateList -> {
                viewModelScope.launch(Dispatchers.IO) {
                    HomeTemplateListCoroutine(this@HomeViewModel).invokeSuspend()
                }
            }

            is NoteIntent2.GetDeviceAndUserInfo -> {
                val token = intent.token
                viewModelScope.launch(Dispatchers.IO) {
                    fetchDeviceAndUserInfo(token)
                }
            }
        }
    }

    /**
     * A suspend pass-through, so it can only be called from a coroutine or another suspend
     * function; the size comes straight from the repository.
     */
    suspend fun getH5ZipSize(url: String): Long {
        return notesRepository.getH5ZipSize(url)
    }

    // Builds the transcript HTML; the trailing sentences are merged into one paragraph
    fun getTextHtml(sentences: List<TextChunk>, pendingSentences: List<TextChunk>): String {
        // Each finished sentence adds a grey timestamp span and a dark text span, separated by
        // </br> tags. The timestamp passes start + 1, so a chunk starting at 0 is formatted from
        // the value 1.
        val builder = StringBuilder()
        for (sentence in sentences) {
            builder.append("<span style=\"color: #BFBFBF;font-size: 12px;line-height: 18px;font-family: PingFang SC\">${TimeFormatUtils.formatSeconds(sentence.start + 1)}</span></br>")
            builder.append("<span style=\"color: #262626;font-size: 16px;line-height:24px;font-family: PingFang SC\">${sentence.text}</span></br></br>")
        }
        val pendingBuilder = StringBuilder()
        // Stays null until the first pending chunk is seen; only that chunk's start is kept, so
        // the merged paragraph carries the earliest pending timestamp.
        var pendingStart: Int? = null
        for (sentence in pendingSentences) {
            if (pendingStart == null) {
                pendingStart = sentence.start
            }
            pendingBuilder.append(sentence.text)
        }
        // An empty pending list leaves pendingStart null and adds nothing. Pending chunks whose
        // texts are all empty are also skipped by the isNotEmpty check. Example: "Hel" at 5 and
        // "lo" at 6 give one paragraph "Hello" timed with formatSeconds(6).
        if (pendingStart != null) {
            val pendingText = pendingBuilder.toString()
            if (pendingText.isNotEmpty()) {
                builder.append("<span style=\"color: #BFBFBF;font-size: 12px;line-height: 18px;font-family: PingFang SC\">${TimeFormatUtils.formatSeconds(pendingStart + 1)}</span></br>")
                builder.append("<span style=\"color: #262626;font-size: 16px;line-height:24px;font-family: PingFang SC\">${pendingBuilder}</span></br></br>")
            }
        }
        return builder.toString()
    }

    /**
     * A null or zero noteId means the item exists only locally and is removed by uuid. Any other
     * id goes through both the local database and the repository.
     */
    fun deleteNote(status:Int, noteId:Int?=null, uuid:String?){
        AppLog.warn(TAG, "deleteNote-status:${status},${noteId},${uuid}")
        // Loading is sent first. In the draft path with an empty or null uuid nothing further is
        // emitted, so Loading stays the last state.
        sendShareFlow(UiState2.Loading)

        viewModelScope.launch(Dispatchers.IO){
            if (noteId==null || noteId==0){  //删除草稿
                // status -999: also drop the cached detail and the note row by uuid
                if (status== -999 && !uuid.isNullOrEmpty()){
                    NoteDetailManager.removeDetail(uuid)
                    NotesDatabaseHelper.deleteByNoteUuid(uuid,LoginInfo.uid)
                    sendShareFlow(UiState2.ShowDeleteNote(true,status,null,uuid))
                }else{
                    // For statuses other than -999, only the draft row matching the uuid is
                    // deleted; the detail cache is not touched here.
                    if (!uuid.isNullOrEmpty()){
                        NotesDatabaseHelper.deleteNoteByDraftUuid(uuid)
                        sendShareFlow(UiState2.ShowDeleteNote(true,status,null,uuid))
                    }
                }
            }else{
                // The local row and cached detail go before the network call, and
                // ShowDeleteNote(true) is emitted whatever the server returns. deleteByNoteId runs
                // only when the repository result reports success.
                NotesDatabaseHelper.deleteLocalByNoteId(noteId,LoginInfo.uid)
                NoteDetailManager.removeDetail(noteId.toString())
                val res=notesRepository.deleteNote(noteId)
                sendShareFlow(UiState2.ShowDeleteNote(true,status,noteId,null))
                if (res.isSuccess()){
                    NotesDatabaseHelper.deleteByNoteId(noteId,LoginInfo.uid)
                }
            }
        }
    }

    /**
     * Streams analysis of a note's file: each chunk passed to onAnswering becomes a
     * ShowFileAnalysisStream state. One final complete or fail state follows.
     */
    fun fileAnalysisSSESuspend(  token:String, noteId:Int, regenerate:Boolean){
        sendShareFlow(UiState2.Loading)

        viewModelScope.launch(Dispatchers.IO){
             // runCatching wraps the whole streaming call, so an exception thrown by the
             // repository or by the onAnswering callback ends in ShowFileAnalysisFail instead of
             // propagating.
             runCatching {
                notesRepository.fileAnalysisSSESuspend(token,noteId, regenerate,
                    onAnswering = {
                        val randomStr = RandomStrings.generateRandomString()

                        AppLog.info(TAG,"🔥fileAnalysisSSESuspend- onAnswering 之前 StateFlow: ${_uiShareFlow.replayCache}")
                        sendShareFlow(UiState2.ShowFileAnalysisStream(noteId,it,randomStr))
                        AppLog.info(TAG,"🔥fileAnalysisSSESuspend onAnswering 之后 StateFlow: ${_uiShareFlow.replayCache}")

                        AppLog.info(TAG,"fileAnalysisSSESuspend-onAnswering:${it},random:${randomStr},${Thread.currentThread().name}")
                    }
                )
            }.onSuccess {
                // Reached only after the repository call returns without throwing, which is after
                // the last onAnswering chunk has been sent.
                AppLog.debug(TAG,"fileAnalysisSSESuspend-onSuccess:${noteId}")

                sendShareFlow(UiState2.ShowFileAnalysisStreamComplete(noteId))
            }.onFailure {
                AppLog.error(TAG,"fileAnalysisSSESuspend-onFailure-noteId${noteId}:${it.message}")
                sendShareFlow(UiState2.ShowFileAnalysisFail(noteId))
            }
        }
    }

    /**
     * Reads the detail from NoteDetailManager only, with no repository call. The state always
     * carries true, whatever value getNoteDetail returns for the id.
     */
    fun getNoteDetail(id:String) {
        sendShareFlow(UiState2.Loading)

        viewModelScope.launch(Dispatchers.IO){
            val note=NoteDetailManager.getNoteDetail(id)
            sendShareFlow(UiState2.ShowNoteDetail(true,id, note))
        }
    }


    /**
     * key may be null and is passed to the repository unchanged. Success forwards result.data,
     * while failure replaces it with null and sets the flag false.
     */
    fun imageAnalysis(noteId:Int, prompt: String, key:String?){
        sendShareFlow(UiState2.Loading)

        viewModelScope.launch(Dispatchers.IO){
            val result= notesRepository.imageAnalysis(noteId,prompt,key)
            AppLog.warn(TAG,"imageAnalysis-result:${result.isSuccess()},${result.data}")
            if (result.isSuccess()){
                val base= UiState2.ShowImageAnalysis(true,noteId,result.data)
                sendShareFlow(base)
            }else{
                sendShareFlow(UiState2.ShowImageAnalysis(false,noteId,null))
            }
        }

    }


    /**
     * Same shape as imageAnalysis: prompt and an optional text go to the repository, and the
     * outcome maps to ShowTextAnalysis with data only on success.
     */
    fun textAnalysis(noteId:Int, prompt: String, text:String?){
        sendShareFlow(UiState2.Loading)

        viewModelScope.launch(Dispatchers.IO){
            val result= notesRepository.textAnalysis(noteId,prompt,text)
            AppLog.warn(TAG,"textAnalysis-result:${result.isSuccess()},${result.data}")

            if (result.isSuccess()){
                sendShareFlow(UiState2.ShowTextAnalysis(true,noteId,result.data))
            }else{
                sendShareFlow(UiState2.ShowTextAnalysis(false,noteId,null))
            }
        }
    }

    /**
     * Only the success flag of the repository result reaches the UI; any returned data is dropped.
     * originContent and source default to null when not given.
     */
    fun udpateNote(title:String, content:String, originContent:String?=null, noteType:Int, source:String?=null, noteId:Int){
        sendShareFlow(UiState2.Loading)

        viewModelScope.launch(Dispatchers.IO){
            val result= notesRepository.udpateNote(title, content, originContent, noteType, source, noteId)
            sendShareFlow(UiState2.ShowUpdateNote(result.isSuccess()))
        }
    }
}
