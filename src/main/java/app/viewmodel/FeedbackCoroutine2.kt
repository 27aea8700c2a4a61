/*
 * Submits feedback on a question through the chat repository and emits a feedback state that marks
 * success or failure.
 */
package app.viewmodel

import app.ui.state.FeedbackState
import com.google.gson.Gson
import app.webbridge.AppLog

class FeedbackCoroutine2(
    private val viewModel: ChatViewModel3,
    private val token: String,
    private val questionId: String,
    private val content: String,
    private val feedbackType: Int,
) {
    suspend fun execute() {
        val res = viewModel.chatRepository.feedback(questionId, content, feedbackType, token)
        AppLog.info(viewModel.tag, "ViewModel-feedback:${res }")
        // A null response and an unsuccessful one share the failure path; the server's message is
        // used when present, otherwise the fixed fallback text.
        if (res == null || !res.isSuccess()) {
            val m = res?.msg ?: "服务异常,请稍后重试"
            viewModel.sendShareFlow(FeedbackState.ShowFeedback(false, m))
        } else {
            AppLog.warn(viewModel.tag,"=====iewModel-feedback:${Gson().toJson(res.data)}")
            viewModel.sendShareFlow(FeedbackState.ShowFeedback(true, ""))
        }

    }
}
