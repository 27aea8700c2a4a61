/*
 * Logs in with the device id and its MD5 digest, stores the returned user info and publishes the
 * outcome directly on the view model's state flow.
 */
package app.viewmodel

import app.webbridge.AppLog
import app.webbridge.Md5Util
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import app.ui.state.SettingsState

class WelcomeDeviceLoginCoroutine(
    private val viewModel: WelcomeViewModel,
    private val deviceId: String
) {
    suspend fun invokeSuspend() {
        val md5Str = Md5Util.getDeviceIdMD5(deviceId)
        val result = viewModel.repository.deviceLogin(deviceId,md5Str)

        AppLog.warn(viewModel.TAG, "deviceLogin:${result}")
        AppLog.warn(viewModel.TAG, "code:${result?.code},code2:40001,result:${result?.code != "40001"}")
        // Any code other than CODE_LOGIN_INVALID counts as success, including a null result, and
        // it overwrites userInfo, possibly with null.
        if (result?.code != ResultInfoBean.CODE_LOGIN_INVALID) {
            LoginInfo.userInfo = result?.data
        }
        // A null result gives success true with an empty message.
        viewModel._uiStateFlow.value = SettingsState.ShowDeviceId(result?.code != ResultInfoBean.CODE_LOGIN_INVALID,result?.msg ?: "")
    }
}
