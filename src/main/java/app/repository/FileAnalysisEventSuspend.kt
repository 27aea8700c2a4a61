/*
 * Turns one text analysis bean into a single stream event and passes it to the supplied callback.
 */
package app.repository

import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.notes.TextAnalysisBean

class FileAnalysisEventSuspend(
    private val bean: TextAnalysisBean?,
    private val onEvent: suspend (GptAnswerStreamBean) -> Unit
) {
    suspend operator fun invoke() {
        // A null bean counts as type 0, so it takes the else branch and emits empty text and an
        // empty type.
        if ((bean?.type ?: 0) == 4) {
            val tmp = bean?.extra?.estimatedTime?.toString() ?: "0"
            onEvent.invoke(
                GptAnswerStreamBean(
                    text = tmp, type = bean?.type.toString()
                )
            )
        } else {
            val tmp = bean?.message ?: ""
            onEvent.invoke(
                GptAnswerStreamBean(
                    text = tmp, type = bean?.type?.toString() ?: ""
                )
            )
        }
    }

}
