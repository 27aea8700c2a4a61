/*
 * Uploads a recorded file through the voice-chat repository and logs the response as JSON. It then
 * emits a complete or fail state tagged with the caller's uuid.
 */
package app.viewmodel

import app.ui.state.ViewState
import com.google.gson.Gson
import app.webbridge.AppLog

class RecordUploadFileContinuation(
    private val viewModel: VoiceChatViewModel,
    private val filePath: String,
    private val uuid: String,
    private val fileType: Int,
) {
    suspend fun run() {
        val b = viewModel.repository.uploadFile(filePath, true, true)
        AppLog.info(
            viewModel.TAG,
            "ViewModel-uploadFile:" + Gson().toJson(b)
        )
        val bean = b?.data
        val fileKey = bean?.fileKey
        // Success requires isSuccess, non-null data and a non-empty fileKey. A successful response
        // with an empty key is still reported as a failure.
        if (b?.isSuccess() == true && bean != null && fileKey != null && fileKey.isNotEmpty()) {
            viewModel.sendShareFlow(ViewState.ShowUploadComplete(filePath, fileType, uuid, bean))
        } else {
            // Uses a fixed message when the response or its msg is null.
            viewModel.sendShareFlow(ViewState.ShowUploadFail(b?.msg ?: "上传失败,请稍后重试", uuid))
        }
    }
}
