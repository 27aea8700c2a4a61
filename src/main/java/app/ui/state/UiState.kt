/*
 * Gathers the outcomes a screen can receive into one closed set of states under IUiState. The
 * three plain objects mark idle, loading and generic success. Each data class carries the payload
 * of one result, such as chat history, uploads, audio or version info, and compares equal to
 * another when its fields match.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.AddQuestionBean
import com.valmevio.notes.bean.BenefitInfoBean
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.bean.RecommendBean
import com.valmevio.notes.bean.UpgradeInfoBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.VersionInfo
import com.valmevio.notes.bean.db.ChatHistoryListBean
import com.valmevio.notes.bean.db.YTChatHistoryBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork

/**
 * Every subtype is nested here, so a when over UiState that lists them all needs no else branch.
 */
sealed class UiState:IUiState {
    data object Idle:UiState(){
        override fun toString(): String {
            return "Idle"
        }
    }
    data object Success:UiState(){
        override fun toString(): String {
            return "Success"
        }
    }
    data object Loading:UiState(){
        override fun toString(): String {
            return "Loading"
        }
    }
    data class Toast2(val msg:String):UiState()
    /**
     * user is the only var payload here and defaults to null, so this state can be built without a
     * user and changed afterwards.
     */
    data class ShowUserInfo(var user:UserBean?=null):UiState()
    data class ShowUpgradeInfo(val bean:UpgradeInfoBean?):UiState()
    /**
     * Success and failure carry the same isPoll and isRefresh flags, so a handler can treat both
     * outcomes of one request alike.
     */
    data class ShowChatHistoryList(val isPoll:Boolean,val isRefresh:Boolean,val bean:ChatHistoryListBean?):UiState()
    data class ShowChatHistoryListFail(val isPoll:Boolean,val isRefresh:Boolean,val msg:String):UiState()
    data class ShowChatHistoryListForDb(val list:List<YTChatHistoryBean>):UiState()
    data class ShowAddQuestion(val isFile:Boolean, val question:String, val isCreate:Boolean, val bean:AddQuestionBean?, val modelBean:ModelBean?):UiState()
    data class ShowAddQuestionFail(val msg:String):UiState()
    data class ShowModelList(val list:List<ModelBean>?):UiState()
    data class ShowRecommendList(val list:List<RecommendBean>?):UiState()
    /**
     * Progress, completion and failure all carry filePath, which ties those updates to one file.
     */
    data class ShowUploadProgress(val filePath:String,val progress:Int):UiState()
    data class ShowUploadComplete(val filePath:String,val fileType:Int,val bean:UploadFileResultBean):UiState()
    data class ShowUploadFail(val filePath:String):UiState()
    data class ShowFeedback(val isSuccess:Boolean,val msg:String):UiState()
    data class ShowClearChatHistory(val isSuccess:Boolean):UiState()
    data object ShowAnswerRequestCancel:UiState()
    data class ShowBenefitInfo(val isSuccess: Boolean, val bean: BenefitInfoBean?, val errorMsg: String = "",val fileKeyList:List<String>,val text:String):UiState()
    data class ShowAddNote(val isSuccess:Boolean,val bean:NotesDetailBeanNetwork?):UiState()
    data class ShowSearchChatHistoryList(val bean:ChatHistoryListBean?):UiState()
    data class ShowDeleteChat(val position:Int,val conversationId:Int):UiState()
    data class ShowSaveChatHistory(val bean:YTChatHistoryBean):UiState()
    data class ShowUpdateHistory(val bean:YTChatHistoryBean):UiState()
    data class ShowConversationTitle(val conversationId:Int,val title:String):UiState()
    data class ShowClearData(val deleteList:List<YTChatHistoryBean>):UiState()
    data class ShowPraseFile(val status:Int,val filePath:String):UiState()
    data class ShowDownloadFile(val isSuccess:Boolean,val filePath:String,val msg:String=""):UiState()
    data class ShowAudioText(val text:String,val time:Long):UiState()
    /**
     * The time field is shared with ShowAudioText, and the failure message may be null.
     */
    data class ShowAudioTextFail(val msg:String?,val time:Long):UiState()
    data class ShowTextToAudio(val isSuccess:Boolean,val filePath:String="",val msg:String=""):UiState()
    /**
     * filePath, msg and time have defaults, so a caller only has to pass isCache and isSuccess.
     */
    data class ShowGenerateAudio(val isCache:Boolean,val isSuccess:Boolean,val filePath:String="",val msg:String="",val time:Long=0):UiState()
    data class ShowH5ZipVersion(val versionInfo:VersionInfo?):UiState()
    data object ShowUpOrDown:UiState()
}
