/*
 * UI states for note drafts: an idle default plus the results of PCM-to-MP3 conversion and of
 * draft deletion.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.db.NotesDraftsBean

sealed class NotesDraftUiState : IUiState {
    /**
     * 默认状态
     */
    data object NotesDraftIdle : NotesDraftUiState() {
        override fun toString(): String = "Idle"
    }

    /**
     * filePath defaults to null, letting a result omit the output path while oriFilePath still
     * names the source.
     */
    data class ShowConvertPcmToMp3(
        val isSuccess: Boolean,
        val oriFilePath: String,
        val filePath: String? = null
    ) : NotesDraftUiState()

    data class ShowDeleteDrafts(
        val isSuccess: Boolean,
        val bean: NotesDraftsBean
    ) : NotesDraftUiState()
}
