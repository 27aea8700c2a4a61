package app.viewmodel

import app.intent.ChatIntent
import app.repository.ChatRepository
import app.ui.state.UiState
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.MsgItem
import com.valmevio.notes.bean.RenameConversationBean
import com.valmevio.notes.bean.db.YTChatHistoryBeanDao
import com.valmevio.notes.db.DbManager
import app.webbridge.PrefKeys as MMKVKey
import com.valmevio.notes.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.audio.AudioCodecHelper
import app.webbridge.AppLog
import app.webbridge.SpeechSynthesizer
import java.io.File

/**
 * Turns each ChatIntent into work and reports the outcome through sendShareFlow. Almost all work
 * runs in viewModelScope on Dispatchers.IO, so it is cancelled when the ViewModel is cleared, and
 * results from separate intents can arrive in any order.
 */
class ChatViewModel2 : BaseViewModel() {

    private val repository = ChatRepository()

    /**
     * 语音文本转语音合成器
     */
    val textToSpeech = SpeechSynthesizer(MyApplication.instance.baseContext)

    /**
     * 文件地址本地局部变量，用来处理同一文件多次下载
     */
    private val downloadedFlags = HashMap<String, Boolean>()


    /**
     * The state starts as Idle until an intent emits something.
     */
    override fun initUiState(): IUiState {
        return UiState.Idle
    }

    // Queries the size of the H5 zip package at the given address
    private suspend fun getH5ZipSize(url: String): Long {
        return repository.getH5ZipSize(url)
    }

