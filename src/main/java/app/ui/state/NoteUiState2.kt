/*
 * Sealed note screen states under IUiState, where Idle and Loading carry nothing and each Show
 * case reports one operation's outcome, mostly as an isSuccess flag plus whatever data that
 * outcome produced.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.db.NotesBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.ShareNoteBean

// ── Note UI States ───────────────────────────────────────────────────────────

sealed class NoteUiState2 : IUiState {
    data object Idle : NoteUiState2()
    data object Loading : NoteUiState2()
    data class ShowNoteDetail(val isSuccess: Boolean, val bean: NotesDetailBeanNetwork?) : NoteUiState2()
    data class ShowAddNote(val isSuccess: Boolean, val bean: NotesBeanNetwork?) : NoteUiState2()
    data class ShowUpdateNote(val isSuccess: Boolean) : NoteUiState2()
    /**
     * noteId is a non-null Int, so a delete result always names a note even when isSuccess is
     * false.
     */
    data class ShowDeleteNote(val isSuccess: Boolean, val noteId: Int) : NoteUiState2()
    data class ShowShareNote(val isSuccess: Boolean, val bean: ShareNoteBean?) : NoteUiState2()
    data class ShowCompressImage(val bean: CompressResult) : NoteUiState2()
    /**
     * noteId is nullable here, unlike the delete case, and the title and content travel with the
     * result.
     */
    data class ShowAutoSaveNote(val isSuccess: Boolean, val noteId: Int?, val title: String, val content: String) : NoteUiState2()
    data class ShowSaveOrUpdateLocalNote(val isSuccess: Boolean, val id: String, val title: String, val content: String, val bean: NotesBean?, val detailBean: NotesDetailBeanNetwork?) : NoteUiState2()
    data class ShowCreateShareImage(val isSuccess: Boolean, val filePath: String) : NoteUiState2()
}
