/*
 * Wraps the backend account calls as suspend functions: device login, profile fetch and update,
 * chat history paging, avatar upload, and account and conversation deletion. Each one switches to
 * Dispatchers.IO, calls the shared ApiClientProvider.apiService, and returns a ResultInfoBean
 * instead of letting most failures escape. Some methods inspect the HTTP response themselves for
 * status code and body. Others hand the call to NetworkHelper.makeRequest, or take the bean
 * straight from the service. The class keeps no state besides its log tag, so its methods can be
 * called in any order.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UploadAvatarResultBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.db.ChatHistoryListBean
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.webbridge.AppLog

class UserInfoRepository {
    companion object {
        private const val TAG = "ZT5-UserInfoRepository"
    }
    
    /**
     * 设备登录
     *
     * @param deviceId 设备ID
     * @param deviceToken 设备Token
     */
    suspend fun deviceLogin(
        deviceId: String, deviceToken: String
    ): ResultInfoBean<UserBean> {
        // The request runs on the IO dispatcher so the calling thread, such as the main thread, is
        // not blocked while waiting for the network.
        return withContext(Dispatchers.IO) {
            try {
                val params = mutableMapOf<String, Any>()
                params["deviceId"] = deviceId
                params["deviceToken"] = deviceToken
                
                val response = ApiClientProvider.apiService.deviceLogin(CommonUtils.toRequestJson(params))
                // A 401 status is mapped to CODE_LOGIN_INVALID before the body is read, so callers
                // can tell an invalid login apart from other failures even when the server sends
                // an error body.
                if (response.code() == 401) {
                    return@withContext ResultInfoBean(
                        ResultInfoBean.CODE_LOGIN_INVALID
                    )
                }
                val resultInfoBean = response.body()
                // A response without a parsed body becomes code "-1", so the caller never receives
                // null.
                if (resultInfoBean == null) {
                    return@withContext ResultInfoBean("-1", "返回数据为空")
                }
                return@withContext resultInfoBean
            } catch (e: Exception) {
                // Any thrown exception, such as a connection error, is reported as code "500"
                // carrying the exception message.
                return@withContext ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }
    
    /**
     * 获取用户信息
     *
     * @param token 用户Token
     */
    suspend fun getUserInfo(token: String): ResultInfoBean<UserBean> {
        return withContext(Dispatchers.IO) {
            try {
                // The token is sent with a "Bearer " prefix, and the result is then mapped the
                // same way as in deviceLogin: 401, empty body, then exception.
                val response = ApiClientProvider.apiService.getUserInfo("Bearer $token")
                if (response.code() == 401) {
                    return@withContext ResultInfoBean(
                        ResultInfoBean.CODE_LOGIN_INVALID
                    )
                }
                val resultInfoBean = response.body()
                if (resultInfoBean == null) {
                    return@withContext ResultInfoBean("-1", "返回数据为空")
                }
                return@withContext resultInfoBean
            } catch (e: Exception) {
                return@withContext ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }
    
    /**
     * 更新用户用户名
     */
    suspend fun updateUserInfo(
        username: String, avatar: String?,
    ): ResultInfoBean<UserBean> {
        return withContext(Dispatchers.IO) {
            try {
                val params = mutableMapOf<String, Any>()
                params["username"] = username
                // The avatar key is added only when a value is given, so passing null leaves the
                // field out of the request entirely.
                avatar?.let { params["avatar"] = it }
                // NetworkHelper.makeRequest turns the call into the ResultInfoBean, so its own
                // rules decide the error codes here instead of the manual checks used above.
                val resultInfoBean = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.updateUserInfo(CommonUtils.toRequestJson(params))
                }
                AppLog.w(TAG, "getUserInfo:$resultInfoBean")
                return@withContext resultInfoBean
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@withContext ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }
    
    /**
     * 获取聊天记录
     */
    suspend fun getChatHistory(
        token: String, page: Int, pageSize: Int
    ): ResultInfoBean<ChatHistoryListBean> {
        return withContext(Dispatchers.IO) {
            try {
                // This map is only written to the log line below, while the request itself
                // receives page and pageSize as separate arguments.
                val map = mutableMapOf<String, Any>()
                map["Content-Type"] = "application/json"
                map["page"] = "$page"
                map["pageSize"] = "$pageSize"
                val result = NetworkHelper.makeRequest {
                    // page and pageSize are passed through unchanged, together with the fixed
                    // fourth argument 4.
                    ApiClientProvider.apiService.getChatHistoryList("Bearer $token", page, pageSize, 4)
                }
                AppLog.w(TAG, "getChatHistory:$map")
                return@withContext result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@withContext ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }
    
    /**
     * 上传用户头像
     */
    suspend fun uploadAvatar(filePath: String): ResultInfoBean<UploadAvatarResultBean> {
        return withContext(Dispatchers.IO) {
            try {
                val file = File(filePath)
                // A missing file returns an error result at once, without making a network call.
                if (!file.exists()) {
                    return@withContext ResultInfoBean(" -1", "文件不存在,请重试")
                }
                val mFile = RequestBody.create("audio/mpeg".toMediaTypeOrNull(), file)
                // The file is sent as a multipart part named "file" under its own file name.
                val body = MultipartBody.Part.createFormData("file", file.name, mFile)
                // No status code is checked here, so any failure raised by the call is reported
                // through the catch below.
                val resultInfoBean = ApiClientProvider.apiService.uploadAvatar(body)
                AppLog.w(TAG, "deleteConversation:" + Gson().toJson(resultInfoBean))
                return@withContext resultInfoBean
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ResultInfoBean(
                    " -1", e.message ?: "服务错误"
                )
            }
        }
    }
    
    /**
     * 删除账户
     */
    suspend fun deleteAccount(token: String): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val resultInfoBean = ApiClientProvider.apiService.deleteAccount("Bearer $token")
                // An empty body is replaced with an error result, so the caller never receives
                // null.
                return@withContext resultInfoBean.body() ?: ResultInfoBean(
                    " -1", "服务错误"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ResultInfoBean(
                    " -1", e.message ?: "服务错误"
                )
            }
        }
    }
    
    /**
     * 删除聊天记录
     */
    suspend fun deleteConversation(conversationId: Int): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val map = mutableMapOf<String, Any>()
                map["Content-Type"] = "application/json"
                map["conversationId"] = conversationId
                val resultInfoBean = ApiClientProvider.apiService.deleteConversation(CommonUtils.toRequestJson(map))
                AppLog.w(TAG, "deleteConversation:" + Gson().toJson(resultInfoBean.body()))
                // A non-2xx response passes its HTTP status and message through as the result. For
                // example, a 404 produces code "404" along with the server's reason text.
                if (!resultInfoBean.isSuccessful) {
                    return@withContext ResultInfoBean(resultInfoBean.code().toString(), resultInfoBean.message())
                }
                // A successful response reports "200".
                // The body is passed as data and may be null.
                return@withContext ResultInfoBean("200", data = resultInfoBean.body())
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ResultInfoBean(
                    " -1", e.message ?: "服务错误"
                )
            }
        }
    }
}
