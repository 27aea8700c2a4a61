/*
 * Fetches the text for an audio file through the view model's repository and emits either that
 * text or a failure state, each stamped with the current time.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog

class AudioTextCoroutine(
    private val viewModel: ChatWebViewModel,
    private val filePath: String,
    private val model: String,
    private val token: String,
) {
    suspend fun execute() {
        viewModel.run {
            val res = repository.getAudioText(filePath, model, token)
            AppLog.info(tag, "getAudioText:${res?.data?.text}")
            val text = res?.data?.text
            // A null response, missing data and empty text all take the failure path.
            if (!text.isNullOrEmpty()) {
                sendShareFlow(UiState.ShowAudioText(text, System.currentTimeMillis()))
            } else {
                sendShareFlow(UiState.ShowAudioTextFail("服务错误,请稍后重试", System.currentTimeMillis()))
            }
        }
    }
}
