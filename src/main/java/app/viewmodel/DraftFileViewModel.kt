/*
 * Handles two intents by starting coroutines on the IO dispatcher in viewModelScope: one deletes a
 * draft record, and the other converts a PCM file to MP3 through ConvertPcmJob.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.AudioNotesIntent
import app.repository.LinkAnalysisRepository
import app.ui.state.NotesDraftUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraftFileViewModel : BaseViewModel() {

    private val notesRepository: LinkAnalysisRepository = LinkAnalysisRepository()

    /**
     * The screen starts in the idle draft state.
     */
    override fun initUiState(): IUiState {
        return NotesDraftUiState.NotesDraftIdle
    }

    override fun handleUiIntent(intent: IUiIntent) {
        // Intents other than these two match no branch and are ignored.
        when (intent) {
            is AudioNotesIntent.DeleteDrafts -> {
                val record = intent.bean
                viewModelScope.launch(Dispatchers.IO) {
                    deleteDrafts(record)
                }
            }
            is AudioNotesIntent.ConvertPcmToMp3 -> {
                convertPcmToMp3(
                    intent.filePath
                )
            }
        }
    }

    /**
     * Returns the launched Job, which handleUiIntent does not keep, so the work ends early only if
     * viewModelScope is cancelled.
     */
    private fun convertPcmToMp3(filePath: String) = viewModelScope.launch(Dispatchers.IO) {
        ConvertPcmJob(this@DraftFileViewModel, filePath).run()
    }
}
