package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.AccountIntent
import app.repository.UserInfoRepository
import app.ui.state.MainState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The profile screen's view model: user info, nickname and avatar updates, chat history and
 * account deletion. Results replace the state in uiStateFlow.
 */
class UserInfoViewModel : BaseViewModel() {

    val repository = UserInfoRepository()

    override fun initUiState(): IUiState = MainState.Idle

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is AccountIntent.GetUserInfo -> {
                viewModelScope.launch(Dispatchers.IO) { UserInfoCoroutine4(this@UserInfoViewModel, intent.token).execute() }
            }

            is AccountIntent.GetChatHistroy -> {
                viewModelScope.launch(Dispatchers.IO) {
                    ChatHistoryCoroutine(this@UserInfoViewModel, intent.token, intent.pageNo, intent.pageSize, intent.isRefresh).run()
                }
            }

            is AccountIntent.DeleteAccount -> {
                _uiStateFlow.value = MainState.Loading
                viewModelScope.launch(Dispatchers.IO) { deleteAccount(intent.token) }
            }

            is AccountIntent.UpdateUserInfo -> {
                _uiStateFlow.value = MainState.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    UpdateUserInfoCoroutine(this@UserInfoViewModel, intent.username, intent.avatar).run()
                }
            }

            is AccountIntent.DeleteConversation -> {
                viewModelScope.launch(Dispatchers.IO) { deleteConversation(intent.conversationId, intent.position) }
            }

            is AccountIntent.UploadAvatar -> {
                _uiStateFlow.value = MainState.Loading
                viewModelScope.launch(Dispatchers.IO) { uploadAvatarJob(intent.filePath) }
            }

            else -> {}
        }
    }
}
