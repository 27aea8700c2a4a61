/*
 * Handles search-screen intents, either a keyword search for a page of notes or starting an
 * analysis, each run on the IO dispatcher after a Loading state is published.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.NoteIntent5
import app.repository.SearchNotesRepository
import app.ui.state.SearchUiState
import app.webbridge.AppLog
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel() {

    val repository = SearchNotesRepository()

    override fun handleUiIntent(intent: IUiIntent) {
        // Intents of any other type are ignored.
        when (intent) {
            is NoteIntent5.SearchNote -> {
                val token = intent.token
                val keyword = intent.keyword
                val page = intent.pageNo
                // Search sets Loading directly on uiState, while the analysis branch sends it
                // through the shared flow.
                uiState.value = SearchUiState.Loading
                AppLog.warn(TAG, "searchNotes")
                viewModelScope.launch(Dispatchers.IO) { searchNotesJob(token, keyword, page) }

            }

            is NoteIntent5.StartAnalysis -> {
                val bean = intent.bean
                sendShareFlow(SearchUiState.Loading)
                viewModelScope.launch(Dispatchers.IO) { StartAnalysisJob(bean, this@SearchViewModel).run() }
            }


        }
    }

    /**
     * Initial state before any intent is handled.
     */
    override fun initUiState(): IUiState {
        return SearchUiState.Idle
    }

}
