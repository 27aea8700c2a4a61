/*
 * Checks a template by id and emits CheckTemplate with an availability flag and the returned
 * description.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state.TemplateUiState
import app.webbridge.AppLog
import kotlinx.coroutines.launch

fun TemplateViewModel.checkTemplate(templateId: Int) {
	viewModelScope.launch {
		val bean = repository.checkTemplate(templateId)
		AppLog.w(TAG, "checkTemplate:$bean")
		// The template counts as available only when the call succeeded and data carries status 1;
		// null data or a null status yields false.
		val isAvailable = bean.isSuccess()
			&& bean.data != null
			&& bean.data?.status != null
			&& bean.data?.status == 1
		val msg = if (bean.data != null) bean.data!!.description ?: "" else ""
		sendShareFlow(
			TemplateUiState.CheckTemplate(isAvailable, msg)
		)
	}
}
