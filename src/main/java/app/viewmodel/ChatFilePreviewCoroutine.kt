/*
 * Requests a file preview through the chat repository, logs the result and reports the outcome to
 * the UI as feedback.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog

class ChatFilePreviewCoroutine(
    private val viewModel: ChatWebViewModel,
    private val fileId: String,
    private val token: String
) {
    suspend fun invokeSuspend() {
        val result = viewModel.repository.getFilePreview(fileId,token)
        AppLog.info(viewModel.TAG,"ViewModel-getFilePreview:${result}")
        // A null result counts as failure and shows the fixed fallback message.
        viewModel.sendShareFlow(UiState.ShowFeedback(result != null && result.isSuccess(),result?.msg ?: "服务异常,请稍后重试"))
    }
}
