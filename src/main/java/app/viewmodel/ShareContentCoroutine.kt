/*
 * Fetches a note's share content and emits success, data and message; a null message becomes an
 * empty string.
 */
package app.viewmodel

import app.ui.state.NoteUiState
import app.webbridge.AppLog

internal suspend fun NoteIntentViewModel.getShareContent(noteId: Int, linkTypes: Array<String>) {
    val bean = repository.getShareContent(noteId, linkTypes)
    AppLog.w(tag, "share_${bean.data?.link}")
    sendShareFlow(NoteUiState.ShowShareNoteV2(bean.isSuccess(true), bean.data,bean.msg ?: ""))
}
