/*
 * Device-settings variant of clearing chat history: a null response counts as failure, skipping
 * local cleanup and emitting false.
 */
package app.viewmodel

import app.db.DatabaseHelper
import app.ui.state.MiscUiState

suspend fun DeviceViewModel.ClearSettingsChatHistoryJob(token:String) {
    val response = repository.clearChatHistory(token)
    if (response?.isSuccess() == true) {
        DatabaseHelper.clearAllData()
    }
    sendShareFlow(
        MiscUiState.ClearChatHistoryResult(response?.isSuccess() == true)
    )
}
