package app.viewmodel

import app.ui.state.NoteUiState

class UpdateNoteCoroutine(private val viewModel: NoteIntentViewModel,
                          private val uuid: String,
                          private val title: String,
                          private val content: String?,
                          private val noteType: Int,
                          private val folderId: String?,
                          private val status: Int) {

    suspend operator fun invoke() {
        val response = viewModel.repository.udpateNote(uuid, title, content, noteType, folderId, status)
        // Only the success flag reaches observers; the response data and message are dropped.
        viewModel.sendShareFlow(NoteUiState.ShowUpdateNote(response.isSuccess()))
    }
}
