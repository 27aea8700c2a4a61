/*
 * Fetches user info with the given access token. HTTP 401 becomes CODE_LOGIN_INVALID, a null body
 * becomes code "-1", and any exception becomes code "500".
 */
package app.repository

import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UserBean
import app.network.ApiClientProvider

suspend fun UserInfoLoader(accessToken: String): ResultInfoBean<UserBean> {
    return try {
        val response = ApiClientProvider.apiService.getUserInfo("Bearer $accessToken")
        
        if (response.code() == 401) {
            ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
        } else {
            response.body() ?: ResultInfoBean("-1", "返回数据为空")
        }
    } catch (e: Exception) {
        ResultInfoBean("500", e.message ?: "Unknown Error")
    }
}
