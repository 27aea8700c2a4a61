/*
 * Submits feedback through the feedback repository and emits one result state to the UI.
 */
package app.viewmodel

import app.ui.state.FeedState
import app.webbridge.AppLog

/** feedback 的 launch 协程体 */
suspend fun UserFeedbackSubmitContinuation(
    viewModel: FeedbackViewModel,
    token: String,
    content: String,
    feedbackType: Int,
) {
    val feedback = viewModel.feedbackRepo.feedback(token, content, feedbackType)
    AppLog.info(viewModel.TAG, "feedback:$feedback")
    // A null response counts as failure and sends an empty message.
    viewModel.sendShareFlow(FeedState.ShowFeedResult(feedback != null && feedback.isSuccess(), feedback?.msg ?: ""))
}
