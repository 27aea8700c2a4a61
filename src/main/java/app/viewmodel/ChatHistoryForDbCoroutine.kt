/*
 * Reads all chat history records from the local database and emits them to the UI in a single
 * shared-flow event.
 */
package app.viewmodel

import app.db.DatabaseHelper
import app.ui.state.UiState

class ChatHistoryForDbCoroutine(
    private val viewModel: ChatWebViewModel
) {
    suspend fun invokeSuspend() {
        val result = DatabaseHelper.getHistoryAll()
        viewModel.sendShareFlow(UiState.ShowChatHistoryListForDb(result))
    }
}
