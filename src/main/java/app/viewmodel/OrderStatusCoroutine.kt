package app.viewmodel

import app.ui.state.MemberUiState

class OrderStatusCoroutine(
    private val viewModel: MemberExchangeViewModel,
    private val orderNo: String,
    private val tradeNo: String,
) {
    suspend fun execute() {

        viewModel.run {
            val res = repository.getOrderStatus(orderNo, tradeNo)
            val isSuccess = res.isSuccess()
            // Missing data or status becomes an empty string, sent with the success flag.
            val data = (res.data)?.status ?:""
            sendShareFlow(MemberUiState.OrderStatusState(isSuccess,data))
        }
    }
}
