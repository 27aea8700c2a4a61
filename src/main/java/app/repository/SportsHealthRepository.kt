/*
 * Wraps calls to the shared ApiClientProvider.braceletApiService in suspend functions that run on
 * Dispatchers.IO and turn every exception into a ResultInfoBean instead of letting it escape. The
 * fetch methods pass the access token prefixed with "Bearer " plus any field or calendar filters.
 * The save method builds a JSON request from user info and optional device info. Each method ends
 * in one of three outcomes: the parsed body, a "-1" result when the body is null, or a "500"
 * result carrying the exception text. The class holds no state, so its methods can be called in
 * any order and concurrently.
 */
package app.repository

import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.BraceletDeviceInfoBean
import com.valmevio.notes.bean.notes.BraceletUserInfoBean
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenReponse
import com.valmevio.notes.bean.notes.bracelet.HeartRateResponse
import com.valmevio.notes.bean.notes.bracelet.HrvResponse
import com.valmevio.notes.bean.notes.bracelet.PressureReponse
import com.valmevio.notes.bean.notes.bracelet.SleepResponse
import com.valmevio.notes.bean.notes.bracelet.SportResponse
import com.valmevio.notes.bean.notes.bracelet.SportsHealthBean
import com.valmevio.notes.bean.notes.bracelet.TemperatureResponse

import app.network.ApiClientProvider
import app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportsHealthRepository {

    suspend fun getBloodOxygenDetail(
        accessToken: String,
        fields: IntArray
    ): ResultInfoBean<BloodOxygenReponse> {
        // withContext moves the request onto Dispatchers.IO, so a caller on the main thread can
        // invoke this directly and simply suspends until the result is ready.
        return withContext(Dispatchers.IO) {
            try {
                // The fields array is forwarded as given. An empty array is not checked here and
                // goes to the service unchanged.
                val response = ApiClientProvider.braceletApiService.getBloodOxygenDetail("Bearer $accessToken", fields)
                // A null body is reported as code "-1" with a fixed message, whatever the HTTP
                // status was, so callers cannot tell an empty success from a failed status by this
                // code alone.
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                // Any thrown exception, such as a network or parsing failure, is reported as "500"
                // even though no server sent that status. When the exception has no message, the
                // text falls back to "Unknown Error".
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    suspend fun getHeartRateDetail(
        accessToken: String,
        fields: IntArray
    ): ResultInfoBean<HeartRateResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.braceletApiService.getHeartRateDetail("Bearer $accessToken", fields)
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    suspend fun getHrvtDetail(
        accessToken: String,
        fields: IntArray
    ): ResultInfoBean<HrvResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.braceletApiService.getHrvtDetail("Bearer $accessToken", fields)
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    suspend fun getPressureData(
        accessToken: String,
        fields: IntArray
    ): ResultInfoBean<PressureReponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.braceletApiService.getPressureData("Bearer $accessToken", fields)
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * calendarType is passed through untouched between the token and the fields. Its meaning is
     * left to the service.
     */
    suspend fun getSleepDetail(
        accessToken: String,
        calendarType: Int,
        fields: IntArray
    ): ResultInfoBean<SleepResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.braceletApiService.getSleepDetail("Bearer $accessToken", calendarType, fields)
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    suspend fun getSportDetail(
        accessToken: String,
        calendarType: Int,
        fields: IntArray
    ): ResultInfoBean<SportResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.braceletApiService.getSportDetail("Bearer $accessToken", calendarType, fields)
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Takes no filters, only the token, and returns the combined sports and health summary in one
     * response.
     */
    suspend fun getSportsHealthData(accessToken: String): ResultInfoBean<SportsHealthBean> {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.braceletApiService.getSportsHealthData("Bearer $accessToken")
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    suspend fun getTemperatureDetail(
        accessToken: String,
        fields: IntArray
    ): ResultInfoBean<TemperatureResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.braceletApiService.getTemperatureDetail("Bearer $accessToken", fields)
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Unlike the fetch methods, this takes no access token. It is also the only method that
     * inspects the status code before reading the body.
     */
    suspend fun saveDeviceAndUserIfo(
        braceletUserInfoBean: BraceletUserInfoBean,
        braceletDeviceInfoBean: BraceletDeviceInfoBean?
    ): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val map = mutableMapOf<String, Any>()
                map["userInfo"] = braceletUserInfoBean
                // When device info is null, the "deviceInfo" key is left out entirely, so the
                // request carries only "userInfo".
                if (braceletDeviceInfoBean != null) {
                    map["deviceInfo"] = braceletDeviceInfoBean
                }
                val response = ApiClientProvider.braceletApiService.saveDeviceAndUserIfo(CommonUtils.toRequestJson(map))
                // Unauthorized: report a dedicated code instead of the body
                if (response.code() == 401) {
                    return@withContext ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
                }
                // Reached only for non-401 responses. Other error statuses still fall through to
                // the null-body "-1" case.
                response.body() ?: ResultInfoBean("-1", "返回数据为空")
            } catch (e: Exception) {
                // Exceptions thrown while building the JSON are caught here too and reported as
                // "500", alongside network failures.
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }
}
