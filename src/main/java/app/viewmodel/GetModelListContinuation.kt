/*
 * Fetches the model list and emits ShowModelList on success; a null or failed response emits a
 * toast with the server message or a fixed fallback.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state.UiState
import app.webbridge.AppLog
import kotlinx.coroutines.launch

fun ChatWebViewModel.getModelList() {
	viewModelScope.launch {
		val bean = repository.getModelList()
		AppLog.i(TAG, "ViewModel-getUpgradeInfo:$bean")
		if (bean != null && bean.isSuccess()) {
			sendShareFlow(UiState.ShowModelList(bean.data))
		} else {
			val msg = bean?.msg ?: "更新接口报错,请稍后重试"
			sendShareFlow(UiState.Toast2(msg))
		}
	}
}
