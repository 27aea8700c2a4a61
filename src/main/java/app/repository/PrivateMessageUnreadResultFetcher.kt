/*
 * Fetches unread private messages, reading the LoginInfo token at call time for the Bearer header.
 */
package app.repository

import com.valmevio.notes.bean.LoginInfo
import app.network.ApiClientProvider

internal suspend fun PrivateMessageUnreadResultFetcher() =
    ApiClientProvider.apiService
        .getPrivateMessageUnread("Bearer ${LoginInfo.authToken}")
