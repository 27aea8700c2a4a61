/*
 * Wraps the login endpoints of ApiClientProvider.apiService in suspend calls that switch to
 * Dispatchers.IO and return a ResultInfoBean. getUserInfo reads the HTTP response itself: 401 maps
 * to CODE_LOGIN_INVALID and a missing body maps to code "-1". The other calls go through
 * NetworkHelper.makeRequest and log the result as JSON. The class keeps no state between calls.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.toRequestJson
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UserBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.AppLog

class LoginRepository {
    private val TAG = "ZT5-LoginRepository"

    suspend fun getUserInfo(token: String): ResultInfoBean<UserBean> {
        return withContext(Dispatchers.IO) {
            try {
                val apiService = ApiClientProvider.apiService
                // The token goes out as a Bearer authorization value, so callers pass it without
                // that prefix.
                val response = apiService.getUserInfo("Bearer $token")

                // Unauthorized: report the token as invalid
                if (response.code() == 401) {
                    return@withContext ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
                }

                // A call that succeeds with no body yields code "-1" instead of null.
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    suspend fun login(phone: String, code: String): ResultInfoBean<UserBean> {
        return withContext(Dispatchers.IO) {
            val map =
                mutableMapOf("phone" to phone, "code" to code, "type" to "login", "source" to "android", "timestamp" to System.currentTimeMillis().toString())
            val result = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.login(map.toRequestJson())
            }
            AppLog.w(TAG, "login-result:" + Gson().toJson(result))
            result
        }
    }

    suspend fun sendCode(phone: String): ResultInfoBean<String> {
        return withContext(Dispatchers.IO) {
            try {
                val map = mutableMapOf("phone" to phone, "type" to "login")
                val result = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.sendCode(map.toRequestJson())
                }
                AppLog.w(TAG, "sendCode:" + map)
                AppLog.w(TAG, "result:" + Gson().toJson(result))
                result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultInfoBean<String>("500", e.message ?: "Unknown Error")
            }
        }
    }

    suspend fun wxlogin(code: String): ResultInfoBean<UserBean> {
        return withContext(Dispatchers.IO) {
            val map =
                mutableMapOf("code" to code)
            // Only the code is sent, and there is no try block here, so any exception that is
            // thrown reaches the caller.
            val result = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.wxlogin(map.toRequestJson())
            }
            AppLog.w(TAG, "login-result:" + Gson().toJson(result))
            result
        }
    }
}
