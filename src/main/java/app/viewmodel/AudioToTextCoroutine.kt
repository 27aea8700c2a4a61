/*
 * Requests a transcription of one audio file and publishes the result on the view model's shared
 * flow, as either a text state or a failure state.
 */
package app.viewmodel

import app.ui.state.ViewState
import app.webbridge.AppLog

internal class AudioToTextCoroutine(
    private val viewModel: VoiceChatViewModel,
    private val filePath: String,
    private val token: String,
    private val priority: Int,
    private val start: Int,
    private val end: Int
) {
    suspend fun run() {
        val response = viewModel.repository.getAudioToText(filePath, token)
        AppLog.info(viewModel.tag, "getAudioText:$response")
        // A null response falls into the failure branch too.
        if (response!=null&&response.isSuccess()){
                val audioText = response.data?.text?:""
                // Priority, file path and range are passed back unchanged so the receiver can tell
                // which request this text answers.
                viewModel.sendShareFlow(
                    ViewState.ShowAudioText(
                        text = audioText,
                        priority = priority,
                        filePath = filePath,
                        start = start,
                        end = end
                    )
                )
            }else{
                val errorMsg = response?.msg?:"服务错误,请稍后重试"
                viewModel.sendShareFlow(
                    ViewState.ShowAudioTextFail(
                        msg = errorMsg,
                        time = System.currentTimeMillis(),
                    )
                )
            }
    }
}
