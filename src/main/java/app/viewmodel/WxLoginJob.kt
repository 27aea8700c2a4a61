package app.viewmodel

import com.valmevio.notes.bean.LoginInfo
import app.ui.state.UserUiState
import app.webbridge.AppLog

class WxLoginJob(
    private val viewModel: LoginViewModel2,
    private val code: String
) {
    suspend fun run() {
        val wxLogin = viewModel.repository.wxlogin(code)
        AppLog.info("ZT5", "userInfo:${LoginInfo.userInfo}")
        AppLog.warn("ZT5", "wxlogin:${wxLogin.msg}")
        // User info is fetched only for a successful reply with a non-empty session id. Any other
        // reply clears the cached user info and shows the server's message.
        if (wxLogin.isSuccess() && wxLogin.data?.session_id?.isNotEmpty() == true) {
            userInfoCoroutine3(viewModel, wxLogin.data?.session_id ?: "")
        }else{
            LoginInfo.userInfo = null
            viewModel._uiStateFlow.value = UserUiState.ToastState(wxLogin.msg ?: "登录失败")
        }
    }
}
