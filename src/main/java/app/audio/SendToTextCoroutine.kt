/*
 * Sends a merged audio file for transcription and reports the text to the current session.
 */
package app.audio

import com.valmevio.notes.bean.LoginInfo
import app.repository.audioToText10
import app.repository.audioToText5
import app.repository.audioToTextFinal

suspend fun sendToTextCoroutine(mergedFile: String, type: Int) {
    // Types 0 and 3 have their own endpoints, and every other type uses audioToText10; a missing
    // token is sent as an empty string.
    val resp = when (type) {
        0 -> RecorderManager.chatRepository?.audioToText5(mergedFile, LoginInfo.getAuthToken() ?: "")
        3 -> RecorderManager.chatRepository?.audioToTextFinal(mergedFile, LoginInfo.getAuthToken() ?: "")
        else -> RecorderManager.chatRepository?.audioToText10(mergedFile, LoginInfo.getAuthToken() ?: "")
    }

    val text = resp?.data?.text.orEmpty()
    // A null repository or response still reaches the session, with success false and empty text.
    val result = RecorderManager.session?.onTextResult(resp?.isSuccess() == true, mergedFile, text)
    // Only a session result whose type is not 0 is published.
    if (result != null && result.type != 0) {
        RecorderManager.emitTextResult(result.finalChunks, result.layeredChunks)
    }
}
