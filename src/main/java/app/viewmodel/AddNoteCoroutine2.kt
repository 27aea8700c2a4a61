package app.viewmodel

import app.ui.state.NoteState
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import kotlinx.coroutines.coroutineScope

class AddNoteCoroutine2(
    private val viewModel: NoteViewModel,
    private val noteTitle: String?,
    private val noteContent: String?,
    private val createTime: String?,
    private val templateType: Int,
    private val noteTag: String,
    private val umk: String?,
    private val folderId: Int?,
    ) {
    suspend fun run() = coroutineScope {
        val resultInfoBean =
            viewModel.repository.addNote(noteTitle, noteContent, createTime, templateType, noteTag, umk, createTimeInterval = folderId)
        // Failure always sends false with no note. On success the note may still be null if data
        // is null.
        viewModel.sendShareFlow(
            if (resultInfoBean.isSuccess()) NoteState.AddNote(
                true,
                resultInfoBean.data as NotesBeanNetwork?
            ) else NoteState.AddNote(false, null)
        )
    }
}
