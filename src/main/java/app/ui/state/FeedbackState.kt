package app.ui.state

import com.valmevio.notes.base.IUiState

/** States of the answer-report screen: idle, then the result of the submitted feedback. */
sealed class FeedbackState : IUiState {
    data object Idle : FeedbackState()
    data class ShowFeedback(val isSuccess: Boolean, val msg: String) : FeedbackState()
}
