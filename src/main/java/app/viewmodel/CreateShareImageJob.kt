/*
 * Renders a web page to a PNG for sharing, keyed by the MD5 of its URL so each URL maps to one
 * cached image file. An existing non-empty file is reported at once. Otherwise Html2Bitmap loads
 * the page with ShareImageConfigurator, and the bitmap is saved under the same name. Every path
 * that renders reports ShowCreateShareImage with the save result and that file path.
 */
package app.viewmodel

import logging.ErrorLogger
import app.ui.state.UiState2
import app.webbridge.AppLog
import app.webbridge.FileUtil
import app.webbridge.Md5Util
import app.webbridge.ScreenUtils
import com.izettle.html2bitmap.content.WebViewContent as WebContent
import com.izettle.html2bitmap.Html2Bitmap as WebViewBitmapCapture
import com.valmevio.notes.base.MyApplication
import java.io.File
import java.net.MalformedURLException
import java.net.URL

class CreateShareImageJob(private val viewModel: HomeViewModel, private val url: String) {

    fun run() {
        val md5 = Md5Util.getMD5(url)
        val fileName = "$md5.png"
        // saveBitmapToFile writes to the app's cache folder, so the file is looked up there.
        val cacheDir = FileUtil.getAppCacheDir(MyApplication.instance)
        val imgFile =
            File(cacheDir, fileName)



        // A zero-length file is not treated as a hit and is rendered again.
        if (imgFile.exists()&& imgFile.length() > 0) {
            AppLog.warn(viewModel.tag, "createShareImage-file-exist")
            viewModel.sendShareFlow(
                UiState2.ShowCreateShareImage(
                    true,
                    imgFile.absolutePath
                )
            )
            return
        }
        var isSave = false


        val configurator = ShareImageConfigurator()

        ErrorLogger.log("createShareImage-URL:", url, viewModel.tag)
        try {

            val capture = WebViewBitmapCapture.Builder()
                .setContext(MyApplication.instance)
                .setContent(WebContent.url(URL(url)))
                .setBitmapWidth(ScreenUtils.getScreenWidth(MyApplication.instance))
                .setMeasureDelay(50)   // 文件捕捉配置
                .setScreenshotDelay(50)
                .setStrictMode(true)
                .setTimeout(50)
                .setTextZoom(150)

                .setConfigurator(configurator)
                .build()
            val bmp = capture.getBitmap()
            // A null bitmap leaves isSave false, which the finally block reports as a failure.
            if (bmp != null) {
                val fileName = "$md5.png"
                isSave = FileUtil.saveBitmapToFile(MyApplication.instance, bmp, fileName)
                AppLog.warn(viewModel.tag, "createShareImage-isSave:" + isSave)
            } else {
                AppLog.warn(viewModel.tag, "createShareImage-BITMAP IS NULL")
            }


        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } finally {
            viewModel.sendShareFlow(
                UiState2.ShowCreateShareImage(
                    isSave,
                    imgFile.absolutePath
                )
            )
        }
    }

}
