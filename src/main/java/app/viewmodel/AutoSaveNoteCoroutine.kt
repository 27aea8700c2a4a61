/*
 * Auto-saves a note: it updates the note when an id is known and adds it otherwise, then emits one
 * ShowAutoSaveNote event with the outcome.
 */
package app.viewmodel

import app.ui.state.NoteUiState2

suspend fun autoSaveNoteCoroutine(
    noteId: Int?,
    viewModel: NoteEditViewModel,
    title: String,
    content: String,
    noteType: Int
) {
    if (noteId != null) {
        val updateResult = viewModel.repository.udpateNote(title, content, noteType = noteType, noteId = noteId)
        viewModel.sendShareFlow(NoteUiState2.ShowAutoSaveNote(updateResult.isSuccess(), noteId, title, content))
    } else {
        val noteResult = viewModel.repository.addNote(title, content, noteType = noteType)
        val note = noteResult.data
        // Success here also needs a returned note id, so a success response without an id is still
        // reported as a failure.
        viewModel.sendShareFlow(NoteUiState2.ShowAutoSaveNote(noteResult.isSuccess() && note?.noteId != null, note?.noteId, title, content))
    }
}
