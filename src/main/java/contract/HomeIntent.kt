/*
 * Maps older home-screen action names onto NoteIntent2 values, so callers of the old names drive
 * the same intents.
 */
package contract

import app.intent.NoteIntent2
import com.valmevio.notes.bean.notes.FileAnalysisBean

/** The older home screen's names for the HomeViewModel intents (NoteIntent2) that do its work. */
object HomeIntent {
    /**
     * These three vals are evaluated once, when the object is first used, so every use passes the
     * same instance.
     */
    val Init = NoteIntent2.GetH5ZipVersion
    val InitNoteKey = NoteIntent2.GetNoteUmk
    val SyncSuccess = NoteIntent2.DecryptedNotes
    /**
     * The arguments are reordered: noteId, which defaults to null, goes second to GetNoteList.
     */
    fun LoadNotes(noteType: Int?, sortType: Int?, page: Int, pageSize: Int, noteId: Int? = null) = NoteIntent2.GetNoteList(noteType, noteId, sortType, page, pageSize)
    fun LoadNotesByDb(noteType: Int?, sortType: Int?) = NoteIntent2.GetNoteListByDb(noteType, sortType)
    fun UploadOriginalPath(oriPath: String) = NoteIntent2.CompressImage(oriPath, 0)
    fun FileAnalysis(token: String, noteId: Int, regenerate: Boolean) = NoteIntent2.FileAnalysis(token, noteId, regenerate)
    fun FileAnalysisFail(noteId: Int, status: Int) = NoteIntent2.UpdateNotesStatus(noteId, status)
    fun RetryFileAnalysis(bean: FileAnalysisBean) = NoteIntent2.StartAnalysis(bean)
    fun DownloadH5Zip(version: String, url: String) = NoteIntent2.DownloadAndUnZipH5Zip(version, url)
}
