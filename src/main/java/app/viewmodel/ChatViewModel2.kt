/*
 * Routes the chat screen's requests to background jobs. handleUiIntent matches each ChatIntent and
 * starts the matching job. Most jobs are launched in viewModelScope on Dispatchers.IO, and many
 * are handed this ViewModel itself. The repository, speech synthesizer and download-flag map are
 * public fields that live as long as the ViewModel, so every job started from it sees the same
 * instances. getH5ZipSize and updateChatHistory are direct entry points that bypass the intent
 * path.
 */
package app.viewmodel

import app.intent.ChatIntent
import app.repository.ChatRepository
import app.ui.state.UiState
import androidx.lifecycle.viewModelScope
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.RenameConversationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog
import app.webbridge.SpeechSynthesizer

/**
 * The chat screen's view model: turns each ChatIntent into work and reports the outcome through
 * sendShareFlow. Almost all work runs in viewModelScope on Dispatchers.IO, so it is cancelled when
 * the ViewModel is cleared, and results from separate intents can arrive in any order.
 */
class ChatWebViewModel : BaseViewModel() {

    /**
     * One repository is created with the ViewModel and kept for its whole life. getH5ZipSize reads
     * through it, and because the field is public, any job holding this ViewModel can reach the
     * same instance.
     */
    val repository = ChatRepository()

    /**
     * 语音文本转语音合成器
     */
    val textToSpeech = SpeechSynthesizer(MyApplication.instance.baseContext)

    /**
     * 文件地址本地局部变量，用来处理同一文件多次下载
     */
    val downloadedFlags = HashMap<String, Boolean>()


    /**
     * The state the screen starts in, before any intent has sent Loading or a result.
     */
    override fun initUiState(): IUiState {
        return UiState.Idle
    }

    // Queries the size of the H5 zip package at the given address
    suspend fun getH5ZipSize(url: String): Long {
        return repository.getH5ZipSize(url)
    }

    /**
     * Returns at once while the update continues on Dispatchers.IO, so a caller cannot wait for it
     * to finish or see its failure here.
     */
    fun updateChatHistory(bean: RenameConversationBean) {
        viewModelScope.launch(Dispatchers.IO) {
            updateChatHistoryCoroutine(bean, this@ChatWebViewModel)
        }
    }

    /**
     * Every intent is logged first and then matched once. Intents not listed fall into the empty
     * else branch and are dropped without any state being sent. GenerateSpeech and GetModelList
     * are the only branches that run their work on the calling thread instead of launching a
     * coroutine.
     */
    override fun handleUiIntent(intent: IUiIntent) {
        AppLog.info(TAG, "ChatViewModel-handleIntent:$intent")
        when (intent) {
            is ChatIntent.AddNote -> {
                // Loading is sent synchronously, before the launch, so the UI sees it ahead of
                // whatever the note job reports.
                sendShareFlow(UiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    AddNoteCoroutine(this@ChatWebViewModel, intent.title, intent.itemId, intent.content, intent.sourceType)()
                }
            }

            is ChatIntent.CanceAllUploads -> {
                // Needs no data from the intent; the job receives only this ViewModel.
                viewModelScope.launch(Dispatchers.IO) { CancelAllUploadsJob(this@ChatWebViewModel).run() }
            }

            is ChatIntent.CancelUpload -> {
                //取消文件上传
                viewModelScope.launch(Dispatchers.IO) { cancelUploadCoroutine(this@ChatWebViewModel, intent.filePath) }
            }

            is ChatIntent.ClearChatHistory -> {
                // Only the token is passed here; unlike most branches, this ViewModel is not
                // handed over.
                viewModelScope.launch(Dispatchers.IO) { ClearChatHistoryJob(intent.token) }
            }

            is ChatIntent.ClearStaleData -> {
                //清楚数据库数据
                viewModelScope.launch(Dispatchers.IO) { ClearStaleChatDataJob(intent.newDataList) }
            }

            is ChatIntent.DeleteConversation -> {
                viewModelScope.launch(Dispatchers.IO) {
                    ChatDeleteConversationContinuation(this@ChatWebViewModel, intent.conversationId, intent.position)
                }
            }

            is ChatIntent.DownloadAndUnzipH5Zip -> {
                viewModelScope.launch(Dispatchers.IO) { ChatH5ZipJob(intent.url, intent.version, this@ChatWebViewModel).run() }
            }

            is ChatIntent.DownloadFile -> {
                viewModelScope.launch(Dispatchers.IO) {
                    DownloadFileCoroutine2(this@ChatWebViewModel, intent.token, intent.fileKey, intent.filePath, intent.fileName).run()
                }
            }

            is ChatIntent.Feekback -> {
                //提交反馈
                AppLog.warn(TAG, "ViewModel-feedback:")
                viewModelScope.launch(Dispatchers.IO) {
                    FeedbackCoroutine(this@ChatWebViewModel, intent.token, intent.questionId, intent.content, intent.feedbackType).run()
                }
            }

            is ChatIntent.GenerateSpeech -> {
                //文本生成语音
                GenerateSpeechCoroutine(intent.text, intent.filePath, this@ChatWebViewModel, intent.isCache).execute()
            }

            is ChatIntent.GetAudioText -> {
                //语音转文本
                viewModelScope.launch(Dispatchers.IO) {
                    // Unlike GetAudioToText below, this speech-to-text request also forwards the
                    // intent's model.
                    AudioTextCoroutine(this@ChatWebViewModel, intent.filePath, intent.model, intent.token).execute()
                }
            }

            is ChatIntent.GetAudioToText -> {
                // Carries only the file path and token, with no model and no ViewModel argument.
                viewModelScope.launch(Dispatchers.IO) { audioToTextJob(intent.filePath, intent.token) }
            }

            is ChatIntent.GetBenefitInfo -> {
                //获取卡券信息
                AppLog.warn(TAG, "ViewModel-getBenefitInfo:")
                viewModelScope.launch(Dispatchers.IO) {
                    BenefitInfoCoroutine(this@ChatWebViewModel, intent.token, intent.fileKeyList, intent.text).run()
                }
            }

            is ChatIntent.GetChatHistoryList -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Page number, page size and the isPoll and isRefresh flags are forwarded
                    // unchanged; no bounds are checked here.
                    chatHistoryJob(intent.pageNo, intent.pageSize, intent.isPoll, intent.isRefresh)
                }
            }

