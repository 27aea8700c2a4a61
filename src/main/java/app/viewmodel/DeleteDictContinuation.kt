/*
 * Deletes a dictionary entry remotely and emits ShowDeleteDict with the success flag and the same
 * id.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state.DictState
import kotlinx.coroutines.launch

fun DictViewModel.deleteDict(
		name: String,
		id: Int
) {
	viewModelScope.launch {
		val bean = repository.deleteDict(name, id)
		sendShareFlow(DictState.ShowDeleteDict(bean.isSuccess(), id))
	}
}
