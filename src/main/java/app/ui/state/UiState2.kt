/*
 * Defines a sealed set of screen states that carry the outcome of one request or local operation
 * to the UI, each implementing IUiState. Because the hierarchy is sealed, a `when` over UiState2
 * can cover every variant without an else branch. Data classes and data objects compare by value,
 * so two states holding equal fields are equal.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.HomeTodoItemBean
import com.valmevio.notes.bean.VersionInfo
import com.valmevio.notes.bean.notes.AnalysisBean
import com.valmevio.notes.bean.notes.NoteListBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.NotesDto

sealed class UiState2: IUiState {
    /**
     * A data object is a single instance whose equality and toString come from its name, the same
     * as Loading and ShowDeviceAndUserInfo.
     */
    data object Idle : UiState2()

    data object Loading : UiState2()

    data class Toast2(val message: String) : UiState2()

    data class ShowStartAnalysis(val taskId: String) : UiState2()


    data class ShowUserInfo(val isSuccess: Boolean, val msg: String) : UiState2()

    /**
     * Has the same fields as ShowImageAnalysis, so only the type tells a `when` which kind of
     * analysis finished; bean is nullable.
     */
    data class ShowTextAnalysis(
        val isSuccess: Boolean,
        val nodeId: Int,
        val bean: AnalysisBean?
    ) : UiState2()

    data class ShowImageAnalysis(
        val isSuccess: Boolean,
        val nodeId: Int,
        val bean: AnalysisBean?
    ) : UiState2()

    data object ShowDeviceAndUserInfo : UiState2()

    /**
     * @param isSuccess true成功，false失败
     */
    data class ShowNoteList(val isSuccess: Boolean, var noteId: Int?, val bean: NoteListBean?) :
        UiState2()

    /**
     * Because random takes part in data-class equality, two chunks with the same noteId and bean
     * are unequal whenever their random values differ.
     */
    data class ShowFileAnalysisStream(
        val noteId: Int,
        val bean: GptAnswerStreamBean,
        val random: String
    ) : UiState2()

    /**
     * Both this state and ShowFileAnalysisFail carry only the noteId, so a receiver must match the
     * end or failure to a stream by that id.
     */
    data class ShowFileAnalysisStreamComplete(val noteId: Int) : UiState2()

    data class ShowFileAnalysisFail(val noteId: Int) : UiState2()

    data class ShowUpdateNote(val isSuccess: Boolean) : UiState2()

    /**
     * @param isSuccess true成功，false失败
     * @param status 本地笔记表status字段
     */
    data class ShowDeleteNote(
        val isSuccess: Boolean,
        val status: Int,
        val noteId: Int?,
        val uuid: String?
    ) : UiState2()

    /**
     * 从本地数据库获取到的笔记列表
     */
    data class ShowNoteListByDb(
        val list: List<NotesDto>
    ) : UiState2()

    /**
     * 创建分享图片的结果
     */
    data class ShowCreateShareImage(val isSuccess: Boolean, val filePath: String) : UiState2()

    /**
     * 展示压缩图片的结果
     */
    data class ShowCompressImage(val bean: CompressResult, val type: Int) : UiState2()

    /**
     * 展示笔记详情
     */
    data class ShowNoteDetail(
        val isSuccess: Boolean,
        val id: String,
        val bean: NotesDetailBeanNetwork?
    ) : UiState2()

    /**
     * 展示首页代办列表
     */
    data class ShowTodoList(val list: List<HomeTodoItemBean>?) : UiState2()

    /**
     * 展示h5资源压缩包版本信息
     */
    data class ShowH5ZipVersion(val versionInfo: VersionInfo?) : UiState2()

    /**
     * 展示私信未读数
     */
    data class ShowPrivateMessageUnRead(val unread :Int):UiState2()

    /**
     * 展示欢迎语
     */
    data class ShowWelcomeMessage(val content: String):UiState2()
}
