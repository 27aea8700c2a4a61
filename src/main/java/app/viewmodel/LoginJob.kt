/*
 * Logs in with account and password and stores the returned user data in the shared LoginInfo on
 * success, or clears it on failure. Then it publishes success or a toast carrying the server
 * message, falling back to a default text when that message is null.
 */
package app.viewmodel

import app.ui.state.UserUiState
import com.valmevio.notes.bean.LoginInfo
import app.webbridge.AppLog

suspend fun LoginViewModel2.LoginJob(account:String,password:String) {
    val response = repository.login(account, password)
    AppLog.i("ZT5", "userInfo:${LoginInfo.userInfo}")
    AppLog.w("ZT5", "login:${response.msg}")
    _uiStateFlow.value = if (response.isSuccess()) {
        // 登录成功，保存用户信息
        LoginInfo.userInfo = response.data
        UserUiState.SuccessState
    } else {
        LoginInfo.userInfo = null
        UserUiState.ToastState(
            response.msg ?: "用户名密码错误"
        )
    }
}
