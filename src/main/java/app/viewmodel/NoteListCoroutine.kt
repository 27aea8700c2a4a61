/*
 * Requests a page of notes with the newest locally stored note time for this order and type, saves
 * the returned items locally, and emits the list or a toast.
 */
package app.viewmodel

import app.db.NotesDatabaseHelper
import app.ui.state.UiState2
import com.valmevio.notes.bean.LoginInfo

class NoteListCoroutine(
    private val order: Int?,
    private val noteType: Int?,
    private val viewModel: HomeViewModel,
    private val noteId: Int?,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend fun execute() {
        val latestNoteTime = NotesDatabaseHelper.getLatestNoteTimeByOrder(LoginInfo.uid, order, noteType)
        val res = viewModel.notesRepository.getNoteList(noteType, order, noteId, latestNoteTime, page, pageSize)
        val state = if (res.isSuccess()) {
            val content = res.data
            // Items are saved before the state is emitted, so the local data is already updated
            // when the UI reacts.
            content?.items?.let { NotesDatabaseHelper.insertOrUpdateBatch(LoginInfo.uid, it) }
            UiState2.ShowNoteList(true, noteId, content)
        }else{
            val m = res.msg ?: "服务异常,请稍后尝试"
            UiState2.Toast2(m)
        }
        viewModel.sendShareFlow(state)

    }
}
