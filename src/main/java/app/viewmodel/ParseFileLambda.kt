/*
 * Asks the repository to parse a file by key and token. It reports ShowPraseFile states for
 * filePath: code 2 before the request, then 4 on success, or -2 when the result is null or
 * unsuccessful.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog

class ParseFileLambda(
    private val viewModel: ChatWebViewModel,
    private val filePath: String,
    private val fileKey: String,
    private val token: String
) {
    suspend operator fun invoke() {
        viewModel.sendShareFlow(UiState.ShowPraseFile(2, filePath))
        val result =
            viewModel.repository.parseFile(fileKey, token)
        AppLog.info(viewModel.tag, "parseFile:$result")
        if (result != null && result.isSuccess()) {
            viewModel.sendShareFlow(UiState.ShowPraseFile(4, filePath))
        } else {
            viewModel.sendShareFlow(UiState.ShowPraseFile(-2, filePath))
        }
    }
}
