/*
 * Queries an order's status through the view model's repository and emits the success flag
 * together with the status.
 */
package app.viewmodel

import app.ui.state.MemberUiState

class OrderStatusCoroutine(
    private val viewModel: MemberExchangeViewModel,
    private val token: String,
    private val orderNo: String,
) {
    suspend fun execute() {

        viewModel.run {
            val res = repository.getOrderStatus(token, orderNo)
            val isSuccess = res.isSuccess()
            // Missing data or a missing status becomes an empty string.
            val data = (res.data)?.status ?:""
            sendShareFlow(MemberUiState.OrderStatusState(isSuccess,data))
        }
    }
}
