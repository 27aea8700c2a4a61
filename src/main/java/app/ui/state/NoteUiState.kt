/*
 * Screen states for note operations: Idle and Loading carry no data, and each other case reports
 * one operation's result as a success flag plus that operation's payload. Because the class is
 * sealed, a `when` over NoteUiState can be exhaustive, so adding a case makes each such `when`
 * handle it.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.ShareNoteBean
import com.valmevio.notes.bean.notes.ShareNoteV2Bean
import java.io.File

sealed class NoteUiState : IUiState {
    /**
     * Data objects are singletons, so equality checks compare against one shared instance.
     */
    data object Idle : NoteUiState()
    data object Loading : NoteUiState()
    data class ShowAddNote(
        val isSuccess: Boolean,
        val bean: NotesBeanNetwork?,
    ) : NoteUiState()

    data class ShowUpdateNote(
        val isSuccess: Boolean,
    ) : NoteUiState()

    /**
     * Both noteId and uuid are nullable, so a consumer must handle either identifier being absent.
     */
    data class ShowDeleteNote(
        val isSuccess: Boolean,
        val status: Int,
        val noteId: Int?,
        val uuid: String?,
    ) : NoteUiState()

    data class ShowNoteDetail(
        val isSuccess: Boolean,
        val type: Int,
        val bean: NotesDetailBeanNetwork?,
    ) : NoteUiState()

    data class ShowExportNote(
        val isSuccess: Boolean,
        val file: File?,
        val msg: String,
    ) : NoteUiState()

    data class ShowShareNote(
        val isSuccess: Boolean,
        val bean: ShareNoteBean?,
    ) : NoteUiState()

    data class ShowShareNoteV2(
        val isSuccess: Boolean,
        val bean: ShareNoteV2Bean?,
        val msg: String,
    ) : NoteUiState()

    /**
     * msg is the only mutable property here; it defaults to null and can be set after
     * construction.
     */
    data class ShowDownloadFile(
        val isSuccess: Boolean,
        val filePath: String,
        val filename: String,
        var msg: String? = null,
    ) : NoteUiState()
}
