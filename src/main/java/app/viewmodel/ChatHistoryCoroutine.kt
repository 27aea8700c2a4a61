/*
 * Fetches one page of chat history and turns the response code into a single UI state: a login
 * redirect, the history itself, or a toast message.
 */
package app.viewmodel

import app.ui.state.MainState
import com.valmevio.notes.bean.ResultInfoBean

internal class ChatHistoryCoroutine(
    private val viewModel: UserInfoViewModel,
    private val token: String,
    private val page: Int,
    private val pageSize: Int,
    private val showFloatingHistory: Boolean
) {
    suspend fun run() {
        val response = viewModel.repository.getChatHistory(token, page, pageSize)
        val errcode = response.code
        if (errcode == ResultInfoBean.CODE_LOGIN_INVALID) {
            viewModel._uiStateFlow.value = MainState.GoLoginPage(msg = "用户信息失效,请重新登录")
        } else if (errcode=="0"||errcode=="200"){
            viewModel._uiStateFlow.value = MainState.ShowChatHistory(isRefresh = showFloatingHistory, history = response.data )
        }
        else {
            val msg = response.msg ?: "获取聊天记录失败,请稍后重试"
            viewModel._uiStateFlow.value = MainState.ShowToastMessage(msg = msg)
        }
    }
}
