/*
 * Downloads an image URL into the app cache and emits a download state carrying a success flag and
 * the cached path.
 */
package app.viewmodel

import app.ui.state.ImageUiState
import app.webbridge.AppLog
import com.valmevio.notes.base.MyApplication

/** downloadToCache 的 launch 协程体 */
suspend fun NoteShareDownloadContinuation(viewModel: NoteShareViewModel, url: String) {
    try {
        val path = viewModel.repository.downloadImageToCache(url, MyApplication.instance)
        viewModel.sendShareFlow(ImageUiState.ShowDownloadImage(true, path))
        AppLog.error(viewModel.TAG, "downloadToCache-path:$path")
    } catch (e: Exception) {
        AppLog.error(viewModel.TAG, "downloadToCache-error:${e.message}")
        viewModel.sendShareFlow(ImageUiState.ShowDownloadImage(false, ""))
    }
}
