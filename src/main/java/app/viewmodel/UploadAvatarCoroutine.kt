/*
 * Uploads an avatar image from a local path and publishes either the returned avatar URL or a
 * toast message on the shared flow.
 */
package app.viewmodel

import app.ui.state.MiscUiState
import app.webbridge.AppLog
import com.google.gson.Gson

internal class UploadAvatarCoroutine(
    private val viewModel: DeviceViewModel,
    private val imagePath: String
) {
    suspend fun run() {
        val response = viewModel.repository.uploadAvatar(imagePath)
        AppLog.info("ZT5", "ViewModel-uploadAvatar:" + Gson().toJson(response))
        if (response.isSuccess()) {
            viewModel.sendShareFlow(
                MiscUiState.UploadAvatar(
                    url = response.data?.avatar_url
                )
            )
        }else{
            // A missing server message falls back to a fixed retry prompt.
            val msg = response.msg?:"上传失败,请稍后重试"
            viewModel.sendShareFlow(
                MiscUiState.MiscToastMessage(msg = msg)
            )
        }
    }
}
