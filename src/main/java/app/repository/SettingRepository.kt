/*
 * Wraps the settings and messaging endpoints as suspend functions that move to the IO dispatcher
 * and turn failures into a ResultInfoBean error result instead of throwing. Calls take a Bearer
 * header built from either LoginInfo.authToken or a token passed in. Some calls go through
 * NetworkHelper.makeRequest and return its result as is, while others read the raw HTTP response
 * and build the result from its status and body. The first five methods rethrow
 * CancellationException before their generic catch, and errors map to code "500" or " -1" with the
 * exception message.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.toRequestJson
import com.google.gson.Gson
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.MessageCenterBean
import com.valmevio.notes.bean.PrivateMessageUnreadBean
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.SystemMessageListBean
import com.valmevio.notes.bean.UploadAvatarResultBean
import com.valmevio.notes.bean.UserBean
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.webbridge.AppLog

class SettingRepository {
    private val TAG = "SettingRepository"
    /**
     * The makeRequest result is logged as JSON and returned unchanged. Any other exception becomes
     * code "500" with the exception message, or "Unknown Error" when that message is null.
     */
    suspend fun getMessageCenterList(): ResultInfoBean<List<MessageCenterBean>> = withContext(Dispatchers.IO) {
        try {
            val response = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.getMessageCenterList("Bearer ${LoginInfo.authToken}")
            }
            AppLog.w(TAG, "getPrivateMessageUnread:${Gson().toJson(response)}")
            response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
        }
    }

    suspend fun getPrivateMessageUnread(): ResultInfoBean<PrivateMessageUnreadBean> = withContext(Dispatchers.IO) {
        try {
            val response = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.getPrivateMessageUnread("Bearer ${LoginInfo.authToken}")
            }
            AppLog.w(TAG, "getPrivateMessageUnread:${Gson().toJson(response)}")
            response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
        }
    }

    /**
     * The service call takes size before page, so the arguments are passed in that order. The
     * declared return type is nullable, but both branches produce a non-null ResultInfoBean.
     */
    suspend fun getSystemMessageList(page: Int, size: Int): ResultInfoBean<SystemMessageListBean>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.getSystemMessageList(
                        "Bearer ${LoginInfo.authToken}",
                        size,
                        page
                    )
                }
                AppLog.w(TAG, "getPrivateMessageUnread:${Gson().toJson(response)}")
                response
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Uses the token passed in instead of LoginInfo.authToken. The response is logged through its
     * toString rather than Gson.
     */
    suspend fun getUserInfo(token: String): ResultInfoBean<UserBean> {
        return withContext(Dispatchers.IO) {
            try {
                val response = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.getUserInfo("Bearer ${token}")
                }
                AppLog.w(TAG, "getUserInfo:${response}")
                response
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Calls braceletApiService directly, without makeRequest, so this method inspects the HTTP
     * status itself. The MAC address is sent as the JSON field "deviceMac".
     */
    suspend fun unbindDevice(macAddress: String): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val body = mutableMapOf<String, Any>().apply {
                    put("deviceMac", macAddress)
                }
                val response = ApiClientProvider.braceletApiService.unbindDevice(body.toRequestJson())
                // The status is checked before the body. This makes an expired login come back as
                // CODE_LOGIN_INVALID instead of the generic "-1" empty-data result that a null
                // error body would otherwise produce.
                if (response.code()==401){
                    return@withContext ResultInfoBean(code = ResultInfoBean.CODE_LOGIN_INVALID)
                }
                response.body() ?: ResultInfoBean(code = "-1", msg = "返回数据为空")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Returns the body when present, or code " -1" with a service-error message. The generic catch
     * prints the stack trace and keeps the same " -1" code.
     */
    suspend fun clearChatHistory(token: String): ResultInfoBean<Any>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.apiService.clearChatHistory(
                    authorization = "Bearer ${token}"
                )
                response.body() ?: ResultInfoBean(code = " -1", msg = "服务错误")
            } catch (e: Exception) {
                e.printStackTrace()
                ResultInfoBean(code = " -1", msg = e.message ?: "服务错误")
            }
        }
    }

    suspend fun uploadAvatar(filePath: String): ResultInfoBean<UploadAvatarResultBean> {
        return withContext(Dispatchers.IO) {
            try {
                val file = File(filePath)
                // A missing file returns early, so no request is made.
                if (!file.exists()) {
                    return@withContext ResultInfoBean(code = " -1", msg = "文件不存在,请重试")
                }

                // 创建 RequestBody
                val requestFile = file.asRequestBody("audio/mpeg".toMediaTypeOrNull())
                // Wraps the file as a multipart part named "file" carrying the local file name.
                // The media type is set to "audio/mpeg" whatever the file's actual type is.
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

                val response = ApiClientProvider.apiService.uploadAvatar(
                    file = body
                )
                AppLog.w(TAG, "deleteConversation:${Gson().toJson(response)}")
                response
            } catch (e: Exception) {
                e.printStackTrace()
                ResultInfoBean(code = " -1", msg = e.message ?: "服务错误")
            }
        }
    }

    suspend fun deleteConversation(conversationId: Int): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                // The JSON body carries a "Content-Type" entry alongside conversationId as an
                // ordinary payload field, not as an HTTP header.
                val body = mutableMapOf<String, Any>().apply {
                    put("Content-Type", "application/json")
                    put("conversationId", conversationId)
                }
                val response = ApiClientProvider.apiService.deleteConversation(body.toRequestJson())
                AppLog.w(TAG, "deleteConversation:${Gson().toJson(response.body())}")
                // An HTTP error returns its status code as httpcode. On success the result is marked
                // "200", and data is null when the response has no body.
                if (!response.isSuccessful) {
                    return@withContext ResultInfoBean(code = response.code().toString(), msg = response.message())
                }
                ResultInfoBean(code = "200", data = response.body())
            } catch (e: Exception) {
                e.printStackTrace()
                ResultInfoBean(code = " -1", msg = e.message ?: "服务错误")
            }
        }
    }

}
