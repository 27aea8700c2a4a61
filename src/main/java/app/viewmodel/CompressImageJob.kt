/*
 * Compresses an image file using the application context, emitting Loading first and then the
 * compressed result with the caller's ordinal.
 */
package app.viewmodel

import app.ui.state.UiState2
import com.valmevio.notes.base.MyApplication
import app.webbridge.AppLog
import app.webbridge.ImageUtil

suspend fun HomeViewModel.compressImageJob(imageFile: String, ordinal: Int) {
    AppLog.warn(TAG, "compressImageFile:${imageFile}")
    sendShareFlow(UiState2.Loading)
    val result = ImageUtil.compressImage(MyApplication.instance, imageFile)
    // The ordinal is passed back unchanged alongside the result.
    sendShareFlow(UiState2.ShowCompressImage(result, ordinal))
}
