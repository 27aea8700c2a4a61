/*
 * Fetches the umk data with one suspending API call and returns the raw Retrofit response
 * unchanged.
 */
package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NoteUmkBean
import retrofit2.Response

class FetchUmkRequest {
    suspend operator fun invoke(): Response<ResultInfoBean<NoteUmkBean>> {
        //使用API_SERVICE调用接口对应的方法并传入所需参数
        return ApiClientProvider.apiService.getUmk()
    }
}
