/*
 * Starts a file analysis task for the bean and emits StartAnalysis with the request id that
 * FileAnalysisManager returns, so the UI can follow that task.
 */
package app.viewmodel

import app.fileanalysis.FileAnalysisManager
import app.ui.state.SearchUiState
import app.webbridge.AppLog
import com.valmevio.notes.bean.notes.FileAnalysisBean

class StartAnalysisJob(private val bean: FileAnalysisBean, private val viewModel: SearchViewModel) {
    fun run() {

        val requestId = FileAnalysisManager.startTask(bean)

        AppLog.info(viewModel.tag, "PicAnalysisViewModel-startAnalysis:" + requestId)

        viewModel.sendShareFlow(SearchUiState.StartAnalysis(requestId))
    }

}
