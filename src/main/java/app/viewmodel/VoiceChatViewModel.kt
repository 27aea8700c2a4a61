/*
 * Routes voice-chat file intents to work on the IO dispatcher in viewModelScope, logging each
 * intent on entry. The work covers text-to-audio, audio-to-text, cache clearing, image
 * compression, uploads, upload cancellation, and combined processing plus upload. Most branches
 * pass this view model to a helper object. Only the plain upload emits ViewState.Loading first.
 * Only the dispose-and-upload job is tracked and replaceable, while every other branch launches an
 * untracked job that can overlap earlier ones.
 */
package app.viewmodel

import app.intent.FileIntent2
import app.repository.VoiceChatRepository
import app.ui.state.ViewState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.webbridge.AppLog
import androidx.lifecycle.viewModelScope

class VoiceChatViewModel : BaseViewModel() {
    val repository = VoiceChatRepository()

    /**
     * Holds the latest DisposeAndUploadFile job. It is null until the first such intent, and this
     * class never resets it after the job finishes.
     */
    var currentJob: Job? = null

    override fun initUiState(): IUiState = ViewState.Idle

    override fun handleUiIntent(intent: IUiIntent) {

        // The intent is logged through its string form, so the log shows whatever the intent's
        // toString produces.
        AppLog.info(TAG, "VoiceChatViewModel-handleIntent:$intent")
        if (intent is FileIntent2.GetTextToAudio) {
            val isCache: Boolean = intent.isCache
            val text: String = intent.text
            val filePath: String = intent.filePath
            viewModelScope.launch(Dispatchers.IO) {
                textToAudioCoroutine(text, filePath, isCache)
            }
        } else if (intent is FileIntent2.GetAudioToText) {
            val filePath: String = intent.filePath
            val token: String = intent.token
            val start: Int = intent.start
            val end: Int = intent.end
            val priority: Int = intent.priority
            viewModelScope.launch(Dispatchers.IO) {
                // The positional order differs from the order the fields are read above: priority
                // comes before start and end.
                AudioToTextCoroutine(
                    this@VoiceChatViewModel, filePath, token, priority, start, end
                ).run()
            }
        } else if (intent is FileIntent2.ClearRecordCache) {
            viewModelScope.launch(Dispatchers.IO) { clearCacheJob() }
        } else if (intent is FileIntent2.DisposeImage) {
            val filePath: String = intent.path
            viewModelScope.launch(Dispatchers.IO) {
                ImageCompressCoroutine(this@VoiceChatViewModel, filePath, intent.uuid).invokeSuspend()
            }
        } else if (intent is FileIntent2.CancelAllUploads) {
            // Cancel-all runs as its own job, launched like the others, rather than synchronously
            // in this handler.
            viewModelScope.launch(Dispatchers.IO) { CancelAllUploadsCoroutine(this@VoiceChatViewModel).execute() }

        } else if (intent is FileIntent2.UploadFile) {
            val filepath: String = intent.filepath
            val fileType: Int = intent.fileType
            val uuid: String = intent.uuid
            // This branch is the only one that emits Loading. RecordUploadFileContinuation then
            // emits complete or fail with the same uuid.
            this.sendShareFlow(ViewState.Loading)
            this.viewModelScope.launch(Dispatchers.IO) {
                RecordUploadFileContinuation(this@VoiceChatViewModel, filepath, uuid, fileType).run()
            }
        } else if (intent is FileIntent2.CancelUpload) {
            val filePath: String = intent.path
            viewModelScope.launch(Dispatchers.IO) {
                CancelUploadCoroutine2(this@VoiceChatViewModel, filePath).run()
            }
        } else if (intent is FileIntent2.DisposeAndUploadFile) {
            val filePath: String = intent.path
            // Only one of these jobs may run at a time
            currentJob?.cancel()
            // cancel() only requests cancellation, and coroutine cancellation is cooperative. The
            // previous job may still be finishing while this new one starts.
            currentJob = this.viewModelScope.launch(Dispatchers.IO) {
                DisposeAndUploadFile(this@VoiceChatViewModel, filePath).run()
            }
        }
    }
}
