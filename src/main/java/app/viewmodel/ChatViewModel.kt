/*
 * Turns file intents from the UI into coroutines on the IO dispatcher in viewModelScope, and each
 * coroutine reports back as UploadState values through sendShareFlow. The upload, cancel, parse,
 * download and compress branches each launch their own coroutine, so several can run at once. Only
 * downloads are checked synchronously first. Those checks are an in-progress flag, a path stored
 * in MMKV under the file key, and the target file on disk, and any of them ends the request
 * without launching.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.intent.FileIntent
import app.repository.IdentifyPicAnalysisRepository
import app.ui.state.UploadState
import app.webbridge.AppLog
import app.webbridge.FileUtil
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ChatViewModel : BaseViewModel() {
    val repository = IdentifyPicAnalysisRepository()

    // 用来存储哪些文件正在下载 ， key 为文件key ， true 为下载中
    val downloadingMap=  HashMap<String,Boolean>()


    override fun initUiState(): IUiState {
        return UploadState.Idle
    }

    override fun handleUiIntent(intent: IUiIntent) {
        AppLog.info(tag, "ChatViewModel-handleIntent:" + intent)
        when (intent) {
            is FileIntent.UploadFile -> {
                var filePath = intent.filepath
                var uuid = intent.uuid ;
                // Loading is emitted before the coroutine is launched, so the UI shows progress
                // before the upload work begins.
                sendShareFlow(UploadState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    uploadFileJob(filePath, uuid)
                }
            }



            is FileIntent.CancelUpload -> {
                var filePath = intent.filePath


                viewModelScope.launch(Dispatchers.IO) {
                    CancelUploadLambda(this@ChatViewModel, filePath)()
                }
            }

            is FileIntent.CanceAllUploads -> {


                viewModelScope.launch(Dispatchers.IO) {
                    CancelUploadsCoroutine()
                }
            }
            is FileIntent.ParseFile ->{
                var fileKey = intent.fileKey
                val token = intent.token
                var filePath = intent.filePath
                viewModelScope.launch(Dispatchers.IO) {
                    parseFile(fileKey, filePath, token)
                }
            }
            is FileIntent.DownloadFile -> {
                val fileKey = intent.fileKey
                val token = intent.token
                val fileName = intent.fileName
                val filePath = intent.filePath

                //文件下载中
                var isDownloading = downloadingMap[fileKey]
                // Each return in this branch leaves handleUiIntent entirely. For example, a second
                // DownloadFile for a key already marked true gets ShowDownloadFile with false and
                // the current filePath, and nothing new is launched.
                if (isDownloading == true) {
                    AppLog.warn(tag, "====下载中====")
                    sendShareFlow(UploadState.ShowDownloadFile(false,filePath,"文件下载中,请稍等"))
                    return
                }

                // A stored path for this key counts only if it is non-empty and the file still
                // exists on disk; otherwise the check falls through to the expected target
                // location.
                var oldFile= MMKVUtil.get<String>(fileKey,null)



                //文件已经存在
                if (oldFile != null && oldFile.length>0 && FileUtil.fileExists(oldFile)) {
                    sendShareFlow(
                        UploadState.ShowDownloadFile(
                            true,
                            oldFile
                        )
                    )
                    AppLog.warn(tag, "downloadFile:旧文件地址:" + oldFile)
                    return
                }
                // The expected target is fileName inside the filePath directory, so a file already
                // present there is reported as downloaded without touching the map.
                val file = File(filePath, fileName)
                if (file.exists()) {
                    val absolutePath = file.absolutePath
                    sendShareFlow(
                        UploadState.ShowDownloadFile(
                            true,
                            absolutePath
                        )
                    )
                    AppLog.warn(tag, "downloadFile:下载文件地址:" + file.absolutePath)
                    return
                }
                downloadingMap[fileKey] = true
                //文件不存在,下载


                viewModelScope.launch(Dispatchers.IO) {
                    DownloadFileCoroutine(this@ChatViewModel, fileKey, token, filePath, fileName)()
                }

            }
            is FileIntent.CompressImage -> {
                val oriPath = intent.oriPath
                // This local tag shadows the view model's tag, so compressImageFile receives the
                // intent's uuid.
                var tag = intent.uuid ;
                viewModelScope.launch(Dispatchers.IO) {
                    compressImageFile(oriPath, tag)
                }
            }
            else -> {
            }
        }

    }

}
