/*
 * Deletes a conversation through the repository and reports the outcome to the UI through the view
 * model's shared flow.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog
import com.google.gson.Gson

/**
 * deleteConversation 的后台部分：调用仓库 + 失败提示
 */
suspend fun ChatDeleteConversationContinuation(
    viewModel: ChatWebViewModel,
    sessionId: Int,
    position: Int
) {
    val resultInfoBean = viewModel.repository.deleteConversation(conversationId = sessionId)
    AppLog.info("ZT5", "ViewModel-deleteConversation:" + Gson().toJson(resultInfoBean))
    // Success sends both the position and the session id so the UI can drop that row; failure
    // shows the server message or a fixed fallback.
    if (resultInfoBean.isSuccess()) {
        viewModel.sendShareFlow(UiState.ShowDeleteChat(position, sessionId))
    } else {
        viewModel.sendShareFlow(
            UiState.Toast2(
                resultInfoBean.msg ?: "删除失败,请稍后重试"
            )
        )
    }
}
