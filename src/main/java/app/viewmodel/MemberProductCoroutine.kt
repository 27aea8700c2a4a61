/*
 * Fetches member products for the token and publishes them as a product list state on the shared
 * flow.
 */
package app.viewmodel

import app.ui.state.MemberUiState

internal class MemberProductCoroutine(
    private val viewModel: MemberExchangeViewModel,
    private val token: String
) {
    suspend fun run() {
        val response = viewModel.repository.getMemberProduct(token)
        viewModel.sendShareFlow(
            MemberUiState.ProductListState(
                response.data?.toMutableList()
            )
        )
    }
}
