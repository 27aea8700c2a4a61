package com.valmevio.notes.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Base of the MVI view models: a screen sends intents, the view model answers with states, the
 * lasting one in uiStateFlow and one-off events in uiShareFlow.
 */
abstract class BaseViewModel : ViewModel() {
    val TAG = "ZT5-${this::class.simpleName}"
    val tag get() = TAG

    val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<IUiState> = _uiStateFlow
    val uiState get() = _uiStateFlow

    val _uiShareFlow = MutableSharedFlow<IUiState>()
    val uiShareFlow: SharedFlow<IUiState> = _uiShareFlow

    abstract fun initUiState(): IUiState

    abstract fun handleUiIntent(intent: IUiIntent)

    fun sendUiIntent(intent: IUiIntent) {
        handleUiIntent(intent)
    }

    fun sendShareFlow(state: IUiState) {
        viewModelScope.launch { _uiShareFlow.emit(state) }
    }
}
