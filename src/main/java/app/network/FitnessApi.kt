/*
 * Declares Retrofit endpoints for the wearable fitness feature: the device and user profile,
 * per-metric uploads and queries (sport, sleep, heart rate, HRV, stress, blood oxygen,
 * temperature), the delivery address, and health reports. Upload methods take a prepared
 * RequestBody. Query methods take an Authorization header and return Response<ResultInfoBean<…>>,
 * which is the shape NetworkHelper.makeRequest accepts. An IntArray passed to @Query repeats the
 * key once per element, so index = [1, 3] is sent as index=1&index=3, and an empty array adds no
 * index parameter at all.
 */
package app.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.BraceletAndUserInfoBean
import com.valmevio.notes.bean.notes.RecipientsInfoBean
import com.valmevio.notes.bean.notes.bracelet.BloodOxygenReponse
import com.valmevio.notes.bean.notes.bracelet.HealthReportBean
import com.valmevio.notes.bean.notes.bracelet.HealthReportListBean
import com.valmevio.notes.bean.notes.bracelet.HeartRateResponse
import com.valmevio.notes.bean.notes.bracelet.HrvResponse
import com.valmevio.notes.bean.notes.bracelet.PressureReponse
import com.valmevio.notes.bean.notes.bracelet.SleepResponse
import com.valmevio.notes.bean.notes.bracelet.SportResponse
import com.valmevio.notes.bean.notes.bracelet.SportsHealthBean
import com.valmevio.notes.bean.notes.bracelet.TemperatureResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FitnessApi {
    // 获取 Fitness 首页数据
    @GET("fitness/home/detail")
    @JvmSuppressWildcards
    suspend fun getSportsHealthData(
        @Header("Authorization") authToken: String?,
    ): Response<ResultInfoBean<SportsHealthBean>>
    
    // 获取手环详情
    @GET("fitness/getDeviceAndUserInfo")
    @JvmSuppressWildcards
    suspend fun getDeviceAndUserInfo(
        @Header("Authorization") authToken: String?,
    ): Response<ResultInfoBean<BraceletAndUserInfoBean>>
    
    // 保存手环
    @POST("fitness/deviceAndUser/update")
    @JvmSuppressWildcards
    suspend fun saveDeviceAndUserIfo(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 设备绑定接口
    @POST("fitness/device/bind")
    @JvmSuppressWildcards
    suspend fun bindDevice(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 设备解绑接口
    @POST("fitness/device/unbind")
    @JvmSuppressWildcards
    suspend fun unbindDevice(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 运动上报上传
    @POST("fitness/sport/upload")
    @JvmSuppressWildcards
    suspend fun uploadSport(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 查询运动详情
    @GET("fitness/sport/detail")
    @JvmSuppressWildcards
    suspend fun getSportDetail(
        @Header("Authorization") authToken: String?,
        @Query("type") type: Int,
        @Query("index") index: IntArray,
    ): Response<ResultInfoBean<SportResponse>>
    
    
    // 睡眠上报上传
    @POST("fitness/sleep/upload")
    @JvmSuppressWildcards
    suspend fun uploadSleep(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 查询睡眠详情
    @GET("fitness/sleep/detail")
    @JvmSuppressWildcards
    suspend fun getSleepDetail(
        @Header("Authorization") authToken: String?,
        @Query("type") type: Int,
        @Query("index") index: IntArray,
    ): Response<ResultInfoBean<SleepResponse>>
    
    // 心率上报上传
    @POST("fitness/heartRate/upload")
    @JvmSuppressWildcards
    suspend fun uploadHeartRate(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 查询心率详情
    @GET("fitness/heartRate/detail")
    @JvmSuppressWildcards
    suspend fun getHeartRateDetail(
        @Header("Authorization") authToken: String?,
        @Query("index") index: IntArray,
    ): Response<ResultInfoBean<HeartRateResponse>>
    
    // HRV上报上传
    @POST("fitness/hrv/upload")
    @JvmSuppressWildcards
    suspend fun uploadHrv(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 查询HRV详情
    @GET("fitness/hrv/detail")
    @JvmSuppressWildcards
    suspend fun getHrvtDetail(
        @Header("Authorization") authToken: String?,
        @Query("index") index: IntArray,
    ): Response<ResultInfoBean<HrvResponse>>
    
    // 压力上报上传
    @POST("fitness/stress/upload")
    @JvmSuppressWildcards
    suspend fun uploadPressure(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 查询压力详情
    @GET("fitness/stress/detail")
    @JvmSuppressWildcards
    suspend fun getPressureData(
        @Header("Authorization") authToken: String?,
        @Query("index") index: IntArray,
    ): Response<ResultInfoBean<PressureReponse>>
    
    // 血氧上报上传
    @POST("fitness/bloodOxygen/upload")
    @JvmSuppressWildcards
    suspend fun uploadBloodOxygen(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 查询血氧详情
    @GET("fitness/bloodOxygen/detail")
    @JvmSuppressWildcards
    suspend fun getBloodOxygenDetail(
        @Header("Authorization") authToken: String?,
        @Query("index") index: IntArray,
    ): Response<ResultInfoBean<BloodOxygenReponse>>
    
    
    // 填写收货人信息接口
    @POST("fitness/deliveryAddress/fill")
    @JvmSuppressWildcards
    suspend fun saveRecipientsIfo(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>
    
    // 查询收货人信息接口
    @GET("fitness/deliveryAddress/detail")
    @JvmSuppressWildcards
    suspend fun getRecipientsIfo(
        @Header("Authorization") authToken: String?,
    ): Response<ResultInfoBean<RecipientsInfoBean>>
    
    //  手环体温详情
    @GET("fitness/temperature/detail")
    @JvmSuppressWildcards
    suspend fun getTemperatureDetail(
          @Header("Authorization") authToken: String?,
          @Query("index") fixedPositions: IntArray
      ): Response<ResultInfoBean<TemperatureResponse>>
      
      // 手环生成健康报告
      @POST("healthReport/generate")
      @JvmSuppressWildcards
      suspend fun generateHealthReport(
          @Header("Authorization") authToken: String?,
      ): Response<ResultInfoBean<Any>>
      
      // 首页获取手环健康报告信息
      @GET("healthReport/getRecentDateDetail")
      @JvmSuppressWildcards
      suspend fun getHealthReportDetail(
          @Header("Authorization") authToken: String?,
      ): Response<ResultInfoBean<HealthReportBean>>
      
      // 手环健康报告列表
      @GET("healthReport/list")
      @JvmSuppressWildcards
      suspend fun getHealthReportList(
          @Header("Authorization") authToken: String?,
          @Query("type") type: Int?,
          @Query("page") page: Int,
          @Query("pageSize") pageSize: Int
      ):Response<ResultInfoBean<HealthReportListBean>>
      
      // 手环健康报告分享图片
      @GET("healthReport/shareImage")
      @JvmSuppressWildcards
      suspend fun getHealthReportShareImage(
          @Header("Authorization") authToken: String?,
      ): Response<ResponseBody>
      
      // 根据id获取手环健康报告信息
      @GET("healthReport/detail")
      @JvmSuppressWildcards
      suspend fun getHealthReportDetailById(
          @Header("Authorization") authToken: String?,
          @Query("id") reportId: Int
      ): Response<ResultInfoBean<HealthReportBean>>
}
