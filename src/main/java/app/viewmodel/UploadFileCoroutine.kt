/*
 * Uploads a file through the repository and emits NoteState.UploadAvatar with the returned
 * fileKey.
 */
package app.viewmodel

import app.ui.state.NoteState
import app.webbridge.AppLog
import com.google.gson.Gson

/**
 * 上传文件
 */
internal suspend fun NoteViewModel.uploadFileCoroutine(filePath: String) {
    //上传文件
    val resultBean = repository.uploadFile(filePath)
    AppLog.info(TAG, "ViewModel-uploadFile:${Gson().toJson(resultBean)}")
    val result = resultBean.data
    val fileKey = result?.fileKey
    // Success needs both a successful response and a non-empty fileKey, so an empty key counts as
    // a failure.
    sendShareFlow(
        NoteState.UploadAvatar(resultBean.isSuccess() && !fileKey.isNullOrEmpty(), result?.fileKey)
    )
}
