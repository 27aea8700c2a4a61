package app.viewmodel

import app.ui.state.NoteState

class FileAnalysisUpdateNoteCoroutine (
    private val viewModel: NoteViewModel,
    private val fileName: String,
    private val fileId: String,
    private val status: String?,
    private val isSuccess: Int,
    private val filePath: String?,
    private val size: Int
) {
    suspend fun invokeSuspend() {
        val result2 = viewModel.repository.udpateNote(fileName, fileId, status, isSuccess, filePath, size)
        // Only the success flag reaches the UI; the rest of the response is dropped.
        viewModel.sendShareFlow(NoteState.UpdateNote(result2.isSuccess()))
    }
}
