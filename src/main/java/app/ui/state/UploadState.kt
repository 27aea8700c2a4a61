/*
 * Sealed states a ViewModel emits for image compression, file upload, download and parsing; the
 * compress and upload states carry a uuid so an observer can tell which file a result belongs to.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.UploadFileResultBean

/**
 * 页面状态 (UI State)
 * 负责描述 ViewModel 的当前状态。
 * 作用：
 * 1. 区分不同的页面活动状态。
 * 2. 封装。封装页面构建所需的那些数据。
 */
sealed class UploadState : IUiState {
    /**
     * Idle is the state before any work starts, unlike Loading.
     */
    data object Idle : UploadState()
    data object Loading : UploadState()
    data class ShowCompressImage(val result: CompressResult, val uuid: String) : UploadState()
    data class ShowUploadComplete(val filePath: String, val uuid: String, val bean: UploadFileResultBean) : UploadState()
    data class ShowUploadFail(val msg: String, val uuid: String) : UploadState()
    /**
     * msg defaults to empty, so a success can omit it.
     */
    data class ShowDownloadFile(val isSuccess: Boolean, val filePath: String, val msg: String = "") : UploadState()
    data class ShowParseFile(val status: Int, val filePath: String) : UploadState()
}
