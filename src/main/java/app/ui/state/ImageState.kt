package app.ui.state

import com.valmevio.notes.base.IUiState

/** States of the share-image view model: the image loaded to the cache, saved to the gallery, shared. */
sealed class ImageState : IUiState {
    data object Idle : ImageState()
    data class LoadImage(val isSuccess: Boolean, val filePath: String) : ImageState()
    data class SaveImageToGallery(val isSuccess: Boolean) : ImageState()
    data class ShareImage(val isSuccess: Boolean, val filePath: String) : ImageState()
}
