/*
 * Saves an edited note through the note repository and emits whether the update succeeded. The
 * optional original content and source are passed through unchanged.
 */
package app.viewmodel

import app.ui.state.NoteState

class FileAnalysisUpdateNoteCoroutine (
    private val viewModel: NoteViewModel,
    private val title: String,
    private val content: String,
    private val originContent: String?,
    private val noteType: Int,
    private val source: String?,
    private val noteId: Int
) {
    suspend fun invokeSuspend() {
        val result2 = viewModel.repository.udpateNote(title, content, originContent, noteType, source, noteId)
        viewModel.sendShareFlow(NoteState.UpdateNote(result2.isSuccess()))
    }
}
