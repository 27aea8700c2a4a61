/*
 * Compresses an image, encrypts the compressed copy into the app's pic folder and reports both
 * paths to the voice chat UI, tagged with the caller's uuid. A Loading state always comes first,
 * followed by one ShowDisposeImageResult.
 */
package app.viewmodel

import app.crypto.AesCtrCipher
import app.ui.state.ViewState
import app.webbridge.AppLog
import app.webbridge.ImageUtil
import app.webbridge.FileUtil
import app.webbridge.Md5Util
import com.valmevio.notes.base.MyApplication
import java.io.File

class ImageCompressCoroutine(
    private val viewModel: VoiceChatViewModel,
    private val filePath: String,
    private val uuid: String
) {
    suspend fun invokeSuspend() {
        AppLog.info(viewModel.TAG,"compressImageFile:${filePath}")
        viewModel.sendShareFlow(ViewState.Loading)
        val context = MyApplication.getInstance()

        val result = ImageUtil.compressImage(context, filePath)
        if (result.isSuccess && !result.filePath.isNullOrEmpty()) {
            val file = File(result.filePath)
            // The target file name is the MD5 of the compressed path followed by that path's
            // extension, for example "<md5>.jpg".
            val filePath = FileUtil.getFilePath(context,"pic",true,"${Md5Util.getMD5(result.filePath)}${FileUtil.getFileExtensionWithDot(result.filePath)}")
            val file2 = File(filePath)
            val outFile = AesCtrCipher.encryptFileWithMasterKey2(file, file2)
            // Success is judged by whether the encrypted output file exists, not by the
            // compression result.
            val b = FileUtil.fileExists(outFile)
            viewModel.sendShareFlow(ViewState.ShowDisposeImageResult(b,uuid,result.filePath,outFile))
        }else{
            // On failure both paths are empty strings, so only the uuid identifies the request.
            viewModel.sendShareFlow(ViewState.ShowDisposeImageResult(false,uuid, "","" ))
        }
    }
}
