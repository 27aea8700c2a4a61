/*
 * Compresses an image for ChatViewModel, emitting UploadState.Loading first, then
 * ShowCompressImage with the compressed result and the outputPath, which is forwarded untouched.
 */
package app.viewmodel

import app.ui.state.UploadState
import com.valmevio.notes.base.MyApplication
import app.webbridge.AppLog
import app.webbridge.ImageUtil

internal suspend fun ChatViewModel.compressImageFile(
    imagePath: String,
    outputPath: String
) {
    AppLog.i(tag, "compressImageFile:$imagePath")
    sendShareFlow(UploadState.Loading)

    val compressImage = ImageUtil.compressImage(
        MyApplication.instance,
        imagePath
    )
    sendShareFlow(UploadState.ShowCompressImage(compressImage,outputPath))

}
