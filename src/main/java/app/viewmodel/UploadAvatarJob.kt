/*
 * Uploads the avatar file and sets the view model's state flow directly, not the shared flow, so
 * only the latest result is held.
 */
package app.viewmodel

import app.ui.state.MainState
import app.webbridge.AppLog
import com.google.gson.Gson

suspend fun UserInfoViewModel.uploadAvatarJob(filePath: String) {

    val resultBean = repository.uploadAvatar(
        filePath
    )
    AppLog.info("ZT5", "ViewModel-uploadAvatar:" + Gson().toJson(resultBean))
    if (resultBean.isSuccess()) {
        _uiStateFlow.value =
            MainState.ShowUploadAvatar(resultBean.data?.avatar_url)
    } else {
        // A failed upload sets a toast state with the server message or a fixed fallback.
        _uiStateFlow.value = MainState.ShowToastMessage(resultBean.msg ?: "上传失败,请稍后重试")
    }

}
