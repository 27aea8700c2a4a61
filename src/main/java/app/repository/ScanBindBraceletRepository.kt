/*
 * Wraps three bracelet-service HTTP calls in suspend functions that switch to Dispatchers.IO and
 * report their outcomes as ResultInfoBean values. Request fields go into a string map serialized
 * by CommonUtils.toRequestJson. A null body becomes code "-1", and a caught exception becomes code
 * "500" carrying its message.
 */
package app.repository

import app.network.ApiClientProvider
import app.util.CommonUtils
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.RecipientsInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanBindBraceletRepository {

    /**
     * Only the four device fields form the JSON body, and no token is passed, unlike
     * getRecipientsIfo.
     */
    suspend fun bindDevice(deviceMac: String, deviceName:String, firmwareVersion: String, hardwareVersion: String): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
        try {
            val map = mutableMapOf<String, String>()
            map["deviceMac"] = deviceMac
            map["deviceName"] = deviceName
            map["firmwareVersion"] = firmwareVersion
            map["hardwareVersion"] = hardwareVersion
            val response = ApiClientProvider.braceletApiService.bindDevice(CommonUtils.toRequestJson(map))
            // The server's own ResultInfoBean is returned unchanged when present, so its code and
            // message pass straight to the caller.
            if(response.body()==null){
                ResultInfoBean("-1","返回数据为空")
            }else{
                response.body()!!
            }
        } catch (e: Exception) {
            ResultInfoBean("500",e.message?:"Unknown Error")
        }
    }

    suspend fun getRecipientsIfo(token: String): ResultInfoBean<RecipientsInfoBean> = withContext(Dispatchers.IO) {
        try {
            // The raw token is prefixed with "Bearer " here, so callers must pass it without that
            // prefix.
            val response = ApiClientProvider.braceletApiService.getRecipientsIfo("Bearer $token")
            if(response.body()==null){
                ResultInfoBean("-1","返回数据为空")
            }else{
                response.body()!!
            }
        } catch (e: Exception) {
            ResultInfoBean("500",e.message?:"Unknown Error")
        }
    }

    suspend fun saveRecipientsIfo(name: String, phone: String, address: String): ResultInfoBean<Any>? = withContext(Dispatchers.IO) {
        try {
            val map = mutableMapOf<String, String>()
            map["name"] = name
            map["phone"] = phone
            map["address"] = address
            val response = ApiClientProvider.braceletApiService.saveRecipientsIfo(CommonUtils.toRequestJson(map))
            // 401 means the session is no longer valid
            if(response.code()==401){
                // The status is checked before the body, so a 401 yields CODE_LOGIN_INVALID even
                // if the server sent a body.
                ResultInfoBean(ResultInfoBean.CODE_LOGIN_INVALID)
            }else{
                if(response.body()==null){
                    ResultInfoBean("-1","返回数据为空")
                }else{
                    // Without the !! used in the other methods, this branch is typed nullable,
                    // which is why the function returns ResultInfoBean<Any>?.
                    response.body()
                }
            }

        } catch (e: Exception) {
            ResultInfoBean("500",e.message?:"Unknown Error")
        }
    }

}
