/*
 * Fetches user info and caches its data in LoginInfo unless the code marks the login invalid. It
 * then emits whether the code differs from that code, plus the message.
 */
package app.viewmodel

import app.ui.state.TemplateUiState
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean

suspend fun TemplateViewModel.userInfoCoroutine(token:String){
    val result = repository.getUserInfo(token)
    if (result != null && result.code != ResultInfoBean.CODE_LOGIN_INVALID) {
        val userBean = result.data
        LoginInfo.userInfo = userBean
    }

    sendShareFlow(TemplateUiState.UserInfo(result?.code != ResultInfoBean.CODE_LOGIN_INVALID, result?.msg ?: ""))
}
