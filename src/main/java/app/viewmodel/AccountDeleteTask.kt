/*
 * Deletes the account for the token and emits ShowDeleteAccount on success, otherwise a toast with
 * the server message or a fixed fallback.
 */
package app.viewmodel

import app.ui.state.MainState

suspend fun UserInfoViewModel.deleteAccount(token: String) {
    val result = repository.deleteAccount(token)
    if(result.isSuccess()){
        _uiStateFlow.value = MainState.ShowDeleteAccount
    }else{
        _uiStateFlow.value =
            MainState.ShowToastMessage(
                result.msg ?: "注销失败,请稍后重试"
            )
    }
}
