/*
 * Defines the closed set of chat-screen requests passed through IUiIntent. Requests that take no
 * input are singleton data objects, while those that need input are data classes carrying what a
 * handler needs, such as tokens, file paths, paging values or conversation ids. Because the class
 * is sealed, a when over ChatIntent can cover every case without an else branch. The types hold
 * data only; their behaviour is limited to the generated equality, hashing and copy, plus the
 * string forms.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.bean.db.YTChatHistoryBean

/**
 * Data class intents compare and hash by every constructor property, including the var ones in
 * AddNote, so two instances built from equal values are equal.
 */
sealed class ChatIntent : IUiIntent {

    data object GetChatHistoryForDb : ChatIntent(){
        /**
         * Returns exactly the object's simple name, the same text a data object generates by
         * default. CanceAllUploads, CancelAnswer, GetModelList and GetH5ZipVersion follow the same
         * pattern.
         */
        override fun toString(): String {
            return "GetChatHistoryForDb"
        }
    }

    data object CanceAllUploads : ChatIntent(){
        override fun toString(): String {
            return "CanceAllUploads"
        }
    }
    /**
     * Takes no arguments, so it names no particular question or answer.
     */
    data object CancelAnswer : ChatIntent(){
        override fun toString(): String {
            return "CancelAnswer"
        }
    }
    data object GetModelList : ChatIntent(){
        override fun toString(): String {
            return "GetModelList"
        }
    }

    //上传文件
    data class UploadFile(
        val filepath: String, val fileType: Int
    ) : ChatIntent()

    //删除单个上传文件
    data class CancelUpload(val filePath: String) : ChatIntent()

    //清除本地缓存数据
    data class ClearStaleData(val newDataList: MutableList<YTChatHistoryBean>) : ChatIntent()

    //提问添加记录
    data class AddQuestion(
        val fileKeyList: List<String>,
        val answer: String,
        val question: String,
        val conversationId: Int?,
        val model: ModelBean? = null,
        val search: Int = 0,
        val isFirst: Boolean,
        val searchType: String?,
        val noteId: Int? = null
    ) : ChatIntent()

    //升级
    data class GetUpgradeInfo(
        val version: String
    ) : ChatIntent()

    //获取录音转文字信息
    data class GetAudioText(
        val filePath: String, val model: String ,val token:String
    ) : ChatIntent()

    //获取录音多场景识别
    data class GetAudioToText(val token:String,val filePath: String) : ChatIntent()

    //保存笔记
    data class AddNote(
        val title: String,
        val content: String,
        var summary: String? = null,
        val originContent: String? = null,
        val sourceType: Int,
        val source: String? = null,
        var prompt: String? = null,
        var itemId: String? = null
    ) : ChatIntent()

    //查询会话记录
    data class GetChatHistoryList(
        val isPoll: Boolean = false, val pageNo: Int, val pageSize: Int,val isRefresh:Boolean = false
    ) : ChatIntent()

    /**
     * Unlike GetChatHistoryList, it has no poll or refresh flags, only a search key and the page
     * pair.
     */
    data class SearchChatHistory(val key: String, val pageNo: Int, val pageSize: Int) :
        ChatIntent()

    //保存聊天记录
    data class SaveChatHistory(
        val historyBean: YTChatHistoryBean
    ) : ChatIntent()

    //会话 下载文件
    data class DownloadFile(val fileKey:String,val token:String,val filePath:String,val fileName:String):ChatIntent()
    //根据文件fileKey 获取预览地址
    data class GetFilePreview(val fileKey:String,val token:String):ChatIntent()

    //根据上传文件fileKeys 和 text 获取权益信息
    data class GetBenefitInfo(val token:String,val fileKeyList:MutableList<String>,val text:String):ChatIntent()

    //反馈
    data class Feekback(val token:String,val questionId:String,val content:String,val feedbackType:Int):ChatIntent()

    //点赞或点踩
    data class UpOrDown(val questionId:String,val isLike:Boolean):ChatIntent()

    //解析上传的文件链接
    data class ParseFile(val fileKey:String,val token:String,val filePath: String):ChatIntent()

    //开启语音播放
    data class GetTextToAudio(val isCache: Boolean,val token:String,val text: String, val filePath: String) : ChatIntent()
    /**
     * Carries the same isCache, filePath, token and text as GetTextToAudio, plus a model and a
     * voice string.
     */
    data class GenerateSpeech(val isCache: Boolean,val filePath: String, val model: String,val token: String,val text: String,val voice: String): ChatIntent()

    //获取推荐列表
    data class GetRecommendList(val token:String):ChatIntent()

    //更新会话标题
    data class UpdateConversationTitle(val conversationId: Int, val questionId: String):ChatIntent()

    //获取用户信息
    data class GetUserInfo(val token: String):ChatIntent()

    /**
     * The time is a Long, while the conversation ids in this class are Int and question ids are
     * String.
     */
    data class ClearChatHistory(val token: String,val time:Long) : ChatIntent()

    /**
     * Carries both the list position and the conversation id, so a handler does not have to derive
     * one from the other.
     */
    data class DeleteConversation(val position:Int,val conversationId:Int) : ChatIntent()

    /**
     * The conversationId is nullable here, unlike in DeleteConversation and
     * UpdateConversationTitle, where it is a plain Int.
     */
    data class RenameConversation(val question:String,val conversationId:Int?) : ChatIntent()

    data object GetH5ZipVersion : ChatIntent(){
        override fun toString(): String {
            return "GetH5ZipVersion"
        }
    }

    /**
     * Pairs the version string with its download url, so both travel together in one request.
     */
    data class DownloadAndUnzipH5Zip(val version:String,val url:String) : ChatIntent()
}
