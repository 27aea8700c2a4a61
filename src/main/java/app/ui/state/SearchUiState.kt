/*
 * Defines the note search screen's states: idle, loading, a nullable search result list, and
 * analysis start.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.SearchNoteListBean

/**
 * StartAnalysis always carries a non-null task id string.
 */
sealed class SearchUiState : IUiState {

    /**
     * 未开始
     */
    data object Idle : SearchUiState()

    /**
     * Loading
     */
    data object Loading : SearchUiState()

    /**
     * 搜索列表
     */
    data class SearchList(val bean: SearchNoteListBean?) : SearchUiState()

    /**
     * 开始分析
     */
    data class StartAnalysis(val currentTaskId: String) : SearchUiState()

}
