package app.viewmodel

import app.crypto.AesCtrCipher
import app.ui.state.ViewState
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.Md5Util
import com.valmevio.notes.base.MyApplication
import java.io.File

/**
 * Encrypts one picked file into the recorder cache and reports the encrypted copy; the screen then
 * hands the file to its upload manager.
 */
class DisposeAndUploadFile(
    private val viewModel: VoiceChatViewModel,
    private val filePath: String
) {
    suspend fun run() {
        AppLog.info(viewModel.TAG, "disposeFile:$filePath")
        val context = MyApplication.getInstance()
        try {
            val outPath = FileUtil.getFilePath(context, "recorder", true, "${Md5Util.getMD5(filePath)}${FileUtil.getFileExtensionWithDot(filePath)}")
            val outFile = AesCtrCipher.encryptFileWithMasterKey2(File(filePath), File(outPath))
            viewModel.sendShareFlow(ViewState.ShowDisposeFileResult(FileUtil.fileExists(outFile), filePath, outFile, ""))
        } catch (e: Exception) {
            viewModel.sendShareFlow(ViewState.ShowDisposeFileResult(false, filePath, "", e.message ?: ""))
        }
    }
}
