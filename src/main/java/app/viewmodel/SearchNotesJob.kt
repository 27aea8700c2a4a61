/*
 * Runs a paged note search, records tracking events for failed and empty searches, and emits the
 * result data even when it is null.
 */
package app.viewmodel

import app.ui.state.SearchUiState
import tracking.SearchTracker
import app.webbridge.AppLog

suspend fun SearchViewModel.searchNotesJob(token: String, keyword: String, page: Int) {
    val result = repository.searchNote(token, keyword, page)
    AppLog.warn(TAG, "searchNotes:$result")
    if (!result.isSuccess()) {
        SearchTracker.trackSearchNetworkError(keyword)
    }
    val list = result.data?.items
    // A failed request with no data is tracked both as a network error and as a no-result search.
    if (result.data == null || list == null || list.isEmpty()) {
        SearchTracker.trackSearchNoResult(keyword)
    }
    sendShareFlow(SearchUiState.SearchList(result.data))
}
