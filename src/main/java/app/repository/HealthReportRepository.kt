/*
 * Wraps four health daily-report endpoints of the injected API service as suspend calls that never
 * throw. Each method adds the "Bearer " prefix to the raw token to build the header, awaits the
 * call, and converts the outcome. The generate call reports only HTTP success as a Boolean, while
 * the three read calls unwrap the data field of the ResultInfoBean body. Any exception is printed
 * and mapped to false or null, so callers cannot tell a network failure from an empty or rejected
 * response. No state is kept between calls.
 */
package app.repository

import app.network.FitnessApi as BraceletApiService
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.bracelet.HealthReportBean
import com.valmevio.notes.bean.notes.bracelet.HealthReportListBean
import retrofit2.Response

/**
 * 健康日报仓库类
 * 从后端获取健康日报详情数据
 */
class HealthReportRepository(
    private val apiService: BraceletApiService
) {
    /**
     * 生成健康日报
     * 
     * @param authToken 认证token（不需要包含Bearer前缀）
     * @return 是否生成成功
     */
    suspend fun generateHealthReport(authToken: String): Boolean {
        return try {
            // 为token添加Bearer前缀
            val authHeader = "Bearer $authToken"
            val response: Response<ResultInfoBean<Any>> = apiService.generateHealthReport(authHeader)
            // Only the HTTP status is checked and the body is ignored, so any 2xx response counts
            // as success whatever the payload says.
            response.isSuccessful
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * 获取健康日报详情
     * 
     * @param authToken 认证token（不需要包含Bearer前缀）
     * @return 健康日报数据，如果获取失败返回null
     */
    suspend fun getHealthReportDetail(authToken: String): HealthReportBean? {
        return try {
            // 为token添加Bearer前缀
            val authHeader = "Bearer $authToken"
            val response: Response<ResultInfoBean<HealthReportBean>> = 
                apiService.getHealthReportDetail(authHeader)
            if (response.isSuccessful) {
                // Both a missing body and a body whose data is null give null, the same value a
                // non-2xx status or an exception gives.
                response.body()?.data
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A caller that receives null here cannot know which of these cases occurred.
            null
        }
    }
    
    /**
     * 根据ID获取健康日报详情
     * 
     * @param authToken 认证token（不需要包含Bearer前缀）
     * @param reportId 日报ID
     * @return 健康日报数据，如果获取失败返回null
     */
    suspend fun getHealthReportDetailById(authToken: String, reportId: Int): HealthReportBean? {
        return try {
            // 为token添加Bearer前缀
            val authHeader = "Bearer $authToken"
            val response: Response<ResultInfoBean<HealthReportBean>> = 
                apiService.getHealthReportDetailById(authHeader, reportId)
            if (response.isSuccessful) {
                response.body()?.data
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 获取健康日报列表（分页）
     * 
     * @param authToken 认证token（不需要包含Bearer前缀）
     * @param status 可选的状态过滤
     * @param page 页码
     * @param size 每页大小
     * @return 健康日报列表数据，如果获取失败返回null
     */
    suspend fun getHealthReportList(
        authToken: String,
        status: Int?,
        page: Int,
        size: Int
    ): HealthReportListBean? {
        return try {
            // 为token添加Bearer前缀
            val authHeader = "Bearer $authToken"
            val response: Response<ResultInfoBean<HealthReportListBean>> = 
                apiService.getHealthReportList(authHeader, status, page, size)
            if (response.isSuccessful) {
                response.body()?.data
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
