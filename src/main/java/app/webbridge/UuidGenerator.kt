package app.webbridge

import java.util.UUID

/**
 * Random upper-case UUIDs, used as client-side ids of notes, uploads and recordings.
 */
object UuidGenerator {
    fun randomUpperCaseUUID(): String = UUID.randomUUID().toString().uppercase()
}
