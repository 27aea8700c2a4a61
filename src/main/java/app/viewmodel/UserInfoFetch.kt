package app.viewmodel

import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import app.ui.state.MiscUiState
import app.webbridge.AppLog

suspend fun DeviceViewModel.fetchUserInfo(token: String) {
    val result = repository.getUserInfo(token)
    AppLog.warn(TAG,"getUserInfo:$result")
    AppLog.warn(TAG,"code:${result?.code},code2:40001,result:${result?.code != "40001"}")
    // Any code other than 40001 counts as success; user info that came back overwrites the stored one.
    if(result?.code != ResultInfoBean.CODE_LOGIN_INVALID && result?.data != null){
        LoginInfo.userInfo = result!!.data
    }
    // The flag repeats the same 40001 check.
    sendShareFlow(MiscUiState.UserInfoShown(result?.code != ResultInfoBean.CODE_LOGIN_INVALID,result?.msg?:""))
}
