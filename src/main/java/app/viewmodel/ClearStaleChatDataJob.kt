/*
 * Deletes stored chat history not in the given list and emits the database call's result as
 * ShowClearData.
 */
package app.viewmodel

import app.db.DatabaseHelper
import app.ui.state.UiState
import com.valmevio.notes.bean.db.YTChatHistoryBean

fun ChatWebViewModel.ClearStaleChatDataJob(chatList: MutableList<YTChatHistoryBean>) {
    val response = DatabaseHelper.queryAndDeleteChatHistoryNotInList(chatList)
   sendShareFlow(
        UiState.ShowClearData(response)
   )
}
