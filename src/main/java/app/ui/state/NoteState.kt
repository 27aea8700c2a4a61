package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork

/** States of the note view model: note add and update, upload, the analysis task and the picture answer stream. */
sealed class NoteState : IUiState {
    data object Idle : NoteState()
    data object Loading : NoteState()
    data class StartAnalysis(val taskId: String) : NoteState()
    data class AddNote(val isSuccess: Boolean, val bean: NotesBeanNetwork?) : NoteState()
    data class UpdateNote(val isSuccess: Boolean) : NoteState()
    data class UploadAvatar(val isSuccess: Boolean, val fileKey: String?) : NoteState()
    data class PicAnalysisStream(val answer: GptAnswerStreamBean, val id: String) : NoteState()
    data class PicAnalysisStreamComplete(val time: Long) : NoteState()
    data class PicAnalysisFail(val msg: String, val time: Long) : NoteState()
}
