/*
 * Uploads a file through the repository and streams each progress callback to the UI as an
 * upload-progress state. Once the call returns, it emits either upload-complete or upload-fail.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog
import com.google.gson.Gson

/**
 * uploadFile 的 launch 协程体
 */
suspend fun ChatUploadFileContinuation(
    viewModel: ChatWebViewModel,
    path: String,
    index: Int
) {
    val resultInfoBean = viewModel.repository.uploadFile(path) { progress ->
        AppLog.info(
            viewModel.TAG,
            "ViewModel-uploadFile-ShowUploadProgress:$progress,$path"
        )
        viewModel.sendShareFlow(UiState.ShowUploadProgress(path, progress))
    }
    AppLog.info(viewModel.TAG, "ViewModel-uploadFile:" + Gson().toJson(resultInfoBean))
    // The result may be null. A null result, a failed result, or a success without a non-empty
    // fileKey all end in upload-fail, carrying the server message or a fixed fallback.
    if (resultInfoBean?.isSuccess() == true) {
        val uploadFileResultBean = resultInfoBean.data
        if (uploadFileResultBean != null && uploadFileResultBean.fileKey.isNullOrEmpty().not()) {
            viewModel.sendShareFlow(UiState.ShowUploadComplete(path,index, uploadFileResultBean))
        }else {
            viewModel.sendShareFlow(
                UiState.ShowUploadFail(resultInfoBean.msg?:"上传失败,请稍后重试")
            )
        }
    } else {
        viewModel.sendShareFlow(
            UiState.ShowUploadFail(resultInfoBean?.msg?:"上传失败,请稍后重试")
        )
    }
}
