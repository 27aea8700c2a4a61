/*
 * Loads one page of the user's chat history from the repository and emits a list or failure state
 * through the view model's shared flow. Both states carry the refresh and loadMore flags, so the
 * UI can tell which list operation finished.
 */
package app.viewmodel

import app.repository.getChatHistoryList
import app.ui.state.UiState
import com.valmevio.notes.bean.LoginInfo

suspend fun ChatWebViewModel.chatHistoryJob(page: Int,
                                          pageSize: Int,
                                          refresh: Boolean,
                                          loadMore: Boolean) {

    // A missing auth token is sent as an empty string rather than stopping the request.
    val  chatHistoryListResultBean = repository.getChatHistoryList(LoginInfo.authToken ?: "",
        page,
        pageSize)
    val isSuccess = chatHistoryListResultBean.isSuccess(true)
    if (isSuccess) {

        sendShareFlow(UiState.ShowChatHistoryList(refresh,loadMore,chatHistoryListResultBean.data))

    } else {
        // When the result has no message, a fixed fallback text is emitted instead.
        sendShareFlow(UiState.ShowChatHistoryListFail(refresh,loadMore,chatHistoryListResultBean.msg?:"服务错误,请稍后重试"))
    }

}
