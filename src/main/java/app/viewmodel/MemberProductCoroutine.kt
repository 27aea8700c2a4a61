package app.viewmodel

import app.ui.state.MemberUiState

internal class MemberProductCoroutine(
    private val viewModel: MemberExchangeViewModel,
    private val proId: String
) {
    suspend fun run() {
        // Data is forwarded as returned, with no success check.
        val response = viewModel.repository.getMemberProduct(proId)
        viewModel.sendShareFlow(
            MemberUiState.ProductListState(
                response.data?.toMutableList()
            )
        )
    }
}
