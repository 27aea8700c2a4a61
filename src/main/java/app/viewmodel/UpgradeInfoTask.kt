/*
 * Asks the repository for upgrade info about the given version and shows it on success. Otherwise
 * a toast shows the server message, or a fixed fallback text when the result or its message is
 * null.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog

class UpgradeInfoTask(
    private val viewModel: ChatWebViewModel,
    private val version: String
) {
    suspend fun run() {
        val result = viewModel.repository.getUpgradeInfo(version)
        AppLog.info(viewModel.tag, "ViewModel-getUpgradeInfo:${result}")
        if (result?.isSuccess() == true) {
            viewModel.sendShareFlow(UiState.ShowUpgradeInfo(result.data))
        } else {
            viewModel.sendShareFlow(UiState.Toast2(result?.msg ?: "更新接口报错,请稍后重试"))
        }
    }
}
