/*
 * Encrypts a local file into an MD5-named copy in the app's pic directory, uploads that copy, and
 * emits either a completion state carrying the returned file metadata or a failure state. The
 * original path is the upload's job key and is echoed back on completion, and choiceItem
 * accompanies every outcome.
 */
package app.viewmodel

import app.crypto.AesCtrCipher
import app.ui.state.UploadState
import com.google.gson.Gson
import com.valmevio.notes.base.MyApplication
import java.io.File
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.Md5Util

suspend fun ChatViewModel.uploadFileJob(uploadFile: String, choiceItem: String) {
    val sourceFile = File(uploadFile)
    // A missing or zero-length source is reported as a failure without hashing or encrypting
    // anything.
    if (sourceFile.exists() && sourceFile.length() > 0) {
        // 加密副本以MD5命名
        val md5 = Md5Util.getMD5(uploadFile)
        val targetFile = FileUtil.getFilePath(
            MyApplication.instance, "pic", true, "${md5}${FileUtil.getFileExtensionWithDot(uploadFile)}"
        )
        // The check below requires the encrypted copy to exist and be non-empty before anything is
        // uploaded.
        AesCtrCipher.encryptFileWithMasterKey(sourceFile, File(targetFile))
        // 调用上传接口
        if (File(targetFile).exists() && File(targetFile).length() > 0) {
            val fileMeta = repository.uploadFile(File(targetFile).absolutePath, true, jobKey = uploadFile)
            AppLog.info(TAG, "ViewModel-uploadFile:${Gson().toJson(fileMeta)}")

            // Completion requires a successful response whose data holds a non-empty fileKey;
            // otherwise the server message is shown when present.
            if (fileMeta != null && fileMeta.isSuccess() && fileMeta.data != null && fileMeta.data?.fileKey != null && (fileMeta.data?.fileKey?.isNotEmpty() == true)) {
                val data = fileMeta.data
                sendShareFlow(
                    UploadState.ShowUploadComplete(
                        uploadFile, choiceItem, data!!
                    )
                )
            } else {
                sendShareFlow(
                    UploadState.ShowUploadFail(
                        fileMeta?.msg ?: "上传失败,请稍后重试", choiceItem
                    )
                )
            }
        } else {
            sendShareFlow(UploadState.ShowUploadFail("图片不存在", choiceItem))
        }
    } else {
        sendShareFlow(UploadState.ShowUploadFail("图片不存在", choiceItem))
    }
}
