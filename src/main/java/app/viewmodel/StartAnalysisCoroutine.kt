/*
 * Starts a file-analysis task for the bean without suspending and emits ShowStartAnalysis with the
 * returned task id.
 */
package app.viewmodel

import app.fileanalysis.FileAnalysisManager
import app.ui.state.UiState2
import com.valmevio.notes.bean.notes.FileAnalysisBean
import app.webbridge.AppLog

fun HomeViewModel.startAnalysisCoroutine(bean: FileAnalysisBean){
    val taskId = FileAnalysisManager.startTask(bean)
    AppLog.info(TAG, "PicAnalysisViewModel-startAnalysis:${taskId}")
    sendShareFlow(UiState2.ShowStartAnalysis(taskId))
}
