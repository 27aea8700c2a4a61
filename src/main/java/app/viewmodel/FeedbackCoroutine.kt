package app.viewmodel

import app.webbridge.AppLog
import com.google.gson.Gson

internal class FeedbackCoroutine(
    private val viewModel: ChatWebViewModel,
    private val content: String,
    private val contact: String,
    private val extra: String,
    private val type: Int,
) {
    suspend fun run() {
        val response = viewModel.repository.feedback(contact, extra, type, content)
        AppLog.info(viewModel.tag, "ViewModel-feedback:$response")
        // The result is only logged; no state is sent to the UI on success or failure.
        if (response != null && response.isSuccess()) {
            AppLog.warn(viewModel.tag, "=====iewModel-feedback:" + Gson().toJson(response.data))
        }
    }
}
