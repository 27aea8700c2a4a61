/*
 * Turns note intents into background work. Each branch reads the intent's fields on the calling
 * thread, in most cases emits NoteState.Loading through sendShareFlow, and then launches a handler
 * on the IO dispatcher in viewModelScope. Adding, updating, avatar upload and starting analysis
 * all emit Loading first, while image analysis launches without it. The branches are an exclusive
 * if-else chain, so an intent that matches none of them is silently dropped. The
 * LinkAnalysisRepository is exposed as a public field.
 */
package app.viewmodel

import app.intent.NoteIntent
import app.repository.LinkAnalysisRepository
import app.ui.state.NoteState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class NoteViewModel : BaseViewModel() {

    val repository = LinkAnalysisRepository()
    override fun initUiState(): IUiState = NoteState.Idle
    override fun handleUiIntent(intent: IUiIntent) {

        if (intent is NoteIntent.AddNote) {
            val title: String? = intent.title
            val content: String? = intent.content
            val originContent: String? = intent.originContent
            val noteType: Int = intent.noteType
            val prompt: String = intent.prompt
            val source: String? = intent.source
            val createTimeInterval: Int? = intent.createTimeInterval
            // Loading is emitted before the launch, so the UI shows it before any result of the
            // add can arrive.
            this.sendShareFlow(NoteState.Loading)
            this.viewModelScope.launch(Dispatchers.IO) {
                // Arguments are passed by position in this exact order, so any change to
                // AddNoteCoroutine2's constructor must be mirrored here.
                AddNoteCoroutine2(
                    this@NoteViewModel,
                    title,
                    content,
                    originContent,
                    noteType,
                    prompt,
                    source,
                    createTimeInterval
                ).run()
            }
        } else if (intent is NoteIntent.UdpateNote) {
            // Unlike AddNote, title and content are non-null here, so an update always carries
            // both.
            var title: String = intent.title
            val content: String = intent.content
            val originContent: String? = intent.originContent
            val noteType: Int = intent.noteType
            var source: String? = intent.source
            val noteId: Int = intent.noteId
            this.sendShareFlow(NoteState.Loading)
            this.viewModelScope.launch(Dispatchers.IO) {
                // noteId is passed last, after source. Keep this positional order in step with
                // FileAnalysisUpdateNoteCoroutine's constructor.
                FileAnalysisUpdateNoteCoroutine(
                    this@NoteViewModel,
                    title,
                    content,
                    originContent,
                    noteType,
                    source,
                    noteId
                ).invokeSuspend()
            }
        } else if (intent is NoteIntent.ImageAnalysis) {
            val noteId: Int = intent.noteId
            val prompt: String? = intent.prompt
            val key: String = intent.key
            val token: String = intent.token
            // No Loading state is emitted for image analysis, so the UI keeps its previous state
            // while this job runs.
            this.viewModelScope.launch(Dispatchers.IO) {
                imageAnalysisJob(token, prompt, key, noteId)
            }
        } else if (intent is NoteIntent.UploadAvatar) {
            val filePath: String = intent.filePath
            this.sendShareFlow(NoteState.Loading)
            this.viewModelScope.launch(Dispatchers.IO) {
                uploadFileCoroutine(filePath)
            }
        } else if (intent is NoteIntent.StartAnalysis) {

            // The whole bean is forwarded. Here it is the first argument, ahead of the view model,
            // unlike the other helpers.
            val bean = intent.bean
            this.sendShareFlow(NoteState.Loading)
            this.viewModelScope.launch(Dispatchers.IO) {
                FileAnalysisStartCoroutine(bean, this@NoteViewModel).invokeSuspend()
            }
        }
    }


}
