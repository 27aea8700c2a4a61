/*
 * Sends a note detail update by turning the field map into a JSON request body and returning the
 * raw response.
 */
package app.repository

import app.network.ApiClientProvider
import app.util.toRequestJson
import com.valmevio.notes.bean.ResultInfoBean
import retrofit2.Response

class UpdateDetailRequest(
    private val map: MutableMap<String, Any>,
) {
    suspend operator fun invoke(): Response<ResultInfoBean<Any>> {
        //使用API_SERVICE调用接口对应的方法并传入所需参数
        return ApiClientProvider.apiService.updateDetail(map.toRequestJson())
    }
}
