/*
 * Clears server chat history, wipes local database data only on success, and emits the result
 * flag.
 */
package app.viewmodel

import app.db.DatabaseHelper
import app.ui.state.UiState

suspend fun ChatWebViewModel.ClearChatHistoryJob(token:String) {
    val response = repository.clearChatHistory(token)
    if (response.isSuccess()) {
        DatabaseHelper.clearAllData()
    }
    sendShareFlow(
        UiState.ShowClearChatHistory(response.isSuccess())
    )
}
