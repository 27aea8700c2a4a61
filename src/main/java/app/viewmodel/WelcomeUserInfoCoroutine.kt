/*
 * Fetches user info for a token, caches non-null data in LoginInfo and MMKV, and sets _uiStateFlow
 * to SettingsState.ShowUserInfoResult.
 */
package app.viewmodel

import app.ui.state.SettingsState
import app.webbridge.AppLog
import app.webbridge.PrefKeys
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.util.MMKVUtil

/**
 * 获取用户信息
 */
internal suspend fun WelcomeViewModel.welcomeUserInfoCoroutine(token:String){
    //获取用户信息
    val result = repository.getUserInfo(token)
    AppLog.warn(TAG,"getUserInfo:${result}")

    AppLog.warn(TAG,"code:${result.code},code2:40001,result:${result.code != ResultInfoBean.CODE_LOGIN_INVALID}")

    // Cached user info is overwritten whenever user info came back.
    if (result.data != null) {
        LoginInfo.userInfo = result.data
        MMKVUtil.put(PrefKeys.userInfoKey,LoginInfo.userInfo)
    }

    // The state is assigned directly rather than sent through sendShareFlow. The flag is false
    // only for CODE_LOGIN_INVALID, and a null msg becomes an empty string.
    _uiStateFlow.value = SettingsState.ShowUserInfoResult(result.code != ResultInfoBean.CODE_LOGIN_INVALID, msg = result.msg?:"")


}
