/*
 * Wraps three network calls as suspend functions that run on the IO dispatcher and never throw.
 * Each one returns a ResultInfoBean: a null body becomes code "-1", and any exception becomes code
 * "500" with its message. Callers branch on the code instead of catching.
 */
package app.repository

import app.network.ApiClientProvider
import app.util.CommonUtils
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.BraceletAndUserInfoBean
import com.valmevio.notes.bean.notes.BraceletDeviceInfoBean
import com.valmevio.notes.bean.notes.BraceletUserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BraceletInfoRepository {

    /**
     * 获取绑定设备和用户信息
     */
    suspend fun getRecipientsIfo(token: String): ResultInfoBean<BraceletAndUserInfoBean> = withContext(Dispatchers.IO) {
        try {
            // The token is sent here as a Bearer header, and the other two calls pass none.
            val response = ApiClientProvider.apiService.getDeviceAndUserInfo("Bearer $token")
            response.body() ?: ResultInfoBean("-1", "返回数据为空")
        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    /**
     * 注册设备和用户信息
     */
    suspend fun saveDeviceAndUserIfo(userInfo: BraceletUserInfoBean, deviceInfo: BraceletDeviceInfoBean?): ResultInfoBean<Any> = withContext(Dispatchers.IO) {

        try {
            val map = mutableMapOf<String, Any?>("userInfo" to userInfo).apply {
                // A null deviceInfo leaves the key out of the JSON body rather than sending null.
                deviceInfo?.let { this["deviceInfo"] = it }
            }

            val response = ApiClientProvider.apiService.saveDeviceAndUserIfo(CommonUtils.toRequestJson(map))

            // The 401 is checked first because an error response carries no parsed body. Without
            // this check, the caller would get the "-1" empty result instead of the login-invalid
            // code.
            if (response.code() == 401) {
                ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
            } else {
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            }

        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    /**
     * 解绑设备
     */
    suspend fun unbindDevice(deviceMac: String): ResultInfoBean<Any> = withContext(Dispatchers.IO) {

        try {
            val map = mutableMapOf<String, Any?>("deviceMac" to deviceMac)
            // Unbinding uses braceletApiService, not apiService.
            val response = ApiClientProvider.braceletApiService.unbindDevice(CommonUtils.toRequestJson(map))
            response.body() ?: ResultInfoBean("-1", "返回数据为空")

        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }
}
