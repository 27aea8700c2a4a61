/*
 * Feed screen states: idle, loading, or a result holding a success flag and message.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState

sealed class FeedState: IUiState {
    data object Idle : FeedState()
    data object Loading : FeedState()

    data class ShowFeedResult(
        var isSuccess: Boolean,
        var msg: String,
    ) : FeedState()
}
