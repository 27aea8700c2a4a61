/*
 * Creates an order for the product and method, then emits result.data as OrderBeanState without
 * checking for success.
 */
package app.viewmodel

import app.ui.state.MemberUiState

suspend fun MemberExchangeViewModel.alipayCreate(token: String, productId: String, method: String) {
    val result = repository.alipayCreate(token, productId, method)
    sendShareFlow(MemberUiState.OrderBeanState(result.data))
}
