package app.viewmodel

import app.db.DatabaseHelper
import app.ui.state.UiState

suspend fun ChatWebViewModel.ClearChatHistoryJob(conversationId:String) {
    val response = repository.clearChatHistory(conversationId)
    // Local data is cleared only on server success; the UI hears either way.
    if (response.isSuccess()) {
        DatabaseHelper.clearAllData()
    }
    sendShareFlow(
        UiState.ShowClearChatHistory(response.isSuccess())
    )
}
