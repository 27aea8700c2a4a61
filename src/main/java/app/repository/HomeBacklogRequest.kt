/*
 * Loads the home backlog list, reading the auth token from LoginInfo on each call rather than
 * storing it.
 */
package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.HomeTodoItemBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import retrofit2.Response

class HomeBacklogRequest {
    suspend fun execute(): Response<ResultInfoBean<List<HomeTodoItemBean>>> =
        ApiClientProvider.apiService.getHomeBacklogList("Bearer ${LoginInfo.authToken}")
}
