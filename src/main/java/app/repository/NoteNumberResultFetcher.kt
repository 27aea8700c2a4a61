/*
 * Fetches the note count, sending the given token as a Bearer header.
 */
package app.repository

import app.network.ApiClientProvider

internal suspend fun NoteNumberResultFetcher(token: String) =
    ApiClientProvider.apiService
        .getNoteNumber("Bearer $token")
