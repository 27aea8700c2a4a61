/*
 * Sealed image screen states under IUiState, so a when over them must cover Idle and the three
 * result cases.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork

// ── Image UI States ───────────────────────────────────────────────────────────

sealed class ImageUiState : IUiState {
    data object Idle : ImageUiState()
    /**
     * bean is nullable, and unlike the other result cases this one has no success flag.
     */
    data class ShowNoteDetail(val bean: NotesDetailBeanNetwork?) : ImageUiState()
    data class ShowDownloadImage(val isSuccess: Boolean, val filePath: String) : ImageUiState()
    data class ShowSaveImageToGallery(val isSuccess: Boolean) : ImageUiState()
}
