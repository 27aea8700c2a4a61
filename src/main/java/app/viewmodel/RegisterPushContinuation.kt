/*
 * Registers the stored push token with the server for the current user and device; the result is
 * only logged, and no UI state is emitted.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import push.PushTokenStore
import app.webbridge.AppLog
import app.webbridge.DeviceIdManager
import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.launch

fun HomeViewModel.registerPush() {
	viewModelScope.launch {
		val uid = LoginInfo.getOriUid()
		val tokenFetch = PushTokenStore.getToken()
		val deviceId = DeviceIdManager.getDeviceId()
		AppLog.i(TAG, "registerPush-pushtoken:$tokenFetch,uid:$uid,deviceId:$deviceId")
		// Registration is skipped when the token is null or empty or the uid is empty; the device
		// id is not checked.
		if (tokenFetch == null || tokenFetch.length <= 0 || uid.length <= 0) return@launch
		val result = notesRepository.registerPush(tokenFetch, uid, deviceId)
		AppLog.i(TAG, "registerPush result:${result.isSuccess()}")
	}
}
