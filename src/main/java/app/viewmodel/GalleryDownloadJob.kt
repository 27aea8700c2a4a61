/*
 * Saves a remote image to the device gallery through NoteShareViewModel's repository. It reports
 * ShowSaveImageToGallery(true) once the download call returns. If the call throws any Exception,
 * it logs the message and reports ShowSaveImageToGallery(false).
 */
package app.viewmodel

import com.valmevio.notes.base.MyApplication
import app.ui.state.ImageUiState
import app.webbridge.AppLog

class GalleryDownloadJob(
    private val viewModel: NoteShareViewModel,
    private val imageUrl: String
) {
    suspend fun run() {
        try {
            viewModel.repository.downloadImageToGallery(imageUrl, MyApplication.instance)
            viewModel.sendShareFlow(ImageUiState.ShowSaveImageToGallery(true))
            AppLog.error(viewModel.tag, "downloadToGallery")
        } catch (e: Exception) {
            AppLog.error(viewModel.tag, "downloadToGallery-error:${e.message}")
            viewModel.sendShareFlow(ImageUiState.ShowSaveImageToGallery(false))
        }
    }
}
