/*
 * Wraps the member exchange, Alipay order creation, member product list, order status and user
 * info API calls as suspend functions that run on the IO dispatcher. Each sends the token as a
 * "Bearer" authorization value. Failures come back as a ResultInfoBean carrying an error code
 * string rather than being thrown, so callers branch on the code.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.notes.MemberProductBean
import com.valmevio.notes.bean.notes.pay.CreateOrderBean
import com.valmevio.notes.bean.notes.pay.OrderStatusBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.AppLog

/**
 * 会员兑换仓库
 * 处理会员兑换相关的API调用逻辑
 */
class MemberExchangeRepository {
    /** 用户兑换会员 */
    suspend fun memberExchange(
        token: String,
        code: String
    ): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
        try {
            // The code is the only entry in the map, which CommonUtils.toRequestJson turns into
            // the request body.
            val param = mutableMapOf<String, Any>()
            param["code"] = code
            // A null body becomes code "-1", which marks a call that completed without a parsed
            // result.
            ApiClientProvider.apiService.memberExchange(
                "Bearer $token",
                CommonUtils.toRequestJson(param)
            ).body() ?: ResultInfoBean("-1", "返回数据为空")
        } catch (e: Exception) {
            // Any exception becomes code "500" with its message, or "Unknown Error" when the
            // message is null, so callers can tell it apart from "-1".
            ResultInfoBean(
                "500",
                e.message ?: "Unknown Error"
            )
        }
    }

    /** 支付宝订单创建 */
    suspend fun alipayCreate(
        token: String,
        productCode: String,
        type: String
    ): ResultInfoBean<CreateOrderBean> = withContext(Dispatchers.IO) {
        try {
            // Both productCode and type go into one map, so the request body carries two keys.
            val param = mutableMapOf<String, Any>()
            param["productCode"] = productCode
            param["type"] = type
            ApiClientProvider.apiService.alipayCreate(
                "Bearer $token",
                CommonUtils.toRequestJson(param)
            ).body() ?: ResultInfoBean("-1", "返回数据为空")
        } catch (e: Exception) {
            ResultInfoBean(
                "500",
                e.message ?: "Unknown Error"
            )
        }
    }

    /** 会员产品查询 */
    suspend fun getMemberProduct(
        token: String,
    ): ResultInfoBean<List<MemberProductBean>> = withContext(Dispatchers.IO) {
        try {
            ApiClientProvider.apiService.getMemberProduct(
                "Bearer $token"
            ).body() ?: ResultInfoBean("-1", "返回数据为空")
        } catch (e: Exception) {
            ResultInfoBean(
                "500",
                e.message ?: "Unknown Error"
            )
        }
    }

    /** 支付结果查询 */
    suspend fun getOrderStatus(
        token: String,
        orderNo: String,
    ): ResultInfoBean<OrderStatusBean> = withContext(Dispatchers.IO) {
        try {
            // orderNo is passed as its own argument instead of inside a JSON body.
            ApiClientProvider.apiService.getOrderStatus(
                "Bearer $token", orderNo
            ).body() ?: ResultInfoBean("-1", "返回数据为空")
        } catch (e: Exception) {
            ResultInfoBean(
                "500",
                e.message ?: "Unknown Error"
            )
        }
    }

    /** 获取用户信息 */
    suspend fun getUserInfo(
        token: String,
    ): ResultInfoBean<UserBean> = withContext(Dispatchers.IO) {
        try {
            NetworkHelper.makeRequest {
                // The call is handed to NetworkHelper.makeRequest, and its result is logged at
                // warn level by also, then returned unchanged.
                ApiClientProvider.apiService.getUserInfo("Bearer $token")
            }.also { AppLog.w("ZT5-MemberExchangeRepository", "getUserInfo:$it") }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it stops the caller's coroutine instead of being turned
            // into a "500" result by the next catch.
            throw e
        } catch (e: Exception) {
            ResultInfoBean(
                "500",
                e.message ?: "Unknown Error"
            )
        }
    }
}
