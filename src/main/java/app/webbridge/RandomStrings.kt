package app.webbridge

import java.util.UUID

/**
 * Random strings for the client-side ids and signs of streamed answers.
 */
object RandomStrings {
    fun generateRandomString(): String = UUID.randomUUID().toString().replace("-", "")
}
