/*
 * Closed set of note-screen intents, each carrying the arguments one note action needs, so a when
 * over NoteIntent3 can be exhaustive.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

import java.io.File

sealed class NoteIntent3 : IUiIntent {

    data class ShareNote(val noteId: Int) : NoteIntent3()

    data class GetNoteDetail(
        val type: Int,
        val noteId: Int
    ) : NoteIntent3() {
        /**
         * These constants name values for type, but nothing in this class restricts type to them.
         */
        companion object {
            const val TYPE_COPY = 1
            const val TYPE_GET_ORI_CONTENT = 2
            const val TYPE_WENYIWEN = 3
        }
    }

    /**
     * Both noteId and uuid default to null, so callers may supply either, both or neither.
     */
    data class DeleteNote(val status: Int, val noteId: Int? = null, val uuid: String? = null) :
        NoteIntent3()

    /**
     * A plain class, so equality and hashCode are by instance identity, not by noteId or tabList
     * contents.
     */
    class NoteTabList(val noteId: Int, val tabList: Array<String>) : NoteIntent3()

    data class ExportNote(
        val noteId: Int,
        val contentType: String,
        val format: String?,
        val fileName: String,
        val saveDir: File,
        val token: String
    ) : NoteIntent3()

    data class UdpateNote(
        val title: String,
        val content: String,
        val originContent: String? = null,
        val noteType: Int,
        val source: String? = null,
        val noteId: Int,
    ) : NoteIntent3()

    data class DownloadFile(
        val fileKey: String,
        val token: String,
        val filePath: String,
        val fileName: String,
        val needDecrypted: Boolean
    ) : NoteIntent3()
}
