/*
 * Fetches the template list on the IO dispatcher inside the view model's scope. It publishes the
 * groups and the remaining count as one TemplateUsageList event, and run returns at once, before
 * the fetch finishes.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.state.TemplateUiState
import app.webbridge.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoadAllTemplatesTask(private val viewModel: TemplateViewModel) {
    fun run() {
        try {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val templateDeferred = async {
                    AppLog.warn(viewModel.tag, "getTemplateList start")
                    viewModel.repository.getTemplateList().also { result ->
                        AppLog.warn(viewModel.tag, "getTemplateList:${result}")
                    }
                }
                val result = templateDeferred.await()
                val data = result.data
                val groupData = data?.groupList
                // A missing data block still sends the event, with a null group list and a count
                // of 0.
                val remainingCount = result.data?.remainingCount ?: 0
                viewModel.sendShareFlow(
                    TemplateUiState.TemplateUsageList(null, groupData, remainingCount)
                )
            }
        } catch (e: Exception) {
            AppLog.error(viewModel.tag, "loadAllTemplates error:${e}")
        }
    }
}
