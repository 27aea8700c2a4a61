/*
 * Fetches the template list, sending the current LoginInfo token as a Bearer header.
 */
package app.repository

import com.valmevio.notes.bean.LoginInfo
import app.network.ApiClientProvider

internal suspend fun TemplateListResultFetcher() =
    ApiClientProvider.apiService
        .getTemplateList("Bearer ${LoginInfo.authToken}")
