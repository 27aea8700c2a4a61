/*
 * Requests sharing of one note and sends the outcome as a share state on the view model's shared
 * flow; a failed request carries no data.
 */
package app.viewmodel

import app.ui.state.NoteUiState

class ShareNoteCoroutine(
    private val viewModel: NoteIntentViewModel,
    private val noteId: Int
) {
    suspend operator fun invoke() {
        val response = viewModel.repository.shareNote(noteId)
        viewModel.sendShareFlow(
            if (response.isSuccess()) {
                NoteUiState.ShowShareNote(true, response.data)
            } else {
                NoteUiState.ShowShareNote(false, null)
            }
        )
    }
}
