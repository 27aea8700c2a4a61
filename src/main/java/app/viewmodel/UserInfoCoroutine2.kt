/*
 * Fetches user info through NetworkHelper.makeRequest. It emits ShowUserInfo when the code is "0"
 * or "200". Otherwise it emits Toast2 with the server message, or a fixed fallback when the
 * message is null.
 */
package app.viewmodel

import app.network.NetworkHelper
import app.ui.state.UiState

/**
 * 获取用户信息
 */
suspend fun ChatWebViewModel.UserInfoCoroutine2(token: String) {
    val result = NetworkHelper.makeRequest { repository.getUserInfo(token) }
    if (result.code == "0" || result.code == "200") {
        sendShareFlow(UiState.ShowUserInfo(result.data))
    } else {
        sendShareFlow(
            UiState.Toast2(result.msg ?: "获取用户信息失败,请稍后重试")
        )
    }
}
