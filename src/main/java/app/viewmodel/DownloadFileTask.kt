package app.viewmodel

import app.ui.state.NoteUiState
import app.webbridge.AppLog

class DownloadFileTask(
    private val viewModel: NoteIntentViewModel,
    private val fileKey: String,
    private val token: String,
    private val filePath: String,
    private val fileName: String,
    private val needDecrypted: Boolean
) {
    suspend fun run() {
        val result = viewModel.repository.downloadFile2(fileKey, token, filePath, fileName, needDecrypted)
        AppLog.info(viewModel.tag, "parseFile:${result}")
        // The fileKey leaves pendingDownloads before the outcome is reported, whether the download
        // succeeded or failed.
        viewModel.pendingDownloads.remove(fileKey)
        if (result?.isSuccess == true) {
            viewModel.sendShareFlow(
                NoteUiState.ShowDownloadFile(true, result.filePath ?: "", fileName)
            )
        } else {
            // On failure the event carries the given filePath where a success carries the local file path.
            viewModel.sendShareFlow(
                NoteUiState.ShowDownloadFile(false, filePath, fileName, "文件下载失败,请稍后重试")
            )
        }
    }
}
