/*
 * Maps template intents to background work for TemplateUiState. Each branch sets Loading on the
 * calling thread and then launches a coroutine on the IO dispatcher in viewModelScope. Template
 * loading runs a task object that is given this view model. Template checking and user info call
 * helpers with the intent's id or token. Results come from that launched work. The coroutines end
 * when the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.TemplateIntent
import app.repository.RecordCategorySelectRepository
import app.ui.state.TemplateUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

/**
 * 模板ViewModel，管理模板列表加载和模板选择
 */
class TemplateViewModel() : BaseViewModel() {
    // 数据仓库
    val repository = RecordCategorySelectRepository()

    override fun initUiState(): IUiState = TemplateUiState.Idle

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is TemplateIntent.GetTemplateUsageList -> {

                uiState.value = TemplateUiState.Loading
                AppLog.warn(TAG, "loadAllTemplates")
                viewModelScope.launch(Dispatchers.IO) {
                    // The task receives the view model itself, and run executes inside the IO
                    // coroutine.
                    LoadAllTemplatesTask(this@TemplateViewModel).run()
                }
            }

            is TemplateIntent.CheckTemplate -> {

                uiState.value = TemplateUiState.Loading
                AppLog.warn(TAG, "checkTemplate")
                viewModelScope.launch(Dispatchers.IO) {
                    checkTemplate(intent.id)
                }
            }

            is TemplateIntent.GetUserInfo -> {
                // This branch sets Loading without logging, unlike the other two.
                uiState.value = TemplateUiState.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    userInfoCoroutine(intent.token)
                }
            }
        }
    }
}
