/*
 * Downloads one file through the repository, clears the token from the view model's in-progress
 * flags, then publishes one download state on the shared flow for success or failure.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog

internal class DownloadFileCoroutine2(
    private val viewModel: ChatWebViewModel,
    private val token: String,
    private val fileKey: String,
    private val filePath: String,
    private val fileName: String,
) {
    suspend fun run() {
        val response = viewModel.repository.downloadFile(token, fileKey, filePath, fileName)
        AppLog.info(viewModel.tag, "parseFile:$response")
        //下载完成无论成功与否都移除该token
        viewModel.downloadedFlags.remove(token)
        // A null response is reported as a failure, just like an unsuccessful one.
        if (response != null && response.isSuccess) {
            // This local filePath shadows the constructor property, and a missing saved path
            // becomes an empty string.
            val filePath = response.filePath?:""
            viewModel.sendShareFlow(
                UiState.ShowDownloadFile(
                    isSuccess = true,
                    filePath = filePath,
                    msg = ""
                )
            )
        } else {
             // On failure filePath holds the requested filePath, not a saved path.
             viewModel.sendShareFlow(
                UiState.ShowDownloadFile(
                    isSuccess = false,
                    filePath = filePath,
                    msg = "文件下载失败,请稍后重试"
                )
            )
        }
    }
}
