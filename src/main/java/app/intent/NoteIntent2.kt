package app.intent

import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.bean.notes.FileAnalysisBean

/** What the home screen asks of HomeViewModel: the note list, analysis, the H5 bundle and the drawer data. */
sealed class NoteIntent2 : IUiIntent {
    data class GetUserInfo(val token: String) : NoteIntent2()
    data class GetNoteListByDb(val noteType: Int?, val order: Int?) : NoteIntent2()
    data class FileAnalysis(val token: String, val noteId: Int, val regenerate: Boolean) : NoteIntent2()
    data class GetNoteList(val noteType: Int?, val noteId: Int?, val order: Int?, val page: Int, val pageSize: Int) : NoteIntent2()
    data class DeleteNote(val status: Int, val noteId: Int? = null, val uuid: String? = null) : NoteIntent2()
    data class UpdateNote(
        val title: String,
        val content: String,
        val originContent: String? = null,
        val noteType: Int,
        val source: String? = null,
        val noteId: Int
    ) : NoteIntent2()
    data class GetNoteDetail(val id: String) : NoteIntent2()
    data class ImageAnalysis(val noteId: Int, val prompt: String, val key: String?) : NoteIntent2()
    data class TextAnalysis(val noteId: Int, val prompt: String, val text: String?) : NoteIntent2()
    data class CompressImage(val oriPath: String, val type: Int) : NoteIntent2()
    data class CreateShareImage(val url: String) : NoteIntent2()
    data object GetH5ZipVersion : NoteIntent2()
    data class DownloadAndUnZipH5Zip(val version: String, val url: String) : NoteIntent2()
    data class UpdateNotesStatus(val nodeId: Int, val status: Int) : NoteIntent2()
    data class StartAnalysis(val bean: FileAnalysisBean) : NoteIntent2()
    data object GetNoteUmk : NoteIntent2()
    data object DecryptedNotes : NoteIntent2()
    data object DisposeRecordPendingData : NoteIntent2()
    data object GetWelcomeMessage : NoteIntent2()
    data object RegisterPush : NoteIntent2()
    data object GetTodoList : NoteIntent2()
    data object GetPrivateMessageUnread : NoteIntent2()
    data object GetTemplateList : NoteIntent2()
    data class GetDeviceAndUserInfo(val token: String) : NoteIntent2()
}
