/*
 * Lists file requests as a sealed set, each case carrying the paths, keys or token its handler
 * needs.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class FileIntent : IUiIntent {

    // 上传文件
    data class UploadFile(
        val filepath: String,
        val uuid: String
    ) : FileIntent()

    data class ParseFile(
        val fileKey: String,
        val token: String,
        val filePath: String
    ) : FileIntent()

    data class DownloadFile (
        val fileKey: String,
        val token: String,
        val filePath: String,
        val fileName: String
    ) : FileIntent()

    data class CancelUpload(
        val filePath: String
    ): FileIntent()

    /**
     * A data object, so every use shares one argument-free instance, unlike CancelUpload which
     * targets one file path.
     */
    data object CanceAllUploads: FileIntent()

    data class CompressImage(
        val oriPath: String,
        val uuid: String,
    ) : FileIntent()
}
