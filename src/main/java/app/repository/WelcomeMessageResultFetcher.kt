package app.repository

import com.valmevio.notes.bean.LoginInfo
import app.network.ApiClientProvider

/**
 * langType is passed through as given; the token comes from LoginInfo.
 */
internal suspend fun WelcomeMessageResultFetcher(langType: String) =
    ApiClientProvider.apiService
        .getWelcomeMessage("Bearer ${LoginInfo.authToken}", langType)
