/*
 * Compresses an image, uploads the compressed file when compression gives a non-empty path, and
 * emits one ShowCompressImage event; a Loading event is always sent first.
 */
package app.viewmodel

import app.ui.state.NoteUiState2
import app.webbridge.AppLog
import app.webbridge.ImageUtil
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.UploadFileResultBean

suspend fun compressImageCoroutine(viewModel: NoteEditViewModel, imagePath: String) {
    AppLog.warn(viewModel.TAG, "compressImageFile:$imagePath")
    viewModel.sendShareFlow(NoteUiState2.Loading)
    val compressResult = ImageUtil.compressImage(MyApplication.getInstance(), imagePath)
    val result: CompressResult
    val imagePath1 = compressResult.filePath
    // When compression fails or gives no path, the compression result is passed on unchanged and
    // nothing is uploaded.
    if (compressResult.isSuccess && imagePath1 != null && imagePath1.isNotEmpty()) {
        val uploadResult = viewModel.repository.uploadFile(imagePath1, false)
        val isSuccess = uploadResult.isSuccess(true)
        val data: UploadFileResultBean? = uploadResult.data
        val fileKey = data?.fileKey
        // Success now comes from the upload alone, and the file key stays null when the response
        // carries no data.
        result = CompressResult(isSuccess, filePath = compressResult.filePath, fileKey = fileKey)

    } else {
        result = compressResult
    }

    viewModel.sendShareFlow(NoteUiState2.ShowCompressImage(result))
}
