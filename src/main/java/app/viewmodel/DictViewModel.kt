/*
 * Turns dictionary intents into background work for DictState. Each branch first sets Loading,
 * then logs and launches a coroutine on the IO dispatcher in viewModelScope that runs a helper
 * with the intent's token and word or id. The final state comes from those helpers, not from
 * handleUiIntent, and launched work is cancelled together with the view model. Intents matching no
 * branch are ignored.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.DictIntent
import app.repository.WordBankRepository
import app.ui.state.DictState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

/**
 * 词库ViewModel, 管理词典列表的获取、添加和删除
 */
class DictViewModel() : BaseViewModel() {
    /**
     * One repository instance lives as long as this view model.
     */
    val repository = WordBankRepository()
    override fun initUiState(): IUiState = DictState.Idle

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is DictIntent.GetDictList -> {
                // Loading is set synchronously before the launch, so the UI shows it before any
                // result can arrive.
                uiState.value = DictState.Loading
                AppLog.warn(TAG, "getDictList")
                viewModelScope.launch(Dispatchers.IO) {
                    dictListCoroutine(intent.token)
                }

            }

            is DictIntent.AddDict -> {
                uiState.value = DictState.Loading
                AppLog.warn(TAG, "deviceLogin")
                viewModelScope.launch(Dispatchers.IO) {
                    addDict(intent.token, intent.word)
                }
            }

            is DictIntent.DeleteDict -> {
                uiState.value = DictState.Loading
                AppLog.warn(TAG, "deleteDict")
                viewModelScope.launch(Dispatchers.IO) {
                    deleteDict(intent.token, intent.id)
                }
            }
        }
    }
}