            is ChatIntent.GetChatHistoryForDb -> {
                //从数据库查询本地聊天记录
                viewModelScope.launch(Dispatchers.IO) { ChatHistoryForDbCoroutine(this@ChatWebViewModel).invokeSuspend() }
            }

            is ChatIntent.GetModelList -> getModelList()

            is ChatIntent.GetFilePreview -> {
                AppLog.warn(TAG, "ViewModel-getFilePreview:${intent.fileKey}")
                //获取文件预览
                viewModelScope.launch(Dispatchers.IO) {
                    // The file key is also written to the warning log just above, before the
                    // preview job starts.
                    ChatFilePreviewCoroutine(this@ChatWebViewModel, intent.fileKey, intent.token).invokeSuspend()
                }
            }

            is ChatIntent.GetH5ZipVersion -> {
                viewModelScope.launch(Dispatchers.IO) { H5ZipVersionContinuation(this@ChatWebViewModel).run() }
            }

            is ChatIntent.GetRecommendList -> {
                viewModelScope.launch(Dispatchers.IO) { recommendListCoroutine(intent.token) }
            }

            is ChatIntent.GetTextToAudio -> {
                //文本生成语音
                viewModelScope.launch(Dispatchers.IO) { textToAudioCoroutine2(intent.text, intent.filePath, intent.isCache) }
            }

            is ChatIntent.GetUpgradeInfo -> {
                viewModelScope.launch(Dispatchers.IO) { UpgradeInfoTask(this@ChatWebViewModel, intent.version).run() }
            }

            is ChatIntent.GetUserInfo -> {
                // Only the token reaches the job; the ViewModel is not passed.
                viewModelScope.launch(Dispatchers.IO) { UserInfoCoroutine2(intent.token) }
            }

            is ChatIntent.ParseFile -> {
                viewModelScope.launch(Dispatchers.IO) {
                    ParseFileLambda(this@ChatWebViewModel, intent.filePath, intent.fileKey, intent.token)()
                }
            }

            is ChatIntent.RenameConversation -> {
                viewModelScope.launch(Dispatchers.IO) { renameConversation(intent.question, intent.conversationId) }
            }

            is ChatIntent.SaveChatHistory -> {
                // The whole history bean is written to the warning log before saving, so its full
                // contents appear in the log.
                AppLog.warn(TAG, "ViewModel-saveChatHistory:${intent.historyBean}")
                viewModelScope.launch(Dispatchers.IO) { saveChatHistory(intent.historyBean) }
            }

            is ChatIntent.AddQuestion -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // A null searchType becomes an empty string here, so the question job always
                    // receives a non-null value. Every other field, including a null noteId or
                    // conversationId if the intent allows it, is forwarded as is.
                    addQuestionCoroutine(
                        intent.question,
                        intent.fileKeyList,
                        intent.searchType ?: "",
                        intent.model,
                        intent.answer,
                        intent.conversationId,
                        intent.search,
                        intent.noteId,
                        intent.isFirst
                    )
                }
            }

            is ChatIntent.SearchChatHistory -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The search key and page values go straight through; no paging bounds are
                    // checked in this branch.
                    SearchChatHistoryCoroutine(this@ChatWebViewModel, intent.key, intent.pageNo, intent.pageSize)()
                }
            }

            is ChatIntent.UpdateConversationTitle -> {
                //更新本地缓存对话标题
                viewModelScope.launch(Dispatchers.IO) {
                    UpdateConversationTitleJob(intent.questionId, intent.conversationId)
                }
            }

            is ChatIntent.UpOrDown -> {
                // The argument order differs from most neighbouring jobs: isLike comes before the
                // ViewModel.
                viewModelScope.launch(Dispatchers.IO) { UpOrDownJob(intent.isLike, this@ChatWebViewModel, intent.questionId).run() }
            }

            is ChatIntent.UploadFile -> {
                // As with AddNote, Loading goes out synchronously before the upload coroutine is
                // launched.
                sendShareFlow(UiState.Loading)
                viewModelScope.launch(Dispatchers.IO) {
                    ChatUploadFileContinuation(this@ChatWebViewModel, intent.filepath, intent.fileType)
                }
            }

            else -> {}
        }
    }

}
