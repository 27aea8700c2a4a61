/*
 * Wraps the dictionary endpoints for adding a word, deleting an entry by id and listing entries,
 * each running on Dispatchers.IO with a Bearer token. addDict and getDictList call the API
 * directly, map HTTP 401 to CODE_LOGIN_INVALID and a missing body to code -1. deleteDict passes
 * response handling to NetworkHelper.makeRequest instead. Caught exceptions become code 500
 * results that carry the exception message.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils
import com.valmevio.notes.bean.DictionaryBean
import com.valmevio.notes.bean.DictionaryListBean
import com.valmevio.notes.bean.ResultInfoBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.AppLog

class WordBankRepository {


    companion object {
        private const val TAG = "ZT5-WordBankRepository"
    }

    /**
     * 添加辞典
     */
    suspend fun addDict(token: String, word: String): ResultInfoBean<DictionaryBean> = withContext(Dispatchers.IO) {
        try {
            val params = mutableMapOf<String, Any>(
                "word" to word
            )
            val response = ApiClientProvider.apiService.addDict(
                "Bearer $token",
                CommonUtils.toRequestJson(params)
            )

            // The 401 check comes before reading the body, so an expired token gives
            // CODE_LOGIN_INVALID rather than the empty-body result.
            if (response.code() == 401) {
                return@withContext ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
            }

            // When a call succeeds but has no parsed body, this returns code -1 with 返回数据为空
            // instead of null.
            response.body() ?: ResultInfoBean(code = "-1", msg = "返回数据为空")
        } catch (e: Exception) {
            ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
        }
    }
    
    /**
     * 删除辞典
     */
    suspend fun deleteDict(token: String, id: Int): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
        try {
            val params = mutableMapOf<String, Any>(
                "id" to id
            )
            val res =NetworkHelper.makeRequest {
                ApiClientProvider.apiService.deleteDict(
                    "Bearer $token",
                    CommonUtils.toRequestJson(params)
                )
            }

            // The parameters are logged at warn level after the request returns, whatever its
            // outcome.
            AppLog.warn(TAG ,"deleteDict:"+ params)
            res
        } catch (e: CancellationException) {
            // Rethrowing cancellation here keeps a cancelled caller from receiving a 500 result.
            throw e
        } catch (e: Exception) {
            ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
        }
    }
    
    /**
     * 获取辞典列表
     */
    suspend fun getDictList(token: String): ResultInfoBean<DictionaryListBean> = withContext(Dispatchers.IO) {
        try {

            val response = ApiClientProvider.apiService.getDictList(
                "Bearer $token",
            )
            // Same order as in addDict: the HTTP status is checked before the body is read.
            if (response.code() == 401) {
                return@withContext ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
            }

            response.body() ?: ResultInfoBean(code = "-1", msg = "返回数据为空")
        } catch (e: Exception) {
            ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
        }
    }
}
