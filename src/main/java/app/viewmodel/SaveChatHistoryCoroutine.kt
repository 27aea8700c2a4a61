/*
 * Saves one chat history record through DatabaseHelper and emits its return value as
 * ShowSaveChatHistory.
 */
package app.viewmodel

import app.ui.state.UiState
import com.valmevio.notes.bean.db.YTChatHistoryBean
import app.db.DatabaseHelper

internal suspend fun ChatWebViewModel.saveChatHistory(history: YTChatHistoryBean) {
    val saveHistory = DatabaseHelper.saveHistory(history)
    sendShareFlow(UiState.ShowSaveChatHistory(saveHistory))
}
