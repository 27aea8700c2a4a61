/*
 * Routes image and note intents to coroutines on Dispatchers.IO. These download an image by file
 * key, save one to the gallery, or load a note's details, and the results come back as
 * ImageUiState.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.ImageIntent
import app.repository.NoteShareRepository
import app.ui.state.ImageUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteShareViewModel : BaseViewModel() {
    val repository = NoteShareRepository()

    /**
     * The state is Idle before any intent is handled.
     */
    override fun initUiState(): IUiState {
        return ImageUiState.Idle
    }

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is ImageIntent.DownloadImageIntent -> {
                val fileKey = intent.fileKey
                viewModelScope.launch(Dispatchers.IO) {
                    NoteShareDownloadContinuation(this@NoteShareViewModel, fileKey)
                }
            }

            is ImageIntent.SaveImageToGalleryIntent -> {
                val fileKey = intent.fileKey
                viewModelScope.launch(Dispatchers.IO) {
                    GalleryDownloadJob(this@NoteShareViewModel, fileKey).run()
                }
            }

            is ImageIntent.GetNoteByIdIntent -> {
                val noteId = intent.id
                viewModelScope.launch(Dispatchers.IO) {
                    fetchNoteDetail(noteId)
                }
            }

            else -> {}
        }
    }
}
