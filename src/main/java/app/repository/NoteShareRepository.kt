/*
 * Downloads images over HTTP on the IO dispatcher, either decoding them into a bitmap saved to the
 * gallery or streaming the bytes into a cache file named by the MD5 of the URL. Both paths pass
 * the URL through BackendSetting.redirect before connecting, and any non-200 response raises
 * IOException. The cache path also adds client headers, plus a Bearer token when the target is
 * relative or matches the app server according to isAppServerUrl.
 */
package app.repository

import android.content.Context
import android.graphics.BitmapFactory
import com.valmevio.notes.bean.LoginInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.FileUtil
import app.webbridge.ImageUtil
import app.webbridge.Md5Util
import app.network.BackendSetting

class NoteShareRepository {
    

    /**
     * 下载图片并保存到系统图库
     * @param url 图片URL
     * @param context 应用上下文
     */
    suspend fun  downloadImageToGallery(url: String, context: Context) = withContext(Dispatchers.IO) {
        // Here the URL always goes through buildUrl, whether it is relative or absolute.
        val buildUrl = ImageUtil.buildUrl(url);
        val connection = URL(BackendSetting.redirect(buildUrl)).openConnection() as HttpURLConnection;
        val bitmap = try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("服务器返回错误码：${connection.responseCode}")
            }

            // decodeStream yields null for undecodable data, which becomes an IOException; the
            // stream closes before the finally block disconnects.
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("图片解码失败")
        } finally {
            connection.disconnect()
        }

        // 使用ImageUtil保存图片到公共图库
        val success = ImageUtil.saveBitmapToGallery(context, bitmap)
        // A failed save surfaces as a plain Exception, not an IOException, so callers catching
        // only IOException miss it.
        if (success) {
            return@withContext
        } else {
            throw Exception("图片保存失败")
        }
    }

    suspend fun  downloadImageToCache(url: String, context: Context): String {
        // Uses the app cache directory from FileUtil as the target folder.
        return downloadImageToCache(url, FileUtil.getAppCacheDir(context), context);
    }
    /**
     * 下载图片到缓存目录，文件名为URL的MD5
     * @param url 图片URL
     * @param cacheDir 缓存目录
     * @param context 应用上下文
     * @return 缓存文件的绝对路径
     */
    suspend fun downloadImageToCache(
        url: String,
        cacheDir: String,
        context: Context
    ): String {
        return withContext(Dispatchers.IO) {
            val md5 = Md5Util.getMD5(url)
            val isRelative = !url.startsWith("http")
            val buildUrl = if (isRelative) ImageUtil.buildUrl(url) else url;
            val targetUrl = URL(BackendSetting.redirect(buildUrl))
            val connection = targetUrl.openConnection() as HttpURLConnection;
            // 设置超时时间
            connection.connectTimeout = 10000
            connection.readTimeout = 10000

            // 添加必要的请求头
            connection.setRequestProperty("X-App-Version", "1.19.1")
            connection.setRequestProperty("X-Client-Platform", "android")
            connection.setRequestProperty("X-App-Name", "note")

            // 如果Token存在且请求的是应用服务器，添加到Authorization头
            val token = LoginInfo.getAuthToken()
            // Only app-server targets receive the token, and an existing Authorization header is
            // never replaced.
            if ((isRelative || isAppServerUrl(targetUrl)) &&
                !connection.requestProperties.containsKey("Authorization") && !token.isNullOrEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer $token")
            }
            
            // 设置请求方法
            connection.requestMethod = "GET"
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("服务器返回错误码：${connection.responseCode}")
            }

            val inputStream = connection.inputStream
            // The same URL always maps to the same file name, so a repeat download overwrites the
            // earlier file.
            val file = File(cacheDir, md5)


            inputStream.use { inputSteam ->
                FileOutputStream(file).use { out ->
                    inputSteam.copyTo(out)
                }
            }

            // 返回文件的绝对路径
            return@withContext file.absolutePath
        }
    }

    private fun isAppServerUrl(target: URL): Boolean {
        // The base is buildUrl applied to an empty path; if that fails to parse, no URL counts as
        // the app server.
        val base = runCatching { URL(ImageUtil.buildUrl("")) }.getOrNull() ?: return false
        val targetPort = if (target.port == -1) target.defaultPort else target.port
        val basePort = if (base.port == -1) base.defaultPort else base.port
        return target.protocol.equals(base.protocol, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true) &&
            targetPort == basePort
    }


}
