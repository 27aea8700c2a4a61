/*
 * Loads user info with a token and writes either the data or a toast message into the view model's
 * state flow.
 */
package app.viewmodel

import app.ui.state.MainState

class UserInfoCoroutine4(private val viewModel: UserInfoViewModel, private val token: String) {

    suspend fun execute() {
        viewModel.run {
            val res = repository.getUserInfo(token)
            // Codes "0" and "200" are both treated as success.
            if (res.code == "0" || res.code == "200") {
                _uiStateFlow.value = MainState.ShowUserInfo(res.data)
            } else {
                _uiStateFlow.value = MainState.ShowToastMessage(res.msg ?: "获取用户信息失败,请稍后重试")
            }
        }
    }
}
