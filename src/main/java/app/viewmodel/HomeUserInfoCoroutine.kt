/*
 * Fetches user info for a token from notesRepository, caches it in LoginInfo and MMKV, refreshes
 * EncryptKeyStore and then emits UiState2.ShowUserInfo. The cache and key change only when data is
 * non-null, but the UI event is sent on every call.
 */
package app.viewmodel

import app.crypto.EncryptKeyStore
import app.ui.state.UiState2
import app.webbridge.AppLog
import app.webbridge.PrefKeys
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.util.MMKVUtil

/**
 * 获取用户信息
 */
internal suspend fun HomeViewModel.homeUserInfoCoroutine(token: String) {
    //获取用户信息
    val result = notesRepository.getUserInfo(token)
    if (result.data != null) {
        LoginInfo.userInfo = result.data
        // If userInfo has no encryptKey, the stored key becomes an empty string.
        MMKVUtil.put(PrefKeys.userInfoKey, LoginInfo.userInfo)
        // The key is replaced whenever user info came back.
        EncryptKeyStore.encryptKey =LoginInfo.userInfo?.encryptKey?:""
    }
    AppLog.warn(TAG, "getUserInfo:${result}")

    AppLog.warn(TAG, "code:${result.code},code2:40001,result:${result.code != ResultInfoBean.CODE_LOGIN_INVALID}")


    // The flag is false only when the code equals CODE_LOGIN_INVALID, so any other failure code
    // still reports true.
    sendShareFlow(UiState2.ShowUserInfo(result.code != ResultInfoBean.CODE_LOGIN_INVALID, msg = result.msg ?: ""))
}
