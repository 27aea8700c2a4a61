/*
 * Converts a rename request into a chat history record, saves it to the database and emits that
 * same record as ShowUpdateHistory.
 */
package app.viewmodel

import app.db.DatabaseHelper
import app.ui.state.UiState
import com.valmevio.notes.bean.RenameConversationBean

suspend fun updateChatHistoryCoroutine(
    request: RenameConversationBean, viewModel: ChatWebViewModel
) {
    var chatHistoryDao = request.convertTo()
    DatabaseHelper.updateChatHistory(chatHistoryDao)
    viewModel.sendShareFlow(UiState.ShowUpdateHistory(chatHistoryDao))
}
