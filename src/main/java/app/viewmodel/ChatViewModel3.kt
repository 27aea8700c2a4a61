/*
 * Handles feedback submission by launching FeedbackCoroutine2 on the IO dispatcher inside
 * viewModelScope, starting from FeedbackState.Idle. Building the view model also creates a chat
 * repository and a speech synthesizer from the application's base context.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.FeedbackIntent
import app.repository.ChatRepository
import app.ui.state.FeedbackState
import app.webbridge.AppLog
import app.webbridge.SpeechSynthesizer
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.base.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class ChatViewModel3 : BaseViewModel() {

    val chatRepository = ChatRepository()
    /**
     * Built eagerly at construction, so MyApplication.instance must already be set when this view
     * model is created.
     */
    val textToSpeech = SpeechSynthesizer(MyApplication.instance.baseContext)
    private val chunkBuffer = HashMap<String, Any>()

    override fun handleUiIntent(intent: IUiIntent) {
        AppLog.info(tag, "ChatViewModel-handleIntent:$intent")
        when (intent) {
            is FeedbackIntent.SubmitFeedback -> {
                AppLog.warn(tag, "ViewModel-feedback:")
                // The job belongs to viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModelScope.launch(Dispatchers.IO) {
                    FeedbackCoroutine2(
                        this@ChatViewModel3,
                        intent.token,
                        intent.questionId,
                        intent.content,
                        intent.feedbackType
                    ).execute()
                }
            }

            else -> {}
        }
    }

    override fun initUiState(): IUiState {
        return FeedbackState.Idle
    }
}
