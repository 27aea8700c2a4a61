package app.viewmodel

import app.db.NotesDatabaseHelper
import app.ui.state.UiState2
import app.webbridge.AppLog
import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.coroutineScope

class NoteListByDbCoroutine(
    private val viewModel: HomeViewModel,
    private val noteType: Int?,
    private val orderBy: Int?
) {
    suspend fun run() = coroutineScope {
        AppLog.warn(viewModel.tag, "getNoteListByDb start")
        // Notes are read for the current LoginInfo.uid; noteType and orderBy are forwarded unchanged,
        // including null.
        val notes = NotesDatabaseHelper.queryAllNotes(LoginInfo.uid, noteType, orderBy)
        AppLog.warn(viewModel.tag, "getNoteListByDb:" + notes.size)
        viewModel.sendShareFlow(UiState2.ShowNoteListByDb(notes))
    }
}
