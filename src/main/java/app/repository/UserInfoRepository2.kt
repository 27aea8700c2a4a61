/*
 * Wraps the user-account API calls as suspend functions that run on Dispatchers.IO: account
 * deletion, conversation deletion, device login, chat history paging, profile fetch and update,
 * and avatar upload. Each one reads ApiClientProvider.apiService directly, and the class holds no
 * state of its own. Failures come back as ResultInfoBean values rather than as thrown exceptions.
 * The error codes differ by method: " -1" with a leading space, "-1", "500", or CODE_LOGIN_INVALID
 * for HTTP 401. The two methods that use NetworkHelper.makeRequest rethrow CancellationException,
 * and the others have no such clause.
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

class UserInfoRepository2 {
    // 删除账号
    suspend fun deleteAccount(token: String): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
        try {
            // The token goes in as a Bearer header value, and a null body becomes a " -1" bean
            // with a generic message.
            val res = ApiClientProvider.apiService.deleteAccount("Bearer $token")
            res.body() ?: ResultInfoBean(" -1", "服务错误")
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean(" -1", e.message ?: "服务错误")
        }
    }

    // 删除会话
    suspend fun deleteConversation(id: Int): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
        try {
            // The "Content-Type" entry sits in the map next to conversationId, and the whole map
            // is passed to CommonUtils.toRequestJson rather than set as a header.
            val param = mutableMapOf<String, Any>(
                "Content-Type" to "application/json",
                "conversationId" to id
            )
            val res = ApiClientProvider.apiService.deleteConversation(CommonUtils.toRequestJson(param))
            // The body is logged before the success check, so a failed response logs as "null"
            // when it has no parsed body.
            AppLog.w("ZT5-UserInfoRepository","deleteConversation:"+ Gson().toJson(res.body()))
            // Code "200" is set only for a successful HTTP status. Data is the parsed body, or
            // null when the body is empty.
            if (res.isSuccessful) ResultInfoBean("200", data = res.body()) else ResultInfoBean(" -1", "服务错误")
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean(" -1", e.message ?: "服务错误")
        }
    }

    // 设备登录
    suspend fun deviceLogin(deviceId: String, deviceToken: String): ResultInfoBean<UserBean> = withContext(Dispatchers.IO) {
        try {
            val param = mutableMapOf<String, Any>(
                "deviceId" to deviceId,
                "deviceToken" to deviceToken,
            )
            val res  = ApiClientProvider.apiService.deviceLogin(CommonUtils.toRequestJson(param))
            // HTTP 401 maps to CODE_LOGIN_INVALID without reading the body. Any other status,
            // error statuses included, returns the parsed body, or a "-1" bean when that body is
            // null.
            if (res.code() == 401){
                ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
            }else{
                res.body() ?: ResultInfoBean("-1", "返回数据为空")
            }
        } catch (e: Exception) {
            // Exceptions here yield code "500", while the delete methods use " -1".
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    // 获取聊天记录
    suspend fun getChatHistory(token:String,page: Int,pageSize:Int): ResultInfoBean<ChatHistoryListBean> = withContext(Dispatchers.IO) {
        try {
            // This map only feeds the log line below, and the request itself receives page,
            // pageSize and the fixed value 4 as direct arguments.
            val map = mutableMapOf<String?, String?>(
                "Content-Type" to "application/json",
                "page" to page.toString(),
                "pageSize" to pageSize.toString()
            )
           val bean = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.getChatHistoryList("Bearer $token",page,pageSize,4)
            }
            AppLog.w("ZT5-UserInfoRepository", "getChatHistory:$map")
            bean
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    // 获取用户信息
    suspend fun getUserInfo(token: String?): ResultInfoBean<UserBean> = withContext(Dispatchers.IO) {
        try {
            // A null token is interpolated as the text "null", giving the header "Bearer null".
            val res  = ApiClientProvider.apiService.getUserInfo("Bearer $token")
            if (res.code() == 401){
                ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
            }else{
                res.body() ?: ResultInfoBean("-1", "返回数据为空")
            }
        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    // 修改用户信息
    suspend fun updateUserInfo(username: String?, avatar: String?): ResultInfoBean<UserBean> = withContext(Dispatchers.IO) {
        try {
            // Both entries are put in the map even when their values are null.
            val map = mutableMapOf<String, Any?>(
                "username" to username,
                "avatar" to avatar
            )
           val bean = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.updateUserInfo(CommonUtils.toRequestJson(map))
            }
            AppLog.w("ZT5-UserInfoRepository", "getUserInfo:$bean")
            bean
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    // 头像上传
    suspend fun uploadAvatar( path:String): ResultInfoBean<UploadAvatarResultBean> = withContext(Dispatchers.IO) {
        try {
            val videoFile = File(path)
            // A missing file returns early, so no request is made.
            if (!videoFile.exists()) {
                return@withContext ResultInfoBean(" -1", "文件不存在,请重试")
            }
            val mediaTypeVideo = "audio/mpeg".toMediaTypeOrNull()
            val requestFile = RequestBody.create(mediaTypeVideo, videoFile)
            // The file is sent as the multipart part "file" under its own file name, typed
            // "audio/mpeg".
            val videoPart = MultipartBody.Part.createFormData("file", videoFile.name,requestFile)
            val res = ApiClientProvider.apiService.uploadAvatar(videoPart)
            AppLog.w("ZT5-UserInfoRepository","deleteConversation:"+ Gson().toJson(res))
            // The API result is returned unchanged, and any exception becomes a " -1" bean
            // carrying the exception message.
            res
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean(" -1", e.message ?: "服务错误")
        }
    }
}
