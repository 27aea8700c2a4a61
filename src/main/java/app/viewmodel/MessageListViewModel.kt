/*
 * Dispatches message-center intents to coroutines that run on the IO dispatcher in viewModelScope,
 * and exposes a SettingRepository as a public field. It never sets a Loading state itself, so the
 * state stays IdleState until something else publishes. Unmatched intents fall into an empty else
 * and are dropped.
 */
package app.viewmodel

import app.intent.MessageIntent
import app.repository.SettingRepository
import app.ui.state.MessageUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MessageListViewModel : BaseViewModel() {

    val repository = SettingRepository()

    override fun initUiState(): IUiState = MessageUiState.IdleState

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is MessageIntent.GetMessageCenterList -> {
                // Every intent launches a new coroutine, and nothing deduplicates or cancels
                // earlier requests, so repeated taps can run in parallel.
                viewModelScope.launch(Dispatchers.IO) {
                    MessageCenterListCoroutine(this@MessageListViewModel).invokeSuspend()
                }
            }
            is MessageIntent.GetSystemMessageList -> {
                // The paging values are read from the intent before the launch and passed on
                // unchanged, so pageNo 2 and pageSize 20 reach systemMessageListCoroutine as 2 and
                // 20.
                val pageNo: Int = intent.pageNo
                val pageSize: Int = intent.pageSize
                viewModelScope.launch(Dispatchers.IO) {
                    systemMessageListCoroutine(pageNo, pageSize)
                }
            }
            is MessageIntent.GetPrivateMessageUnread -> {
                viewModelScope.launch(Dispatchers.IO) {
                    privateMessageUnreadCoroutine()
                }
            }
            else -> {}
        }
    }
}
