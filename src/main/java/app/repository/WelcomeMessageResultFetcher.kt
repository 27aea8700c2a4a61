package app.repository

import com.valmevio.notes.bean.LoginInfo
import app.network.ApiClientProvider

/**
 * timezone is passed through as given; the token comes from LoginInfo.
 */
internal suspend fun WelcomeMessageResultFetcher(timezone: String) =
    ApiClientProvider.apiService
        .getWelcomeMessage("Bearer ${LoginInfo.authToken}", timezone)
