/*
 * Requests a verification code for the phone number and publishes the outcome into the login view
 * model's state flow, replacing its current value.
 */
package app.viewmodel

import app.ui.state.UserUiState
import app.webbridge.AppLog

/** sendCode 的 launch 协程体 */
suspend fun LoginSendCodeContinuation(viewModel: LoginViewModel2, phone: String) {
    val bean = viewModel.repository.sendCode(phone)
    AppLog.warn("ZT5", "sendCode:" + bean.msg)
    if (bean.isSuccess()) {
        // A success with null data publishes an empty code string.
        viewModel._uiStateFlow.value = UserUiState.CodeState(bean.data ?: "")
    } else {
        viewModel._uiStateFlow.value = UserUiState.CodeFailState(bean.msg ?: "验证码获取失败,请稍后重试")
    }
}
