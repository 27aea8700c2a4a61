/*
 * Defines the closed set of states for member operations: idle, loading, and results for exchange,
 * order creation, product list, order status and user info, each printed through its own toString
 * label.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.MemberProductBean
import com.valmevio.notes.bean.notes.pay.CreateOrderBean

/**
 * Being sealed, a when over MemberUiState can cover all seven subclasses without an else branch.
 */
sealed class MemberUiState : IUiState {

    data object IdleState : MemberUiState() {
        override fun toString() = "Idle"
    }

    data object LoadingState : MemberUiState() {
        override fun toString() = "Loading"
    }

    /**
     * Since isSuccess is a var, changing it after the state is stored also changes its equals and
     * hashCode results.
     */
    data class ExchangeState(var isSuccess: Boolean, val msg: String) : MemberUiState() {
        override fun toString() = "ShowMemberExchange(isSuccess=$isSuccess, msg=$msg)"
    }

    data class OrderBeanState(var bean: CreateOrderBean?) : MemberUiState() {
        override fun toString() = "ShowCreateOrderBean(bean=$bean)"
    }

    /**
     * list defaults to null, so ProductListState() prints as ShowMemberProduct(list=null).
     */
    data class ProductListState(var list: MutableList<MemberProductBean>? = null) : MemberUiState() {
        override fun toString() = "ShowMemberProduct(list=$list)"
    }

    data class OrderStatusState(var isSuccess: Boolean, var status: String) : MemberUiState() {
        override fun toString() = "ShowOrderStatus(isSuccess=$isSuccess, status=$status)"
    }

    data class UserInfoState(var isSuccess: Boolean, var msg: String) : MemberUiState() {
        override fun toString() = "ShowUserInfo(isSuccess=$isSuccess, msg=$msg)"
    }
}
