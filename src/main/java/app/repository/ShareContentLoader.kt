/*
 * Requests share content for a note, sending the LoginInfo token as a Bearer header and a JSON
 * body of the note id plus any tabs. The result is logged as JSON and returned unchanged, with no
 * local exception handling.
 */
package app.repository

import com.google.gson.Gson
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.ShareNoteV2Bean
import app.webbridge.AppLog
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils

suspend fun ShareContentLoader(
    homeRepository: HomeRepository,
    noteId: Int,
    tabList: Array<String>
): ResultInfoBean<ShareNoteV2Bean> {
    val bodyMap = mutableMapOf<String, Any>("noteId" to noteId)
    // An empty tabList is left out of the body rather than sent as an empty array.
    if (tabList.isNotEmpty()) {
        bodyMap["tabList"] = tabList
    }
    val result = NetworkHelper.makeRequest {
        ApiClientProvider.apiService.getShareContent(
            "Bearer ${LoginInfo.authToken}",
            CommonUtils.toRequestJson(bodyMap)
        )
    }
    AppLog.warn(homeRepository.TAG, "getHomeBacklogList-result:" + Gson().toJson(result))
    return result
}
