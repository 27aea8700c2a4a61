/*
 * Sealed IUiIntent with one case, carrying a feedback's token, text and integer type.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class FeedbackIntent2 : IUiIntent {
    data class Feedback(
        val token: String,
        val content: String,
        val feedbackType: Int
    ) : FeedbackIntent2()
}
