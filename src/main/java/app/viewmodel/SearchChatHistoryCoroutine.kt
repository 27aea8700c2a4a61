/*
 * Searches chat history for a keyword one page at a time. It sends either the result list or a
 * toast message on the view model's shared flow.
 */
package app.viewmodel

import app.ui.state.UiState

class SearchChatHistoryCoroutine(
    private val viewModel: ChatWebViewModel,
    private val keyword: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() {


        val response =
            viewModel.repository.searchHistory(keyword, page, pageSize)
        // A failure with no message shows a fixed service-error text.
        if (response.isSuccess(true)) {
            // 2. 发送加载成功状态
            viewModel.sendShareFlow(UiState.ShowSearchChatHistoryList( response.data))
        } else {
            // 3. 发送加载失败状态
            viewModel.sendShareFlow(
                UiState.Toast2(
                    response.msg ?: "服务错误,请稍后重试"
                )
            )
        }

    }
}
