package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils
import com.valmevio.notes.bean.AddQuestionBean
import com.valmevio.notes.bean.RenameConversationBean
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.db.ChatHistoryListBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.AppLog

class ChatRepository {
    private val TAG = "DocAnalResultRepository"

    /**
     * 清除历史会话
     */
    suspend fun clearChatHistory(token: String): ResultInfoBean<Any> {
        // Runs on the IO dispatcher, so callers may invoke this from the main thread.
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.getApiService().clearChatHistory("Bearer $token");
                // A missing body, such as on a non-2xx response, becomes an error result instead
                // of null.
                response.body() ?: ResultInfoBean(" -1", "服务错误")
            } catch (e: Exception) {
                e.printStackTrace()
                ResultInfoBean(" -1", e.message ?: "服务错误")
            }
        }
    }

    suspend fun searchHistory(
        searchKey: String,
        page: Int,
        pageSize: Int
    ): ResultInfoBean<ChatHistoryListBean> {
        return withContext(Dispatchers.IO) {
            try {
                AppLog.e(TAG, "searchHistory:" + searchKey);
                // LinkedHashMap keeps the keys in insertion order: page, pageSize, searchKey.
                val map: Map<String, Any> = LinkedHashMap()
                (map as LinkedHashMap<String, Any>).put("page", page)
                map.put("pageSize", pageSize)
                map.put("searchKey", searchKey)
                NetworkHelper.makeRequest {
                    ApiClientProvider.getApiService()
                        .searchHistory(CommonUtils.toRequestJson(map))
                }
            } catch (e: Exception) {
                ResultInfoBean(" -1", e.message ?: "服务错误")
            }
        }
    }

    /**
     * Returns null when the response has no body; an exception becomes a "500" result instead, so
     * callers must handle both.
     */
    suspend fun upOrDown(map:Map<String, Any>):ResultInfoBean<Any>?{
        return withContext(Dispatchers.IO) {
            try{
                val response = ApiClientProvider.getApiService().upOrDown(CommonUtils.toRequestJson(map))
                val body = response.body()
                AppLog.w(TAG, "renameConversation:$response")
                AppLog.w(TAG, "renameConversation-body:$body")
                body;
            }catch (e:Exception){
                e.printStackTrace()
                ResultInfoBean("500", e.message?:"Unknown Error")
            }
        }
    }

    /**
     * Same contract as upOrDown: null for a missing body, "500" result on exception.
     */
    suspend fun renameConversation(map:Map<String, Any>):ResultInfoBean<RenameConversationBean>?{
        return withContext(Dispatchers.IO) {
            try{
                val response = ApiClientProvider.getApiService().renameConversation(CommonUtils.toRequestJson(map));
                val body = response.body()
                AppLog.w(TAG, "renameConversation:" + response)
                AppLog.w(TAG, "renameConversation-body:" + body)
                body
            }catch (e:Exception){
                e.printStackTrace()
                ResultInfoBean("500", e.message?:"Unknown Error")
            }
        }
    }

    /**
     * Same contract as upOrDown: null for a missing body, "500" result on exception.
     */
    suspend fun addQuestion(map: Map<String, Any>):ResultInfoBean<AddQuestionBean>?{
        return withContext(Dispatchers.IO) {
            try{
                val response = ApiClientProvider.getApiService().addQuestion(CommonUtils.toRequestJson(map));
                val body = response.body()
                AppLog.w(TAG, "addQuestion:" + response)
                AppLog.w(TAG, "addQuestion-body:" + body)
                body
            }catch (e:Exception){
                e.printStackTrace()
                ResultInfoBean("500", e.message?:"Unknown Error")
            }
        }
    }


    suspend fun unzip(destDir: File, zipFile: File):Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (!destDir.exists()) destDir.mkdirs()
                // Entries are read one by one until nextEntry returns null; any failure ends the
                // whole extraction with false.
                ZipInputStream(FileInputStream(zipFile).buffered()).use { zis ->
                    while (true) {
                        val entry: ZipEntry? = zis.nextEntry
                        if (entry == null) break // 读到 null =文件结束
                        val outFile = File(destDir, entry.name)
                        // 拒绝解压到目标目录之外的条目
                        val destPath = destDir.canonicalPath
                        val outPath = outFile.canonicalPath
                        // Appending the separator stops a sibling such as "/data/out2" from
                        // passing as inside "/data/out"; the equality case lets an entry that
                        // resolves to destDir itself through.
                        if (outPath != destPath && !outPath.startsWith(destPath + File.separator)) {
                            // Caught below, so the call returns false, but files written from
                            // earlier entries stay on disk.
                            throw SecurityException("Illegal zip entry: ${entry.name}")
                        }
                        if (entry.isDirectory) {
                            outFile.mkdirs()
                        } else {
                            // Archives may omit directory entries or list a file before its
                            // folder, so parents are created here.
                            outFile.parentFile?.mkdirs()
                            FileOutputStream(outFile).use { fos ->
                                zis.copyTo(fos)          // 内部会循环相加 byte[8k]
                            }
                        }
                        zis.closeEntry()
                    }
                }
                AppLog.w(TAG, "解压成功：${destDir.absolutePath}")
                true
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.e(TAG,"解压失败："+e.message)
                false
            }
        }
    }
}
