/*
 * Holds the feedback screen's state, which starts as FeedState.Idle. It turns a
 * FeedbackIntent2.Feedback intent into a UserFeedbackSubmitContinuation built from the intent's
 * token, content and feedback type.
 */
package app.viewmodel

import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import app.intent.FeedbackIntent2
import app.repository.UserFeedbackRepository
import app.ui.state.FeedState
import app.webbridge.AppLog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {
    val feedbackRepo = UserFeedbackRepository()

    override fun initUiState(): IUiState = FeedState.Idle

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is FeedbackIntent2.Feedback -> {
                val token = intent.token
                val content = intent.content
                val feedbackType = intent.feedbackType
                AppLog.warn(tag,"feedback start")
                // The continuation is built inside a coroutine on the IO dispatcher in
                // viewModelScope. This keeps the work off the main thread and ties it to the view
                // model's lifetime.
                viewModelScope.launch(Dispatchers.IO) {
                    UserFeedbackSubmitContinuation(this@FeedbackViewModel, token, content, feedbackType)
                }
            }
        }
    }
}