    private fun updateChatHistory(bean: RenameConversationBean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateChatHistory(bean)
        }
    }

    override fun handleUiIntent(intent: IUiIntent) {
        AppLog.info(TAG, "ChatViewModel-handleIntent:$intent")
        when (intent) {
            is ChatIntent.AddNote -> {
                // Loading is sent on the calling thread before the launch, so it always precedes
                // the result state.
                sendShareFlow(UiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.addNote(
                        intent.title,
                        intent.questaionId,
                        intent.content,
                        intent.noteType
                    )
                    sendShareFlow(UiState.AddNoteResult(result))
                }
            }

            is ChatIntent.CancelAnswer -> {
                // Runs on the caller's thread with no coroutine, so the cancel state follows the
                // cancel call immediately.
                repository.cancelRequest()
                sendShareFlow(UiState.ShowAnswerRequestCancel)
            }

            is ChatIntent.CancelAllUploads -> {
                viewModelScope.launch(Dispatchers.IO) {
                    repository.cancelAllUploads()
                    // Sent only after every upload has been cancelled.
                    sendShareFlow(UiState.ShowCancelAllUploads)
                }

            }

            is ChatIntent.CancelUpload -> {
                //取消文件上传
                viewModelScope.launch(Dispatchers.IO) {
                    repository.cancelUpload(intent.filePath)
                    // The path is echoed back so the UI can tell which upload stopped.
                    sendShareFlow(UiState.ShowCancelUpload(intent.filePath))
                }
            }

            is ChatIntent.ClearChatHistory -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val clearChatHistory = repository.clearChatHistory(intent.token)
                    sendShareFlow(UiState.ClearHistoryResult(clearChatHistory))
                }
            }

            is ChatIntent.ClearStaleData -> {
                //清楚数据库数据
                viewModelScope.launch(Dispatchers.IO) {
                    // Loads every local history row and deletes each one whose id is missing from
                    // newDataList. An empty newDataList removes all rows. Each row scans the whole
                    // list, so the cost is rows × list size.
                    val clearNoteRecordBeanList = DbManager.getDaoSession().ytChatHistoryBeanDao
                        .queryBuilder().build().list()
                    for (i in clearNoteRecordBeanList) {
                        val checkIsExist = intent.newDataList.any { item->
                            item.id == i.id
                        }
                        if (!checkIsExist) {
                            DbManager.getDaoSession().ytChatHistoryBeanDao.delete(i)
                        }

                    }
                }

            }

            is ChatIntent.DeleteConversation -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val deleteConversation =
                        repository.deleteConversation(intent.conversationId)
                    // Two states are sent in order: first the server result, then the local
                    // removal. The second is sent whatever the server result was.
                    sendShareFlow(
                        UiState.DeleteConversationResult(
                            deleteConversation,
                            intent.position
                        )
                    )
                    sendShareFlow(
                        UiState.DeleteLocalHistoryConversation(
                            intent.conversationId,
                            intent.position
                        )
                    )
                }
            }

            is ChatIntent.DownloadAndUnzipH5Zip -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.downloadAndUnzipH5Zip(intent.url, intent.version)
                    // The version is stored only after download and unzip both succeed. After a
                    // failure, the saved version still names the last package that unpacked.
                    if (result) {
                        MMKVUtil.encode<String>(
                            MMKVKey.KEY_AI_WEB_ZIP_VERSION, intent.version
                        )
                    }
                    sendShareFlow(UiState.DownloadAndUnzipH5Zip(result))
                }


            }


            is ChatIntent.DownloadFile -> {
                // This guard reads only the in-memory map, so it covers just this ViewModel
                // instance.
                val downloading = downloadedFlags.get(intent.fileKey)
                if (downloading == true) {
                    AppLog.warn(TAG, "====下载中====")
                    sendShareFlow(
                        UiState.ShowDownloadFile(
                            isSuccess = false,
                            localPath = intent.filePath,
                            errorMessage = "文件下载中,请稍等"
                        )
                    )
                } else {
                    // A path saved under fileKey is reused only if the file is still on disk,
                    // because a saved path can outlive its file.
                    val localPath = MMKVUtil.decodeString<String>(
                        intent.fileKey, ""
                    )
                    //存在存档
                    if (!localPath.isNullOrEmpty() && AudioCodecHelper.fileExists(
                            localPath
                        )
                    ) {
                        sendShareFlow(
                            UiState.ShowDownloadFile(
                                isSuccess = true,
                                localPath = localPath
                            )
                        )
                        AppLog.warn(TAG, "downloadFile:旧文件地址:$localPath")
                    } else {
                        //文件不存在，重新下载
                        val fileDir = File(intent.filePath, intent.fileName)
                        // A file already at filePath/fileName is returned without a network call,
                        // even when no path was saved for fileKey.
                        if (fileDir.exists()) {
                            sendShareFlow(
                                UiState.ShowDownloadFile(
                                    isSuccess = true,
                                    localPath = fileDir.absolutePath
                                )
                            )
                            AppLog.warn(TAG, "downloadFile:下载文件地址:${fileDir.absolutePath}")
                        } else {
                            // The flag is set on the calling thread before the coroutine starts. A
                            // second DownloadFile for the same fileKey that arrives while the
                            // first is still running is therefore turned away above. Only a stored
                            // true blocks a download; a missing key or false lets it go on.
                            downloadedFlags[intent.fileKey] = true
                            viewModelScope.launch(Dispatchers.IO) {
                                val downloadFile =
                                    repository.downloadFile(
                                        intent.fileKey,
                                        intent.token,
                                        intent.filePath,
                                        intent.fileName
                                    )
                                // The repository signals failure with an empty path. The empty
                                // string is passed on as localPath in the failure state.
                                sendShareFlow(
                                    if (downloadFile.isNotEmpty()) {
                                        UiState.ShowDownloadFile(
                                            isSuccess = true,
                                            localPath = downloadFile
                                        )
                                    } else
                                        UiState.ShowDownloadFile(
                                            isSuccess = false,
                                            localPath = downloadFile,
                                            errorMessage = "文件下载失败"
                                        )
                                )
                            }
                        }
                    }
                }

            }

            is ChatIntent.Feedback -> {
                //提交反馈
                AppLog.warn(TAG, "ViewModel-feedback:")
                viewModelScope.launch(Dispatchers.IO) {
                    //提交反馈
                    val result = repository.submitFeedback(
                        intent.token,
                        intent.questionId,
                        intent.content,
                        intent.feedbackType
                    )
                    sendShareFlow(UiState.FeedbackResult(result))
                }
            }

            is ChatIntent.GenerateSpeech -> {
                viewModelScope.launch(Dispatchers.IO) {
                    //文本生成语音
                    val result = repository.ttsRequest(
                        intent.text,
                        intent.filePath,
                        textToSpeech,
                        intent.isCache
                    )
                    sendShareFlow(UiState.GenerateSpeech(result))
                }
            }

            is ChatIntent.GetAudioText -> {
                viewModelScope.launch(Dispatchers.IO) {
                    //语音转文本
                    val result =
                        repository.audioToText(intent.filePath, intent.token, intent.model)
                    // The repository returns a ready UI state, which is passed on unchanged.
                    sendShareFlow(result)
                }
            }

            is ChatIntent.GetAudioToText -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.getAudioText(intent.token, intent.filePath)
                    // The repository returns a ready UI state, which is passed on unchanged.
                    sendShareFlow(result)
                }
            }

            is ChatIntent.GetBenefitInfo -> {
                //获取卡券信息
                AppLog.warn(TAG, "ViewModel-getBenefitInfo:")
                viewModelScope.launch(Dispatchers.IO) {

                    val result = repository.getBenefitInfo(
                        intent.token,
                        intent.fileKeyList,
                        intent.text
                    )
                    sendShareFlow(UiState.BenefitInfoResult(result))
                }
            }

            is ChatIntent.GetChatHistoryList -> {
                AppLog.info(TAG, "getChatHistory-userinfo:${Gson().toJson(LoginInfo.userInfo)}")
                viewModelScope.launch(Dispatchers.IO) {
                    val chatHistory =
                        repository.getChatHistory(
                            curPage = intent.pageNo,
                            pageSize = intent.pageSize
                        )
                    sendShareFlow(
                        UiState.ChatHistoryResult2(
                            chatHistory,
                            intent.isPoll,
                            intent.isRefresh
                        )
                    )
                }
            }

            is ChatIntent.GetChatHistoryListForDb -> {
                viewModelScope.launch(Dispatchers.IO) {
                    //从数据库查询本地聊天记录
                    val datalist = DbManager.getDaoSession().ytChatHistoryBeanDao
                        .queryBuilder()
                        .orderAsc(YTChatHistoryBeanDao.Properties.Time)
                        .build()
                        .list()
                    // Success is always reported with an empty message here. Rows come oldest
                    // first, sorted by Time ascending.
                    sendShareFlow(UiState.ChatHistoryResult(true, "", datalist, 0, false))
                }
            }

            is ChatIntent.GetModelList -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val modelList = repository.getModelList()
                    sendShareFlow(UiState.ShowModelList(modelList))
                }
            }

            is ChatIntent.GetFilePreview -> {
                AppLog.warn(TAG, "ViewModel-getFilePreview:${intent.fileKey}")
                //获取文件预览
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.getFilePreview(
                        intent.fileKey,
                        intent.token
                    )
                    sendShareFlow(UiState.ShowFilePreview(result))
                }
            }

            is ChatIntent.GetH5ZipVersion -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val h5ZipVersion = repository.getH5ZipVersion()
                    sendShareFlow(UiState.H5ZipVersionResult(h5ZipVersion))
                }
            }

            is ChatIntent.GetRecommendList -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val recommendList = repository.getRecommendList(intent.token)
                    // The repository returns a ready UI state, which is passed on unchanged.
                    sendShareFlow(recommendList)
                }
            }

            is ChatIntent.GetTextToAudio -> {
                viewModelScope.launch(Dispatchers.IO) {
                    //文本生成语音
                    val result = repository.textToAudio(
                        intent.text,
                        intent.filePath,
                        textToSpeech,
                        intent.isCache
                    )
                    // This coroutine and the video-list fetch below run side by side, so neither
                    // waits for the other.
                    sendShareFlow(UiState.TextToAudioResult(result))
                }

                // 获取视频列表
                viewModelScope.launch(Dispatchers.IO) {
                    // The fetched list is not emitted from here.
                    repository.getVideoList()
                }
            }

            is ChatIntent.GetUpgradeInfo -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val upgradeInfo = repository.getUpgradeInfo(intent.version)
                    sendShareFlow(UiState.UpgradeInfoResult(upgradeInfo))
                }
            }

            is ChatIntent.GetUserInfo -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val userInfo = repository.getUserInfo(intent.token)
                    // The repository returns a ready UI state, which is passed on unchanged.
                    sendShareFlow(userInfo)
                }
            }

            is ChatIntent.ParseFile -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.sendParseFile(intent.fileKey, intent.token)
                    // The message is read as JSON stored under filePath. It is written back under
                    // its showContent as the key, not under filePath.
                    val item = Gson().fromJson(
                        MMKVUtil.decodeString<String>(intent.filePath, ""),
                        MsgItem::class.java
                    )
                    item.parseFileBean = result
                    MMKVUtil.encode(item.showContent, item)
                    sendShareFlow(UiState.ShowParseFile(result, item, intent.filePath))
                }
            }

            is ChatIntent.RenameConversation -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.renameConversation(
                        intent.conversationId,
                        intent.question
                    )
                    // A null result becomes an empty string. The first argument is always false
                    // here.
                    sendShareFlow(UiState.RenameConversationResult(false, result ?: ""))
                }
            }

            is ChatIntent.SaveChatHistory -> {
                AppLog.warn(TAG, "ViewModel-saveChatHistory:${intent.historyBean}")
                viewModelScope.launch(Dispatchers.IO) {
                    repository.saveChatRecord(intent.historyBean)
                    sendShareFlow(UiState.AddChatRecordSuccess(intent.historyBean))
                }
            }

            is ChatIntent.AddQuestion -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // When search is non-zero, the search placeholder is emitted after 150 ms, and
                    // the request starts 500 ms after that. With search 0, the request starts at
                    // once.
                    replyMsg {
                        if (intent.search != 0) {
                            delay(150)
                            sendShareFlow(
                                UiState.AddSearchQuestionResult(
                                    localSearchMsgItem
                                )
                            )
                            delay(500)
                        }
                        // Here this is the receiver of the replyMsg block, passed in as the
                        // listener for the streamed reply.
                        repository.addQuestion(
                            localRequestMsgItem,
                            fileKeyList = intent.fileKeyList,
                            conversationId = intent.conversationId,
                            question = intent.question,
                            answerType = intent.answer,
                            model = intent.model,
                            isCreate = intent.isCreate,
                            search = intent.search,
                            selectTool = intent.selectToolType,
                            noteId = intent.noteId,
                            replySseResultListener = this
                        )
                    }

                }
            }

            is ChatIntent.SearchChatHistoryList -> {
                AppLog.info(TAG, "getChatHistory-userinfo:${Gson().toJson(LoginInfo.userInfo)}")
                viewModelScope.launch(Dispatchers.IO) {
                    val chatHistory =
                        repository.searchChatHistoryPage(
                            keyword = intent.key,
                            currentPageNo = intent.pageNo,
                            pageSize = intent.pageSize
                        )
                    sendShareFlow(
                        UiState.SearchChatHistoryResult(
                            chatHistory,
                            false
                        )
                    )
                }
            }

            is ChatIntent.UpdateConversationTitle -> {

                //更新本地缓存对话标题
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.updateLocalHistoryTitle(
                        intent.conversationId,
                        intent.questionId
                    )
                    sendShareFlow(
                        UiState.UpdateConversationTitle(
                            result,
                            intent.conversationId
                        )
                    )
                }
            }

            is ChatIntent.UpOrDown -> {

                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.upOrDown(intent.questionId, intent.isLike)
                    // The first argument is always true, whatever the repository returns.
                    sendShareFlow(UiState.UpOrDownResult(true, result))
                }
            }

            is ChatIntent.UploadFile -> {
                // Loading is sent on the calling thread before the launch, so it always precedes
                // the upload result.
                sendShareFlow(UiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    val imageInfo = repository.uploadFile(intent.filepath, intent.fileType)
                    sendShareFlow(UiState.ShowUploadImage(imageInfo))
                }
            }
        }
    }

}
