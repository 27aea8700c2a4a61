/*
 * Routes note intents from one handler and emits Loading first for every intent except downloads.
 * Share, update, detail, export and share-content work is launched in viewModelScope on the IO
 * dispatcher, while deletion goes straight to deleteNote. Downloads are guarded twice: the
 * pendingDownloads map rejects a key that is already in flight, and an MMKV-recorded path or an
 * existing target file is reported at once without starting a task.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.NoteIntent3
import app.repository.HomeRepository
import app.ui.state.NoteUiState
import app.ui.state.UiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.FileUtil
import app.webbridge.AppLog
import java.io.File

class NoteIntentViewModel : BaseViewModel() {

    val repository = HomeRepository()
    /**
     * Only a true value blocks a new download for that key; an absent key or false lets it
     * proceed.
     */
    val pendingDownloads = HashMap<String, Boolean>() // Key: FileKey, Value: true表示下载中

    /**
     * The state starts as Idle until an intent emits something else.
     */
    override fun initUiState(): IUiState {
        return NoteUiState.Idle
    }

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is NoteIntent3.DeleteNote -> {
                val status = intent.status
                val noteId = intent.noteId
                val uuid = intent.uuid
                // deleteNote is called directly here, and this branch launches no coroutine.
                sendShareFlow(NoteUiState.Loading)
                deleteNote(noteId, status, uuid)
            }

            /**
             * 分享笔记
             */
            is NoteIntent3.ShareNote -> {
                val noteId = intent.noteId
                sendShareFlow(NoteUiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    // The share job object is built with this view model and then invoked as a
                    // function.
                    ShareNoteCoroutine(this@NoteIntentViewModel, noteId)()
                }
            }

            /**
             * 更新笔记
             */
            is NoteIntent3.UdpateNote -> {
                val title = intent.title
                val content = intent.content
                val originContent = intent.originContent
                val noteType = intent.noteType
                val source = intent.source
                val noteId = intent.noteId
                sendShareFlow(NoteUiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    // All six update fields are handed to the job in this fixed order.
                    UpdateNoteCoroutine(this@NoteIntentViewModel, title, content, originContent, noteType, source, noteId)()
                }
            }

            /**
             * 查询笔记详情
             */
            is NoteIntent3.GetNoteDetail -> {
                val noteId = intent.noteId
                val type = intent.type
                sendShareFlow(NoteUiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    GetNoteDetailLambda(this@NoteIntentViewModel, noteId, type)()
                }
            }

            /**
             * 导出笔记
             */
            is NoteIntent3.ExportNote -> {
                val noteId = intent.noteId
                val contentType = intent.contentType
                val format = intent.format
                val fileName = intent.fileName
                val saveDir = intent.saveDir
                val token = intent.token
                sendShareFlow(NoteUiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    // A null format is passed as an empty string.
                    ExportNoteCoroutine(noteId, contentType, format ?: "", fileName, saveDir, token)
                }
            }

            /**
             * 获取批量下载链接
             */
            is NoteIntent3.NoteTabList -> {
                val noteId = intent.noteId
                val tabList = intent.tabList
                sendShareFlow(NoteUiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    getShareContent(noteId, tabList)
                }
            }

            /**
             * 下载文件
             * 双层幂等：fileKey内存锁 + MMKV本地检查
             */
            is NoteIntent3.DownloadFile -> {
                val fileKey = intent.fileKey
                val fileName = intent.fileName
                val filePath = intent.filePath
                val needDecrypted = intent.needDecrypted
                val token = intent.token
                // 1. 快速防重：同key任务已在执行
                if (pendingDownloads[fileKey] == true) {
                    AppLog.warn(TAG, "====下载中====")
                    // 提示状态只构造，未发送
                    UiState.ShowDownloadFile(false, filePath, "文件下载中,请稍等")
                    // Returning here leaves the pending flag untouched for the task that is
                    // already running.
                    return
                }

                // 2. 快速本地校验：文件已存在直接回调，无需网络请求
                val localPath = MMKVUtil.mmkv.decodeString(fileKey, "") as String
                if (localPath.isNotEmpty() && FileUtil.fileExists(localPath)) {
                    sendShareFlow(NoteUiState.ShowDownloadFile(true, localPath, fileName))
                    AppLog.warn(TAG, "downloadFile:旧文件地址:$localPath")
                    return
                } else {
                    // Example: filePath /data/x with fileName a.pdf gives /data/x/a.pdf; if that
                    // file is present, it is reported without any network request.
                    val file = File(filePath, fileName)
                    if (file.exists()) {
                        sendShareFlow(NoteUiState.ShowDownloadFile(true, file.absolutePath, fileName))
                        AppLog.warn(TAG, "downloadFile:下载文件地址:${file.absolutePath}")
                        return
                    }
                }

                // The key is marked before launching, so another intent for the same key that
                // arrives meanwhile is rejected by the first check.
                pendingDownloads[fileKey] = true
                // The download runs on the IO dispatcher.
                viewModelScope.launch(Dispatchers.IO) {
                    // The task gets the view model itself plus the key, token, destination and
                    // decrypt flag, and run() executes inside the IO coroutine.
                    DownloadFileTask(this@NoteIntentViewModel, fileKey, token, filePath, fileName, needDecrypted).run()
                }
            }
        }
    }
}
