/*
 * Starts a file analysis task for the given bean, logs the task id that FileAnalysisManager
 * returns and emits that id to the note UI as a StartAnalysis state.
 */
package app.viewmodel

import app.fileanalysis.FileAnalysisManager
import app.ui.state.NoteState
import app.webbridge.AppLog
import com.valmevio.notes.bean.notes.FileAnalysisBean

class FileAnalysisStartCoroutine(
    private val bean: FileAnalysisBean,
    private val viewModel: NoteViewModel
) {
    suspend fun invokeSuspend() {
        val taskId = FileAnalysisManager.startTask(bean)
        AppLog.info(viewModel.TAG, "PicAnalysisViewModel-startAnalysis:${taskId}")
        viewModel.sendShareFlow(NoteState.StartAnalysis(taskId))
    }
}
