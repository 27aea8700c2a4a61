/*
 * Sealed set of note-screen actions, as IUiIntent values, each carrying the data to add, update,
 * analyse or upload.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.bean.notes.FileAnalysisBean

sealed class NoteIntent : IUiIntent {
    /**
     * Only noteType and prompt are required; the other fields default to null and, being var, can
     * change after construction.
     */
    data class AddNote(
        var title: String? = null,
        var content: String? = null,
        var originContent: String? = null,
        var noteType: Int,
        var source: String? = null,
        var prompt: String,
        var createTimeInterval: Int? = null
    ) : NoteIntent()

    data class StartAnalysis(val bean: FileAnalysisBean) : NoteIntent()

    data class ImageAnalysis(
        val noteId: Int,
        val prompt: String,
        val key: String,
        val token: String
    ) : NoteIntent()

    /**
     * Unlike AddNote, this needs a noteId and non-null title and content.
     */
    data class UdpateNote(
        val title: String,
        val content: String,
        val originContent: String? = null,
        val noteType: Int,
        val source: String? = null,
        val noteId: Int
    ) : NoteIntent()

    data class UploadAvatar(val filePath: String) : NoteIntent()
}
