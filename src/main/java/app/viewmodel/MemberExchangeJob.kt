/*
 * Redeems a membership exchange code and emits its success flag and message, with an empty message
 * when none is given.
 */
package app.viewmodel

import app.ui.state.MemberUiState

suspend fun MemberExchangeViewModel.memberExchangeJob(token: String, code: String) {
    val resultBean = repository.memberExchange(token, code)
    sendShareFlow(MemberUiState.ExchangeState(resultBean.isSuccess(), resultBean.msg ?: ""))
}
