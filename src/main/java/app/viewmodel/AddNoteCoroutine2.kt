/*
 * Adds a note through the view model's repository. It then publishes the outcome as one
 * NoteState.AddNote event on the view model's shared flow.
 */
package app.viewmodel

import app.ui.state.NoteState
import kotlinx.coroutines.coroutineScope

class AddNoteCoroutine2(
    private val viewModel: NoteViewModel,
    private val title: String?,
    private val content: String?,
    private val originContent: String?,
    private val noteType: Int,
    private val prompt: String,
    private val source: String?,
    private val createTimeInterval: Int?,
    ) {
    suspend fun run() = coroutineScope {
        val resultInfoBean =
            viewModel.repository.addNote(title, content, originContent, noteType, prompt, source, createTimeInterval = createTimeInterval)
        // On failure any returned data is dropped and null is sent, so observers read the payload
        // only when the flag is true.
        viewModel.sendShareFlow(
            if (resultInfoBean.isSuccess()) NoteState.AddNote(
                true,
                resultInfoBean.data
            ) else NoteState.AddNote(false, null)
        )
    }
}
