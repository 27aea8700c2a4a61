/*
 * Submits one feedback entry for a question and only logs the result; no UI state is published.
 */
package app.viewmodel

import app.webbridge.AppLog
import com.google.gson.Gson

internal class FeedbackCoroutine(
    private val viewModel: ChatWebViewModel,
    private val token: String,
    private val questionId: String,
    private val content: String,
    private val feedbackType: Int,
) {
    suspend fun run() {
        val response = viewModel.repository.feedback(questionId, content, feedbackType, token)
        AppLog.info(viewModel.tag, "ViewModel-feedback:$response")
        // On a null or failed response, only the earlier log line is written.
        if (response != null && response.isSuccess()) {
            AppLog.warn(viewModel.tag, "=====iewModel-feedback:" + Gson().toJson(response.data))
        }
    }
}
