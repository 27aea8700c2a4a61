/*
 * Downloads the logged-in user's report share image into the app cache and, as a separate step,
 * decodes a saved file and writes it to the system gallery. Both functions move to Dispatchers.IO
 * and report failure by throwing rather than by returning null. The intended order is
 * downloadShareImageToCache first, then saveImageToGallery with the path it returns. The API
 * service is taken from ApiClientProvider once, when the repository is created.
 */
package app.repository

import android.content.Context
import android.graphics.BitmapFactory
import app.network.ApiClientProvider
import app.network.FitnessApi as BraceletApiService
import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.FileUtil
import app.webbridge.ImageUtil
import java.io.File
import java.io.IOException

/**
 * 健康日报分享图片仓库
 * 下载图片流到本地并保存到相册
 */
class HealthReportShareRepository {
    private val braceletApiService: BraceletApiService = ApiClientProvider.braceletApiService
    
    /**
     * 下载分享图片到缓存目录
     * @param context 应用上下文
     * @return 返回下载后的图片本地路径
     */
    suspend fun downloadShareImageToCache(context: Context): String = withContext(Dispatchers.IO) {
        // The token is read on each call, and a missing login stops the call before any request is
        // sent.
        val token = LoginInfo.getAuthToken()
            ?: throw IOException("未登录")
        
        val authHeader = "Bearer $token"
        
        val response = braceletApiService.getHealthReportShareImage(authHeader)
        
        if (!response.isSuccessful) {
            throw IOException("服务器返回错误码：${response.code()}")
        }

        val responseBody = response.body() ?: throw IOException("响应体为空")
        val inputStream = responseBody.byteStream()
        
        // 保存到应用缓存目录（复用 app.webbridge.FileUtil）
        val cacheDir = FileUtil.getAppCacheDir(context)
        // The millisecond timestamp gives each download its own name, for example
        // health_report_share_1700000000000.png. Nothing here deletes older files.
        val fileName = "health_report_share_${System.currentTimeMillis()}.png"
        val file = File(cacheDir, fileName)
        
        // 将输入流写入文件
        inputStream.use { stream ->
            file.outputStream().use { outputStream ->
                stream.copyTo(outputStream)
            }
        }
        
        file.absolutePath
    }
    
    /**
     * 保存图片到系统相册
     * @param filePath 图片文件路径
     * @param context 应用上下文
     */
    suspend fun saveImageToGallery(filePath: String, context: Context) = withContext(Dispatchers.IO) {
        val file = File(filePath)
        if (!file.exists()) {
            throw IOException("文件不存在")
        }
        
        // decodeFile returns null for unreadable or non-image data, and that case is turned into
        // an exception.
        val bitmap = BitmapFactory.decodeFile(filePath) ?: throw IOException("图片解码失败")
        
        // 使用 app.webbridge.ImageUtil 的工具方法
        if (!ImageUtil.saveBitmapToGallery(context, bitmap)) {
            throw Exception("图片保存失败")
        }
    }
}
