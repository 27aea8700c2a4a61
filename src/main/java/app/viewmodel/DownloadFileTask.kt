package app.viewmodel

import app.ui.state.NoteUiState
import app.webbridge.AppLog

class DownloadFileTask(
    private val viewModel: NoteIntentViewModel,
    private val url: String,
    private val fileName: String,
    private val fileKey: String,
    private val fileType: String,
    private val overwrite: Boolean
) {
    suspend fun run() {
        val result = viewModel.repository.downloadFile2(url, fileName, fileKey, fileType, overwrite)
        AppLog.info(viewModel.tag, "parseFile:${result}")
        // The url leaves pendingDownloads before the outcome is reported, whether the download
        // succeeded or failed.
        viewModel.pendingDownloads.remove(url)
        if (result?.isSuccess == true) {
            viewModel.sendShareFlow(
                NoteUiState.ShowDownloadFile(true, result.filePath ?: "", fileType)
            )
        } else {
            // On failure the event carries fileKey where a success carries the local file path.
            viewModel.sendShareFlow(
                NoteUiState.ShowDownloadFile(false, fileKey, fileType, "文件下载失败,请稍后重试")
            )
        }
    }
}
