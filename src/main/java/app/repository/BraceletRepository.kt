/*
 * Wraps the bracelet HTTP calls as suspend functions that run on Dispatchers.IO and turn every
 * Exception into a ResultInfoBean instead of throwing. Each upload or save method puts its
 * arguments into a map, turns the map into a request body with CommonUtils.toRequestJson, calls
 * braceletApiService and returns the parsed body. getRecipientsIfo differs: it calls apiService
 * with an authorization string built from the token. A null body becomes code "-1", and any caught
 * exception becomes code "500". Only saveDeviceAndUserIfo handles HTTP 401 on its own; the class
 * keeps no state, so calls need no particular order.
 */
package app.repository

import app.network.ApiClientProvider
import app.util.CommonUtils
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.BraceletAndUserInfoBean
import com.valmevio.notes.bean.notes.BraceletDeviceInfoBean
import com.valmevio.notes.bean.notes.BraceletUserInfoBean
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenBean
import com.valmevio.notes.bean.notes.bracelet.HeartRateDataBean
import com.valmevio.notes.bean.notes.bracelet.HrvDataBean
import com.valmevio.notes.bean.notes.bracelet.PressureDataBean
import com.valmevio.notes.bean.notes.bracelet.SleepDataBean
import com.valmevio.notes.bean.notes.bracelet.SportDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BraceletRepository {

     /**
      * Prefixes the token before sending it, so token "abc" goes out as "Bearer abc". A 401 is not
      * singled out here: Retrofit gives a null body for non-2xx replies, so an expired token ends
      * up as the "-1" empty-data result.
      */
     suspend fun getRecipientsIfo(token: String): ResultInfoBean<BraceletAndUserInfoBean> {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.apiService.getDeviceAndUserInfo("Bearer $token")
                // Retrofit keeps the parsed body, so the second body() call below returns the same
                // object checked here and the !! cannot fail on it.
                if (response.body() != null) {
                    response.body()!!
                } else {
                    ResultInfoBean("-1", "返回数据为空")
                }
            } catch (e: Exception) {
                // "500" is set locally, not taken from a server status, and covers network,
                // timeout and JSON parsing failures alike; a null message falls back to "Unknown
                // Error".
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Either argument may be null. A null one is left out of the map, not sent as a null value, so
     * passing only deviceInfo sends {"deviceInfo": …}, and passing both null sends an empty
     * object.
     */
    suspend fun saveDeviceAndUserIfo(
        userInfo: BraceletUserInfoBean?,
        deviceInfo: BraceletDeviceInfoBean?
    ):ResultInfoBean<Any> {

        return withContext(Dispatchers.IO) {
            try {
                val map = mutableMapOf<String, Any?>()
                if (userInfo != null) {
                    map["userInfo"] = userInfo
                }
                if (deviceInfo != null) {
                    map["deviceInfo"] = deviceInfo
                }
                val response =
                    ApiClientProvider.braceletApiService.saveDeviceAndUserIfo(CommonUtils.toRequestJson(map))
                // Checked before the body because a 401 reply carries no parsed body; without this
                // branch the caller would get "-1" and could not tell an expired login from an
                // empty reply.
                if (response.code() == 401) {
                    // 表示token失效
                    ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
                } else {
                    if (response.body() != null) {
                        response.body()!!
                    } else {
                        ResultInfoBean("-1", "返回数据为空")
                    }
                }
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Sends {"deviceMac": mac, "dataList": [...]}; an empty list is still sent as a request, not
     * skipped.
     */
    suspend fun uploadBloodOxygen(
        deviceMac: String,
        dataList: List<BloodOxygenBean>
    ): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                // 创建上传请求数据
                val uploadData = mutableMapOf(
                    "deviceMac" to deviceMac,
                    "dataList" to dataList
                )
                // 发起上传请求
                val response = ApiClientProvider.braceletApiService.uploadBloodOxygen(CommonUtils.toRequestJson(uploadData))
                if (response.body() != null) {
                    response.body()!!
                } else {
                    ResultInfoBean("-1", "返回数据为空")
                }
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Same request shape and result handling as uploadBloodOxygen, with heart-rate items in
     * "dataList".
     */
    suspend fun uploadHeartRate(
        deviceMac: String,
        dataList: List<HeartRateDataBean>
    ): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                // 创建上传请求数据
                val uploadData = mutableMapOf(
                    "deviceMac" to deviceMac,
                    "dataList" to dataList
                )
                // 发起上传请求
                val response = ApiClientProvider.braceletApiService.uploadHeartRate(CommonUtils.toRequestJson(uploadData))
                if (response.body() != null) {
                    response.body()!!
                } else {
                    ResultInfoBean("-1", "返回数据为空")
                }
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Only this upload accepts a null list; the null is stored under "dataList" as it is, and how
     * it appears in the JSON depends on toRequestJson.
     */
    suspend fun uploadHrv(deviceMac: String, dataList: List<HrvDataBean>?): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                // 创建上传请求数据
                val uploadData = mutableMapOf(
                    "deviceMac" to deviceMac,
                    "dataList" to dataList
                )
                // 发起上传请求
                val response = ApiClientProvider.braceletApiService.uploadHrv(CommonUtils.toRequestJson(uploadData))
                if (response.body() != null) {
                    response.body()!!
                } else {
                    ResultInfoBean("-1", "返回数据为空")
                }
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Same shape as the other uploads, with pressure items under "dataList".
     */
    suspend fun uploadPressure(
        deviceMac: String,
        dataList: List<PressureDataBean>
    ): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                // 创建上传请求数据
                val uploadData = mutableMapOf(
                    "deviceMac" to deviceMac,
                    "dataList" to dataList
                )
                // 发起上传请求
                val response = ApiClientProvider.braceletApiService.uploadPressure(CommonUtils.toRequestJson(uploadData))
                if (response.body() != null) {
                    response.body()!!
                } else {
                    ResultInfoBean("-1", "返回数据为空")
                }
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * The list goes under the key "sleepDataList", not "dataList" as in the other uploads, so the
     * key must be changed with care.
     */
    suspend fun uploadSleep(
        deviceMac: String,
        sleepDataList: List<SleepDataBean>
    ): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                // 创建上传请求数据
                val uploadData = mutableMapOf(
                    "deviceMac" to deviceMac,
                    "sleepDataList" to sleepDataList
                )
                // 发起上传请求
                val response = ApiClientProvider.braceletApiService.uploadSleep(CommonUtils.toRequestJson(uploadData))
                if (response.body() != null) {
                    response.body()!!
                } else {
                    ResultInfoBean("-1", "返回数据为空")
                }
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Same request shape and result handling as the other uploads, with sport items under
     * "dataList".
     */
    suspend fun uploadSport(
        deviceMac: String,
        dataList: List<SportDataBean>
    ): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val uploadData = mutableMapOf(
                    "deviceMac" to deviceMac,
                    "dataList" to dataList

                )

                // 发起上传请求
                val response = ApiClientProvider.braceletApiService.uploadSport(CommonUtils.toRequestJson(uploadData))
                if (response.body() != null) {
                    response.body()!!
                } else {
                    ResultInfoBean("-1", "返回数据为空")
                }
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }
}
