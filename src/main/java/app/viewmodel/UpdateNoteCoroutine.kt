/*
 * Sends one note update through the view model's repository and reports only whether it succeeded,
 * as an update state on the shared flow.
 */
package app.viewmodel

import app.ui.state.NoteUiState

class UpdateNoteCoroutine(private val viewModel: NoteIntentViewModel,
                          private val title: String,
                          private val content: String,
                          private val originContent: String?,
                          private val noteType: Int,
                          private val source: String?,
                          private val noteId: Int) {

    suspend operator fun invoke() {
        // originContent and source may be null and are passed on unchanged.
        val response = viewModel.repository.udpateNote(title, content, originContent, noteType, source, noteId)
        viewModel.sendShareFlow(NoteUiState.ShowUpdateNote(response.isSuccess()))
    }
}
