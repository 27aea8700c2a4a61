/*
 * Sends an audio file to the speech-to-text repository call and emits either the recognised text
 * or a failure message to the UI.
 */
package app.viewmodel

import app.repository.audioToText
import app.ui.state.UiState
import app.webbridge.AppLog

suspend fun ChatWebViewModel.audioToTextJob(
    audioFile: String,
    token: String
) {
    val result = repository.audioToText(audioFile, token)
    AppLog.info(TAG, "getAudioText:$result")
    if (result != null && result.isSuccess()) {
        val text = result.data?.text ?: ""
        // Each emitted result, success or failure, is tagged with the current millisecond
        // timestamp.
        val messageId = System.currentTimeMillis()
        sendShareFlow(UiState.ShowAudioText(text, messageId))
    } else {
        // A null result, or one without a message, falls back to a fixed service-error text.
        val text = result?.msg ?: "服务错误,请稍后重试"
        val messageId = System.currentTimeMillis()
        sendShareFlow(UiState.ShowAudioTextFail(text, messageId))
    }
}
