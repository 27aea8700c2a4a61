/*
 * Builds a shareable PNG of a web page for the note editor. The URL's MD5 names the file, so a
 * non-empty cached copy is reused without rendering again. Otherwise Html2Bitmap loads the page at
 * screen width and the bitmap is saved under that name. ShowCreateShareImage reports the success
 * flag and the target path either way.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.webkit.WebView
import app.ui.state.NoteUiState2
import com.izettle.html2bitmap.content.WebViewContent as WebContent
import com.izettle.html2bitmap.Html2BitmapConfigurator as DefaultWebViewConfigurer
import com.izettle.html2bitmap.Html2Bitmap as WebScreenshot
import com.valmevio.notes.base.MyApplication
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.Md5Util
import app.webbridge.ScreenUtils

/**
 * 封装生成截图及其分享图片逻辑方法 (以避免重复创建截图)
 *
 * [url] - 网页地址
 *
 *
 */

fun NoteEditViewModel.CreateShareImageJob2(scope:CoroutineScope,url: String) {

    // The same URL always gives the same name, so sharing one page twice hits the cache the second
    // time.
    val md5Hash = Md5Util.getMD5(url)
    val fileName = "$md5Hash.png"

    // 先做检查操作(避免重复新建图片文件)
    val cacheDir = FileUtil.getAppCacheDir(MyApplication.getInstance())
    val targetFile = File(cacheDir, fileName)
    // A zero-length file counts as missing, so an earlier failed write gets rendered again.
    if (targetFile.exists() && targetFile.length() > 0) {
        AppLog.w(TAG, "createShareImage-file-exist")
        sendShareFlow(
            NoteUiState2.ShowCreateShareImage(
                true,
                targetFile.absolutePath
            )
        )
        return
    }

    // Stays false unless a bitmap is produced and saved, so every failure path reports false.
    var isSuccess = false
    ErrorLogger.log("createShareImage-URL:", url, TAG)
    try {
        // An invalid string throws MalformedURLException here, which skips rendering.
        var imageUrl = URL(url)
        val webScreenshot: WebScreenshot = WebScreenshot.Builder() //
            .setContext(MyApplication.getInstance()) //
            .setContent(WebContent.url(imageUrl)) //url,string,html
            .setBitmapWidth(ScreenUtils.getScreenWidth(MyApplication.getInstance())) //定制
            .setMeasureDelay(50) //
            .setScreenshotDelay(50) //
            .setStrictMode(true) //
            .setTimeout(50) //
            .setTextZoom(150) //
            .setConfigurator(object : DefaultWebViewConfigurer() {
                override fun configureWebView(webview: WebView) {
                    webview.setBackgroundColor(Color.MAGENTA) //
                    webview.settings.textZoom = 150 //
                }
            }) //
            .build()
        // Null means nothing was captured, so no file is written.
        val bitmap: Bitmap? = webScreenshot.getBitmap()
        bitmap?.let {
            isSuccess = FileUtil.saveBitmapToFile(
                MyApplication.getInstance(),
                it,
                fileName
            )
            AppLog.w(TAG, "createShareImage-isSave:$isSuccess")
        } ?: run {
            AppLog.w(TAG, "createShareImage-BITMAP IS NULL")
        }
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    } finally {
        // Runs after success, after a malformed URL and before any other exception propagates, so
        // the UI always receives one result.
        sendShareFlow(NoteUiState2.ShowCreateShareImage(isSuccess,targetFile.absolutePath))
    }
}
