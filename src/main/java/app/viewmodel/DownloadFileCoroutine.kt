/*
 * Downloads one file through the view model's repository. It then removes the file's key from
 * downloadingMap whatever the outcome, and sends a download state on the view model's shared flow.
 */
package app.viewmodel

import app.ui.state.UploadState
import app.webbridge.AppLog

/**
 * 文件下载协程任务类。
 *
 * 主要功能：
 * 1.从远程服务器下载文件到本地存储。
 * 2.处理下载过程中的结果。
 * 3.处理下载失败的情况。
 */
class DownloadFileCoroutine(
    private val viewModel: ChatViewModel,
    private val fileKey: String,
    private val token: String,
    private val filePath: String,
    private val fileName: String,
) {
    /**
     * A success carries the response's path, or an empty string if the response has none. A null
     * or failed response carries the requested filePath and a fixed error message.
     */
    suspend operator fun invoke() {
        //1.下载
        val response =
            viewModel.repository.downloadFile(fileKey, token, filePath, fileName)
        AppLog.info(viewModel.TAG, "downloadFile:${response}")

        viewModel.downloadingMap.remove(fileKey)

        //2.发送下载结果
        if (response != null && response.isSuccess) {
            //下载成功
            viewModel.sendShareFlow(
                UploadState.ShowDownloadFile(
                    true,
                    response.filePath ?: ""
                )
            )
        } else {
            //下载失败
            viewModel.sendShareFlow(
                UploadState.ShowDownloadFile(
                    false,filePath,"文件下载失败,请稍后重试",
                )
            )
        }
    }
}
