/*
 * Fetches record-template data and user details from the remote API on the IO dispatcher, passing
 * each call through NetworkHelper.makeRequest so callers get a ResultInfoBean. Three calls build
 * their bearer header from LoginInfo.authToken, while getUserInfo uses the token it is given.
 * checkTemplate and getTemplateUsageList also log their result.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.webbridge.AppLog
import com.google.gson.Gson
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.RecordCategoryGroupListBean
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.TemplateUsageBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.notes.CheckTemplateBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the log tag, so its methods can be called in any order.
 */
class RecordCategorySelectRepository {

    private val TAG = "ZT5-RecordCategorySelectRepository"

    /**
     * The switch to Dispatchers.IO lets callers invoke this from the main thread.
     */
    suspend fun checkTemplate(templateId: Int): ResultInfoBean<CheckTemplateBean> =
        withContext(Dispatchers.IO) {
            return@withContext NetworkHelper.makeRequest {
                ApiClientProvider.apiService.checkTemplate(
                    "Bearer ${LoginInfo.authToken}", templateId
                )
            }.apply {
                // apply logs the result as JSON and hands back the same bean unchanged.
                AppLog.warn(TAG, "checkTemplate-result:${Gson().toJson(this)}")
            }
        }

    suspend fun getTemplateList(): ResultInfoBean<RecordCategoryGroupListBean> =
        withContext(Dispatchers.IO) {
            // Unlike its neighbours, this call returns the result without logging it.
            NetworkHelper.makeRequest {
                ApiClientProvider.apiService.getTemplateList(
                    "Bearer ${LoginInfo.authToken}"
                )
            }
        }

    suspend fun getTemplateUsageList(): ResultInfoBean<TemplateUsageBean> =
        withContext(Dispatchers.IO) {
            return@withContext NetworkHelper.makeRequest {
                ApiClientProvider.apiService.getTemplateUsageList(
                    "Bearer ${LoginInfo.authToken}"
                )
            }.apply {
                AppLog.warn(TAG, "getTemplateUsageList-result:${Gson().toJson(this)}")
            }
        }

    suspend fun getUserInfo(token: String): ResultInfoBean<UserBean> =
        withContext(Dispatchers.IO) {
            // Only getUserInfo catches exceptions here, turning any other failure into a result
            // with code "500".
            try {
                return@withContext NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.getUserInfo(
                        "Bearer $token"
                    )
                }.apply {
                    AppLog.warn(TAG, "getUserInfo:${this}")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Request or logging failed: report it as a server error result
                return@withContext ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
}
