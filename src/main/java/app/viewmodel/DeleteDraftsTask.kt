/*
 * Maps the draft bean to a DTO and deletes it through NotesDraftRepository. It then emits the raw
 * result together with the original bean.
 */
package app.viewmodel

import app.ui.state.NotesDraftUiState
import app.util.NotesMapper
import com.valmevio.notes.bean.db.NotesDraftsBean
import app.webbridge.AppLog
import app.webbridge.NotesDraftRepository

suspend fun DraftFileViewModel.deleteDrafts(notesDrafts:NotesDraftsBean) {
    AppLog.warn(TAG, "deleteDrafts-start")
    val result = NotesDraftRepository.deleteDraft(NotesMapper.toDto(notesDrafts))
    sendShareFlow(NotesDraftUiState.ShowDeleteDrafts(result, notesDrafts))
}
