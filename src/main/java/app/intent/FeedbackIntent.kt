/*
 * One UI intent holding a feedback submission's token, question, content and type.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class FeedbackIntent : IUiIntent {
    data class SubmitFeedback(val token:String,val questionId:String,val content:String,val feedbackType: Int) : FeedbackIntent()
}
