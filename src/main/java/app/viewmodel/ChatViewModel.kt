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
import media.audio.AudioCodecHelper
import java.io.File

/**
 * Handles file intents: upload, cancel, parse, download and image compression. Every result goes
 * out through sendShareFlow as an UploadState event.
 */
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
                var fileName = intent.filepath
                var tag = intent.uuid ;
                // Loading is emitted before the coroutine starts, so the state changes at once.
                sendShareFlow(UploadState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    // 这里写网络接口请求逻辑

                    val fileData = fileName.readBytesFromFilePath();
                    // An unreadable file is reported as a failure with no id, and the upload is
                    // skipped.
                    if (fileData == null) {
                        sendShareFlow(UploadState.ShowFileUploaded(false, null, tag,fileName))
                        return@launch
                    }


                    // The uuid is echoed in every result event so the receiver can match it to
                    // this upload.
                    val resultBean = repository.uploadFileWithResponse(fileData, tag,
                        callback = {

                        },
                        onError = {
                            sendShareFlow(UploadState.ShowFileUploaded(false, it, tag,fileName))
                        }
                    )
                    // If resultBean or its data is null, the id sent is null.
                    sendShareFlow(UploadState.ShowFileUploaded(true, resultBean?.data?.id, tag,fileName))
                }
            }



            is FileIntent.CancelUpload -> {
                var tag = intent.filePath


                viewModelScope.launch(Dispatchers.IO) {
                    // 这里写网络接口请求逻辑
                    repository.cancelUpload(tag)
                }
            }

            is FileIntent.CancelAllUploads -> {


                viewModelScope.launch(Dispatchers.IO) {
                    // 这里写网络接口请求逻辑
                    repository.cancelAllUploads()
                }
            }
            is FileIntent.ParseFile ->{
                var id = intent.fileKey
                val token = intent.token
                var tag = intent.filePath
                viewModelScope.launch(Dispatchers.IO) {
                    // 这里写网络接口请求逻辑
                        val resultBean = repository.parseFile(id,token)
                    // Success needs a non-null result whose isSuccess() is true. filePath is
                    // echoed back as the tag.
                    sendShareFlow(
                        UploadState.ShowParseFile(
                            resultBean != null && resultBean.isSuccess()
                            , resultBean?.data?.requestId,tag
                        )
                    )


                }
            }
            is FileIntent.DownloadFile -> {
                val fileKey = intent.fileKey
                val token = intent.token
                val fileName = intent.fileName
                val filePath = intent.filePath

                //文件下载中
                var isDownloading = downloadingMap[fileKey]
                // Only a true entry blocks. A missing or false entry lets the download proceed, so
                // the same key is not fetched twice at once.
                if (isDownloading == true) {
                    AppLog.warn(tag, "====下载中====")
                    sendShareFlow(UploadState.ShowDownloadFile(false,filePath,"文件下载中,请稍等"))
                    return
                }

                // Holds the absolute path stored under fileKey after an earlier successful
                // download.
                var oldFile= MMKVUtil.getObject<String>(fileKey,null)



                //文件已经存在
                if (oldFile != null && oldFile.length>0 && AudioCodecHelper.fileExists(oldFile)) {
                    // A stored path is used only when it is non-empty and the file still exists.
                    sendShareFlow(
                        UploadState.ShowDownloadFile(
                            true,
                            oldFile
                        )
                    )
                    AppLog.warn(tag, "downloadFile:旧文件地址:" + oldFile)
                    return
                }
                val file = File(filePath, fileName)
                // A file already at filePath/fileName is reused without downloading, and no MMKV
                // entry is written for it.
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
                // Set before launching, so a second intent for this key arriving meanwhile is
                // turned away.
                downloadingMap[fileKey] = true
                //文件不存在,下载


                viewModelScope.launch(Dispatchers.IO) {

                    val resultBean = repository.downloadFile(fileKey, token)
                    // Cleared as soon as the request returns, whether or not the result is null.
                    downloadingMap[fileKey] = false
                    if (resultBean != null) {
                        // 这里写网络接口请求逻辑


                        val stringBoolMap = mutableMapOf<String, Boolean>()
                        // Every returned file name is marked true before being passed to
                        // FileDownloadHandler.
                        resultBean.forEach { item ->
                            stringBoolMap[item.file_name] = true
                        }
                        AppLog.warn(tag, "downloadFile:" + stringBoolMap)

                        // Only onAllSuccess stores the path in MMKV. Partial success and errors
                        // report failure and leave MMKV unchanged.
                        FileDownloadHandler(filePath).handleDownload(
                            stringBoolMap,
                            onAllSuccess = {
                                // 所有文件下载成功后的操作
                                AppLog.warn(tag, "所有文件下载成功= fileKey:" + fileKey)

                                val file = File(filePath, fileName)
                                if (file != null && file.exists()) {
                                    val absolutePath = file.absolutePath
                                    // Stored under fileKey so the next request for it is answered
                                    // from the existing file.
                                    val encode = MMKVUtil.encode(fileKey, absolutePath);
                                    AppLog.warn(tag, "download-Success-旧文件地址:" + encode)
                                    sendShareFlow(
                                        UploadState.ShowDownloadFile(
                                            true,
                                            absolutePath
                                        )
                                    )
                                } else {
                                    sendShareFlow(UploadState.ShowDownloadFile(false, filePath, "文件打开异常"))
                                }
                                // 更新UI或进行其他处理
                            },
                            onPartialSuccess = { results ->
                                // 部分文件下载成功后的操作
                                AppLog.warn(tag, "部分文件下载成功: $results")
                                sendShareFlow(UploadState.ShowDownloadFile(false, filePath, "下载异常"))
                                // 处理部分成功的情况
                            },
                            onError = { errorMessage, results ->
                                // 下载过程中出现错误的操作
                                AppLog.error(tag, "下载异常: $errorMessage, 结果: $results")
                                sendShareFlow(UploadState.ShowDownloadFile(false, filePath, errorMessage))
                                // 根据错误类型和已有结果进行错误处理
                            }
                        )
                    }
                }

            }
            is FileIntent.CompressImage -> {
                val oriPath = intent.oriPath
                var tag = intent.uuid ;
                viewModelScope.launch(Dispatchers.IO) {
                    // 这里写网络接口请求逻辑


                    val file = getFileFromUri(
                        MyApplication.Companion.instance,
                        Uri.parse(oriPath)
                    )

// 获取压缩参数
                    val maxSizeKB = Config.imageCompressMaxSizeKB ?: 200
                    // Each setting falls back to a default when Config leaves it null: 200 KB,
                    // 1024 by 1024 px, quality 80, scale 0.7.
                    val maxWidth = Config.imageCompressMaxWidth ?: 1024
                    val maxHeight = Config.imageCompressMaxHeight ?: 1024
                    val quality = Config.imageCompressQuality ?: 80
                    val scaleFactor = Config.imageCompressScaleFactor ?: 0.7f

// 在IO线程执行压缩
                    val compressedBitmap = file?.let {
                        // Runs only when the URI resolved to a file. Otherwise the bitmap is null
                        // and failure is reported.
                        ImageCompressUtils.compressBitmap(
                            context = MyApplication.Companion.instance,
                            file = it,
                            maxSizeKB = maxSizeKB,
                            maxWidth = maxWidth,
                            maxHeight = maxHeight,
                            quality = quality,
                            scaleFactor = scaleFactor,
                            outputFormat = Bitmap.CompressFormat.JPEG
                        )
                    }

// 也可以保存到文件
                    if (compressedBitmap != null) {
                        val saveFile = File(FileUtil.getImagesDir(), "compressed_${file?.name}")
                        ImageCompressUtils.saveCompressedBitmap(
                            bitmap = compressedBitmap,
                            outputFile = saveFile,
                            quality = quality,
                            format = Bitmap.CompressFormat.JPEG
                        )
                        // 保存Bitmap到文件
                        val outputDirectory = FileUtil.getImagesDir()
                        // A timestamp name gives each saved copy a distinct file. This copy's
                        // path, not saveFile's, is what gets reported.
                        val fileName = "compressed_${System.currentTimeMillis()}"

                        // Written at quality 90, whatever the configured quality is.
                        val savedFile = FileUtil.saveBitmapToFile(
                            bitmap = compressedBitmap,
                            outputDirectory = outputDirectory,
                            fileName = fileName,
                            format = Bitmap.CompressFormat.JPEG,
                            quality = 90
                        )

                        // A null savedFile means the write failed, so failure is reported with no
                        // path.
                        if (savedFile != null) {
                            AppLog.warn(tag, "图片已保存到: ${savedFile.absolutePath}")
                            sendShareFlow(UploadState.ShowCompressImage(true, savedFile.absolutePath,tag))
                        } else {

                            sendShareFlow(UploadState.ShowCompressImage(false, null,tag))
                            AppLog.error(tag, "图片保存失败")
                        }
                    }else{
                        sendShareFlow(UploadState.ShowCompressImage(false, null,tag))
                    }



                }
            }
            else -> {
            }
        }

    }

}
