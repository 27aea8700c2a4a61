/*
 * Saves the image at the given path to the gallery and emits SaveImageToGallery with true on
 * success, or false when any Exception is thrown.
 */
package app.viewmodel

import app.ui.state.ImageState
import com.valmevio.notes.base.MyApplication
import app.webbridge.AppLog

/**
 * 保存图片到相册
 */
suspend fun LocalTextViewModel.saveToGalleryCoroutine(imagePath: String) {
    try {
        repository.saveImageToGallery(imagePath, MyApplication.instance)
        sendShareFlow(ImageState.SaveImageToGallery(true))
        AppLog.error(TAG, "saveToGallery success")
    } catch (e: Exception) {
        AppLog.error(TAG, "saveToGallery-error:${e.message}")
        sendShareFlow(ImageState.SaveImageToGallery(false))
    }
}
