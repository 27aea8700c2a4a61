/*
 * Loads a note through NoteDetailManager and emits the result as ShowNoteDetail.
 */
package app.viewmodel

import app.ui.state.ImageUiState
import notes.cache.NoteDetailManager

suspend fun NoteShareViewModel.fetchNoteDetail(noteId: String) {
    val result = NoteDetailManager.getNoteDetail(noteId)
    sendShareFlow(ImageUiState.ShowNoteDetail(result))
}
