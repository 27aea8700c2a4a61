/*
 * Adds a dictionary entry through the repository and emits the outcome, with its data and message,
 * as one ShowAddDict state.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state.DictState
import kotlinx.coroutines.launch

fun DictViewModel.addDict(
		name: String,
		translation: String
) {
	viewModelScope.launch {
		val bean = repository.addDict(name, translation)
		sendShareFlow(
			DictState.ShowAddDict(bean.isSuccess(true), bean.data, bean.msg)
		)
	}
}
