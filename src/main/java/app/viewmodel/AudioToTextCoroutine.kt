package app.viewmodel

import app.ui.state.ViewState
import app.webbridge.AppLog

internal class AudioToTextCoroutine(
    private val viewModel: VoiceChatViewModel,
    private val audioUrl: String,
    private val lang: String,
    private val number: Int,
    private val index: Int,
    private val total: Int
) {
    suspend fun run() {
        val response = viewModel.repository.getAudioToText(audioUrl, lang)
        AppLog.info(viewModel.tag, "getAudioText:$response")
        if (response!=null&&response.isSuccess()){
                // A successful response with no text sends an empty string.
                val audioText = response.data?.text?:""
                viewModel.sendShareFlow(
                    ViewState.ShowAudioText(
                        text = audioText,
                        priority = number,
                        filePath = audioUrl,
                        start = index,
                        end = total
                    )
                )
            }else{
                // The default message is used when the response is null or has no msg.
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
