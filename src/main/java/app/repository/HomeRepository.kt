package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.toRequestJson
import app.webbridge.AppLog
import app.webbridge.DeviceInfo
import com.google.gson.Gson
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.ShareNoteBean

class HomeRepository {

    private val TAG = "HomeRepository"

    /**
     * The repository is passed in only to reach its private TAG for logging.
     */
    class AddNoteTask(
        private val noteType: Int,
        private val title: String,
        private val content: String,
        private val noteNumber: String?,
        private val originContent: String?,
        private val source: String?,
        private val homeRepository: HomeRepository
    ) {
        suspend fun execute(): ResultInfoBean<NotesBeanNetwork> {
            val noteMap = mutableMapOf<String, Any>(
                "title" to title,
                "content" to content,
                "noteType" to noteType
            ).apply {
                // Null optional fields are left out of the map, so the request carries no key for
                // them rather than a null value.
                noteNumber?.let { this["noteNumber"] = it }
            }.apply {
                originContent?.let { this["originContent"] = it }
            }.apply {
                source?.let { this["source"] = it }
            }

            // Any exception from the request becomes a "500" result with the exception message, so
            // callers always get a ResultInfoBean back; logging runs only when the request
            // returns.
            return try {
                val addNoteResult = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.addNote(noteMap.toRequestJson())
                }
                AppLog.w(homeRepository.TAG, "addNote:$noteMap")
                AppLog.w(homeRepository.TAG, "result:${Gson().toJson(addNoteResult)}")
                addNoteResult
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    class DeleteNoteTask(
        private val noteId: Int,
        private val homeRepository: HomeRepository
    ) {
        suspend fun execute(): ResultInfoBean<Any> {
            val map = mutableMapOf<String, Any>(
                "noteId" to noteId
            )
            return try {
                val deleteNoteResult =
                    NetworkHelper.makeRequest { ApiClientProvider.apiService.deleteNote(map.toRequestJson()) }
                AppLog.w(homeRepository.TAG, "deleteNote:$map")
                AppLog.w(homeRepository.TAG, "result:${Gson().toJson(deleteNoteResult)}")
                deleteNoteResult
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    class ShareNoteTask(
        private val noteId: Int,
        private val homeRepository: HomeRepository
    ) {
        suspend fun execute(): ResultInfoBean<ShareNoteBean> {
            // Unlike add and delete, this task has no catch, so request exceptions reach the
            // caller.
            val result = NetworkHelper.makeRequest { ApiClientProvider.apiService.shareNode("$noteId") }
            AppLog.w(homeRepository.TAG, "shareNote-result:${Gson().toJson(result)}")
            return result
        }
    }

    class RegisterPushTask(
        private val uid: String,
        private val deviceId: String,
        private val deviceToken: String,
        private val homeRepository: HomeRepository
    ) {
        /**
         * Request exceptions are not caught here and reach the caller.
         */
        suspend fun execute(): ResultInfoBean<Any> {
            val map = DeviceInfo.allDeviceInfo
            map["uid"] = uid
            map["deviceId"] = deviceId
            // These keys are written after the device info, so they replace any same-named entries
            // from it.
            map["deviceToken"] = deviceToken
            val result = NetworkHelper.makeRequest {
                ApiClientProvider.bgService.registerPush(
                    "Bearer ${LoginInfo.authToken}",
                    map.toRequestJson()
                )
            }
            AppLog.w(homeRepository.TAG, "registerPush-result:${Gson().toJson(result)}")
            return result
        }
    }

}
