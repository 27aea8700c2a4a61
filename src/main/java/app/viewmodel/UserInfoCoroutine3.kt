/*
 * Fetches user info for a token, stores it in LoginInfo and MMKV, sets the note encryption key,
 * and publishes whether the login is still valid.
 */
package app.viewmodel

import app.crypto.EncryptKeyStore
import app.ui.state.UserUiState
import app.webbridge.AppLog
import app.webbridge.PrefKeys
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.util.MMKVUtil

suspend fun userInfoCoroutine3(viewModel: LoginViewModel2, token: String) {
    val loginBeanResponse = viewModel.repository.getUserInfo(token)
    LoginInfo.userInfo = loginBeanResponse.data
    MMKVUtil.put(PrefKeys.userInfoKey, LoginInfo.userInfo)
    // With no user info or key, the key is reset to empty rather than keeping an earlier value.
    EncryptKeyStore.encryptKey = LoginInfo.userInfo?.encryptKey ?: ""
    AppLog.warn(viewModel.TAG, "getUserInfo:$loginBeanResponse")
    AppLog.warn(viewModel.TAG, "code:${loginBeanResponse.code},code2:40001,result:${loginBeanResponse.code != "40001"}")
    // Any code other than the login-invalid code counts as valid, including other error codes.
    viewModel._uiStateFlow.value = UserUiState.UserInfoState((loginBeanResponse.code != ResultInfoBean.CODE_LOGIN_INVALID), loginBeanResponse.msg ?: "")
}
