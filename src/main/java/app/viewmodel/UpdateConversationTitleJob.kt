/*
 * Fetches a chat's title from the server and stores it on the local chat history entry.
 */
package app.viewmodel

import app.db.DatabaseHelper
import app.ui.state.UiState
import com.valmevio.notes.bean.LoginInfo

suspend fun ChatWebViewModel.UpdateConversationTitleJob(chatId:String,chatHistoryId:Int) {
    val response = repository.getTitle(chatId, true, LoginInfo.getAuthToken() ?: "")
    if (response.isSuccess(true)) {
        // Empty titles are skipped, and the UI is told of a title only when the database update
        // returns true.
        if (!response.data.isNullOrEmpty()&& DatabaseHelper.updateChatHistoryTitle(
                chatHistoryId,
                response.data
            )){
            sendShareFlow(UiState.ShowConversationTitle(chatHistoryId,response.data!!))
        }
    }


}
