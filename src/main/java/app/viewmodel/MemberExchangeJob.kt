package app.viewmodel

import app.ui.state.MemberUiState

suspend fun MemberExchangeViewModel.memberExchangeJob(exchangeCode: String, targetId: String) {
    val resultBean = repository.memberExchange(exchangeCode, targetId)
    // A null message becomes an empty string, so the state always carries text.
    sendShareFlow(MemberUiState.ExchangeState(resultBean.isSuccess(), resultBean.msg ?: ""))
}
