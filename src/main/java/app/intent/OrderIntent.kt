/*
 * Lists order and membership requests as a sealed set; every case carries a token string alongside
 * its own inputs.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

/**
 * Order Intent.
 */
sealed class OrderIntent : IUiIntent {

    data class MemberExchange(
        val token: String,
        val exchangeCode: String
    ) : OrderIntent()

    /**
     * Distinct from AuthIntent.GetUserInfo despite the same shape, so each sealed hierarchy is
     * handled separately.
     */
    data class GetUserInfo(
        val token: String
    ) : OrderIntent()

    data class GetMemberProduct(
        val token: String
    ) : OrderIntent()

    data class CreateOrder(
        val token: String,
        val productCode: String,
        val type: String
    ) : OrderIntent()

    data class GetOrderStatus(
        val token: String,
        val orderNo: String
    ) : OrderIntent()
}
