/*
 * Requests user info for a token and writes a MemberUiState.UserInfoState directly into the view
 * model's state flow. Its flag is false only when the reply code equals
 * ResultInfoBean.CODE_LOGIN_INVALID.
 */
package app.viewmodel

import app.ui.state.MemberUiState
import app.webbridge.AppLog
import kotlinx.coroutines.coroutineScope
import com.valmevio.notes.bean.ResultInfoBean

class GetUserInfoCoroutine(
    private val viewModel: MemberExchangeViewModel,
    private val token: String
) {
    suspend fun run() = coroutineScope {
        val resultInfoBean = viewModel.repository.getUserInfo(token)
        AppLog.warn(viewModel.tag, "getUserInfo:$resultInfoBean")
        AppLog.warn(viewModel.tag, "code:" + resultInfoBean?.code + ",code2:40001,result:" + (resultInfoBean?.code != "40001"))
        viewModel._uiStateFlow.value = MemberUiState.UserInfoState(
            resultInfoBean?.code != ResultInfoBean.CODE_LOGIN_INVALID,
            resultInfoBean?.msg ?: "",
        )
    }
}
