/*
 * Deletes a note from local storage and, when it has a server id, from the server too, then emits
 * ShowDeleteNote; notes without an id are removed by uuid.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.db.NotesDatabaseHelper
import app.ui.state.NoteUiState
import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.launch
import notes.cache.NoteDetailManager

fun NoteIntentViewModel.deleteNote(
        noteId: Int?,
        type: Int,
        uuid: String?
) {
	viewModelScope.launch {
		// A null or zero id sends deletion down the uuid paths; with a null or empty uuid nothing
		// is deleted or emitted.
		if (noteId == null || noteId == 0) {
			if (type == -999 && uuid != null && uuid.isNotEmpty()) {
				NoteDetailManager.removeDetail(uuid)
				NotesDatabaseHelper.deleteByNoteUuid(uuid, LoginInfo.uid)
				sendShareFlow(NoteUiState.ShowDeleteNote(true, type, null, uuid))
			} else if (uuid != null && uuid.isNotEmpty()) {
				NotesDatabaseHelper.deleteNoteByDraftUuid(uuid)
				sendShareFlow(NoteUiState.ShowDeleteNote(true, type, null, uuid))
			}
			return@launch
		}
		// Local rows and cached detail are cleared before the remote call, and ShowDeleteNote
		// reports true whatever that call returns.
		NotesDatabaseHelper.deleteLocalByNoteId(noteId, LoginInfo.uid)
		NoteDetailManager.removeDetail(noteId.toString())
		val bean2 = repository.deleteNote(noteId)
		if (bean2.isSuccess()) {
			NotesDatabaseHelper.deleteByNoteId(noteId, LoginInfo.uid)
		}
		sendShareFlow(NoteUiState.ShowDeleteNote(true, type, noteId, uuid))
	}
}
