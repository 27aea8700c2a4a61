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

/**
 * Turns auth intents into UserUiState values. Requests run on Dispatchers.IO and their results
 * replace the UI state.
 */
class LoginViewModel : BaseViewModel() {

    private val repository = LoginRepository()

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
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.login(username, password)
                    if (result.isSuccess()) {
                        // The token is stored before LoginSuccess is published, so anything
                        // reacting to success can already read it.
                        LoginInfo.setAccessToken(result.accessToken)
                        // A uuid already stored is kept. The server value is used only when none
                        // exists yet.
                        if(LoginInfo.uuid.isBlank()){
                            LoginInfo.uuid = result.uuid
                        }
                        _uiStateFlow.value = UserUiState.LoginSuccess
                    }else{
                        // The server's response_message wins when not blank. Otherwise the generic
                        // msg is shown.
                        _uiStateFlow.value = UserUiState.LoginError(
                            if(result.response_message.isNotBlank()){  result.response_message}else{result.msg})
                    }
                }
            }

            is AuthIntent.SendCode -> {
                val phone = intent.phone
                // No loading state is set for sending a code. A failure reuses LoginError.
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.sendCode(phone)
                    if (result.isSuccess()) {
                        _uiStateFlow.value = UserUiState.CodeSentSuccess(getApp().getString(R.string.tips36))
                    }else{
                        _uiStateFlow.value = UserUiState.LoginError(result.msg)
                    }
                }
            }

            is AuthIntent.GetUserInfo -> {
                val token = intent.token
                // 在这里处理获取用户信息的逻辑
                getUserInfo(token)
            }
            is AuthIntent.WxLogin -> {
                val code = intent.code
                _uiStateFlow.value = UserUiState.LoadingState
                viewModelScope.launch(Dispatchers.IO) {
                    val result = repository.wxLogin(code)
                    if (result.isSuccess()) {
                        // Unlike password login, this path stores only the token and leaves uuid
                        // untouched.
                        LoginInfo.setAccessToken(result.accessToken)
                        _uiStateFlow.value = UserUiState.LoginSuccess
                    }else{
                        _uiStateFlow.value = UserUiState.LoginError(
                            if(result.response_message.isNotBlank()){result.response_message}else{
                                result.msg})
                    }
                }
            }
        }
    }

    /**
     * Replaces the stored user info with only username and ability. A failure reports msg as
     * LoginError.
     */
    fun getUserInfo(accessToken:String){
        _uiStateFlow.value = UserUiState.LoadingState
        AppLog.warn(TAG,"getUserInfo")
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getUserInfo(accessToken)
            if (result.isSuccess()) {
                LoginInfo.setUserInfo(UserBean(
                    username = result.username,
                    ability = result.ability
                ))
                _uiStateFlow.value = UserUiState.LoginSuccess
            }else{
                _uiStateFlow.value = UserUiState.LoginError(result.msg)
            }
        }
    }
}
