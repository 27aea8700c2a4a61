/*
 * Fetches a note's detail by id and posts a ShowNoteDetail carrying the caller's index. On success
 * it includes the data; otherwise it sends false with null data.
 */
package app.viewmodel

import app.ui.state.NoteUiState

class GetNoteDetailLambda(
    private val viewModel: NoteIntentViewModel,
    private val noteId: Int,
    private val index: Int
) {
    suspend operator fun invoke() {

        val detail = viewModel.repository.getNoteDetail2(noteId)
        viewModel.sendShareFlow(
            if (detail.isSuccess()) {
                NoteUiState.ShowNoteDetail(true, index, detail.data)
            } else {
                NoteUiState.ShowNoteDetail(false, index, null)
            }
        )
    }
}
