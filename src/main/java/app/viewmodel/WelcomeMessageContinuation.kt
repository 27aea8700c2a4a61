/*
 * Requests a greeting for the device's default time zone ID from the notes repository and emits it
 * as ShowWelcomeMessage. A local random quote replaces the greeting when the request fails or
 * returns no content.
 */
package app.viewmodel

import com.valmevio.notes.base.MyApplication
import app.ui.state.UiState2
import app.webbridge.QuoteProvider
import java.util.TimeZone

class WelcomeMessageContinuation(
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        // The ID is a region name such as "Europe/Paris", not a numeric offset.
        val myTimezoneID: String = TimeZone.getDefault().id
        val welcomMsgResult = viewModel.notesRepository.getWelcomeMessage(myTimezoneID)
        // A failed result is treated like a missing greeting, so it also ends up at the quote
        // fallback.
        var welcome = if (welcomMsgResult.isSuccess()) welcomMsgResult.data else null
        var message = welcome?.content

        // Fall back to a local quote when the server sends no greeting
        if (message.isNullOrEmpty()) {
            val context = MyApplication.getInstance()
            message = QuoteProvider.getRandomQuote(context)
        }

        viewModel.sendShareFlow(UiState2.ShowWelcomeMessage(message))
    }
}
