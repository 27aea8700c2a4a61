/*
 * Saves one user-info key and value through the repository, then sets the view model's state flow
 * to the returned user info on success or to a toast message on failure.
 */
package app.viewmodel

import com.google.gson.Gson
import app.ui.state.MainState
import app.webbridge.AppLog
import kotlinx.coroutines.coroutineScope

class UpdateUserInfoCoroutine(
    private val viewModel: UserInfoViewModel,
    private val key: String,
    private val value: String?
) {
    suspend fun run() = coroutineScope {
        val resultInfoBean = viewModel.repository.updateUserInfo(key, value)
        AppLog.info("ZT5", "ViewModel-updateUserInfo:" + Gson().toJson(resultInfoBean))
        if (resultInfoBean.isSuccess()) {
            viewModel._uiStateFlow.value = MainState.ShowUserInfo(resultInfoBean.data)
        } else {
            viewModel._uiStateFlow.value =
                MainState.ShowToastMessage(resultInfoBean.msg ?: "保存失败,请稍后重试")
        }
    }
}
