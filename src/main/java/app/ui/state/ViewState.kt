/*
 * Defines every state the UI can be in: loading or idle, plus success and failure results for
 * audio text, audio generation, file disposal, upload and image disposal.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.UploadFileResultBean

/**
 * Because the class is sealed and all subclasses are nested here, a `when` over a ViewState can
 * cover every case without an else branch.
 */
sealed class ViewState : IUiState {
    //状态
    data object Loading : ViewState()
    data object Idle : ViewState()

    // AudioText 相关
    data class ShowAudioText(val text: String, val priority: Int, val filePath: String, val start: Int, val end: Int
    ) : ViewState()

    /**
     * Data-class equality compares msg and time, so two failures with equal msg differ only when
     * time differs.
     */
    data class ShowAudioTextFail(val msg: String?, val time: Long) : ViewState()

    // AudioGenerate 相关
    data class ShowGenerateAudio(
        val isCache: Boolean,
        val isSuccess: Boolean,
        val text: String,
        val filePath: String = "",
        val msg: String = "",
        val time: Long = 0
    ) : ViewState()

    // DisposeFile 相关
    data class ShowDisposeFileResult(
        val isSuccess: Boolean,
        val oriPath: String,
        val encryptPath: String,
        val msg: String
    ) : ViewState()

    data class ShowUploadComplete(
        val filePath: String,   // 原始文件
        val fileType: Int,      // 文件类型
        val uuid : String,
        val data: UploadFileResultBean
    ) : ViewState()

    /**
     * Both upload outcomes carry uuid.
     */
    data class ShowUploadFail(
        val msg: String,
        val uuid: String
    ) : ViewState()

    data class ShowDisposeImageResult(val isSuccess: Boolean,val uuid : String , val oriPath: String , val encryptPath: String) : ViewState()




}
