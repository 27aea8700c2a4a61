package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.OrderIntent
import app.repository.MemberExchangeRepository
import app.ui.state.MemberUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The membership screens' view model: member products, exchange codes, Alipay orders and their
 * status, each run on Dispatchers.IO.
 */
class MemberExchangeViewModel : BaseViewModel() {

    val repository = MemberExchangeRepository()

    override fun initUiState(): IUiState = MemberUiState.IdleState

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is OrderIntent.MemberExchange -> {
                viewModelScope.launch(Dispatchers.IO) { memberExchangeJob(intent.token, intent.exchangeCode) }
            }

            is OrderIntent.GetUserInfo -> {
                viewModelScope.launch(Dispatchers.IO) { GetUserInfoCoroutine(this@MemberExchangeViewModel, intent.token).run() }
            }

            is OrderIntent.GetMemberProduct -> {
                viewModelScope.launch(Dispatchers.IO) { MemberProductCoroutine(this@MemberExchangeViewModel, intent.token).run() }
            }

            is OrderIntent.CreateOrder -> {
                viewModelScope.launch(Dispatchers.IO) { alipayCreate(intent.token, intent.productCode, intent.type) }
            }

            is OrderIntent.GetOrderStatus -> {
                viewModelScope.launch(Dispatchers.IO) {
                    OrderStatusCoroutine(this@MemberExchangeViewModel, intent.token, intent.orderNo).execute()
                }
            }

            else -> {}
        }
    }
}
