/*
 * Handles login-related intents: each handler that does network work launches a coroutine on
 * Dispatchers.IO and hands off to a job, continuation or helper that reports back through this
 * view model's state. Login, WxLogin and getUserInfo set LoadingState before launching so the UI
 * can show progress; SendCode does not.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.AuthIntent
import app.repository.LoginRepository
import app.ui.state.UserUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

class LoginViewModel2 : BaseViewModel() {

    val repository = LoginRepository()

    /**
     * The state is IdleState before any intent is handled.
     */
    override fun initUiState(): IUiState {
        return UserUiState.IdleState
    }

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is AuthIntent.Login -> {
                val username = intent.username
                val password = intent.password
                // 在这里处理登录逻辑，包括调用 repository 和更新 uiState
                _uiStateFlow.value = UserUiState.LoadingState
                // LoadingState is set before launch, so it is visible before any result can
                // overwrite it from the IO coroutine.
                viewModelScope.launch(Dispatchers.IO) {
                    LoginJob(username, password)
                }
            }

            is AuthIntent.SendCode -> {
                val phone = intent.phone
                // No loading state is set for sending a code.
                viewModelScope.launch(Dispatchers.IO) {
                    LoginSendCodeContinuation(this@LoginViewModel2, phone)
                }
            }

            is AuthIntent.GetUserInfo -> {
                val token = intent.token
                // 在这里处理获取用户信息的逻辑
                getUserInfo(token)
            }
            is AuthIntent.WxLogin -> {
                val code = intent.wxCode
                _uiStateFlow.value = UserUiState.LoadingState
                viewModelScope.launch(Dispatchers.IO) {
                    // Unlike the other handlers, this one builds a job object and calls run on it.
                    WxLoginJob(this@LoginViewModel2, code).run()
                }
            }
        }
    }

    /**
     * Fetches the user for the token and stores it; the outcome arrives as UserInfoState.
     */
    fun getUserInfo(accessToken:String){
        // Public, so callers can use it directly as well as through the GetUserInfo intent; either
        // way it sets LoadingState first.
        _uiStateFlow.value = UserUiState.LoadingState
        AppLog.warn(TAG,"getUserInfo")
        viewModelScope.launch(Dispatchers.IO) {
            userInfoCoroutine3(this@LoginViewModel2, accessToken)
        }
    }
}
