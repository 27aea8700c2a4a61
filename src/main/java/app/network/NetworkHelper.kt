/*
 * Maps Retrofit results into one ResultInfoBean shape. makeRequest runs the call and turns
 * exceptions into code "-1", while handleApiResponse maps HTTP and business outcomes. request runs
 * a suspending call on Dispatchers.IO and then invokes the callbacks back in the scope's own
 * context.
 */
package app.network

import app.webbridge.AppLog
import com.valmevio.notes.bean.ResultInfoBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * 统一封装 Retrofit 网络请求的处理逻辑。
 */
object NetworkHelper {

    /**
     * 通用处理 Retrofit 网络请求响应的函数
     * 它会检查响应是否成功，并从响应体中提取 ResultInfoBean。
     */
    fun <T> handleApiResponse(response: Response<ResultInfoBean<T>>): ResultInfoBean<T> {
        return if (response.isSuccessful) {
            val body = response.body()
            
            // A 2xx with no body, such as a 204, yields code "204" with the fallback message.
            if (body != null) {
                // 检查 API 响应体中业务逻辑是否成功
                if (body.isSuccess()) {
                    // HTTP 成功 + 业务成功
                    ResultInfoBean(code = body.code, msg = body.msg ?: "Success", data = body.data)
                } else {
                    // HTTP 成功 + 业务失败
                    ResultInfoBean(code = body.code, msg = body.msg ?: "Error with code: ${body.code}", data = null)
                }
            } else {
                // HTTP 成功但响应体为空的异常情况
                ResultInfoBean(code = response.code().toString(), msg = "服务异常,请稍后尝试", data = null)
            }
        } else {
            // HTTP 状态码失败 (如 404, 500)
            ResultInfoBean(code = response.code().toString(), msg = response.message() ?: "服务异常,请稍后尝试", data = null)
        }
    }

    /**
     * 封装 Retrofit 请求的统一处理逻辑。
     * 它调用 block，并处理 HTTP 和业务错误，返回 ResultInfoBean。
     *
     * @param block 挂起的 Retrofit 调用，返回 Response<ResultInfoBean<T>>。
     * @return ResultInfoBean<T> 封装了成功数据或错误信息。
     */
    suspend fun <T> makeRequest(block: suspend () -> Response<ResultInfoBean<T>>): ResultInfoBean<T> {
        return try {
            val response = block() // 执行 Retrofit 调用
            handleApiResponse(response)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation stops the caller instead of turning into an
            // error result.
            throw e
        } catch (e: Exception) { // 捕获网络连接问题等异常
            AppLog.info("NetworkHelper", "makeRequest:" + e + e.message)
            // Any other exception, such as a timeout or a lost connection, becomes code "-1"
            // carrying its message.
            ResultInfoBean(code = "-1", msg = e.message ?: "服务异常,请稍后重试", data = null)
        }
    }

    // 在 IO 线程执行请求，并回调成功或失败
    fun <T> request(
        scope: CoroutineScope,
        request: suspend () -> ResultInfoBean<T>,
        onSuccess: (ResultInfoBean<T>) -> Unit,
        onError: (ResultInfoBean<T>) -> Unit
    ) {
        scope.launch {
            try {
                val result = withContext(Dispatchers.IO) { request() }
                // onSuccess receives every returned result, including error results built by
                // makeRequest, so callers must still check the code.
                onSuccess(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Reached only when request throws an Exception, and onError then always gets code
                // "500".
                onError(ResultInfoBean("500", e.message ?: "Unknown Error"))
            }
        }
    }
}
