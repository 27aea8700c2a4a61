/*
 * Saves a snapshot of a whole WebView page to a PNG file once a script result supplies the page
 * height. The height is scaled by the screen density, and the view is measured at full screen
 * width and that height, laid out and drawn into an ARGB bitmap. The bitmap is then written to the
 * file, onFinish reports success or failure, and the WebView is destroyed after the write attempt.
 */
package app.webbridge

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import java.io.File
import java.io.FileOutputStream

/**
 * 接收脚本返回的页面高度，按该高度测量并绘制 WebView，保存为 PNG 后回调结果并销毁 WebView。
 */
class WebViewCapture(
    private val webView: WebView,
    private val saveFile: File,
    private val onFinish: (Boolean) -> Unit
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // Script results arrive JSON-encoded, so a height comes wrapped in quotes; the quotes are
        // stripped, and a non-numeric result falls back to contentHeight.
        val height = value!!.replace("\"", "").toIntOrNull() ?: webView.contentHeight
        // For example, a height of 1200 at density 2.75 gives an exact measured height of 3300
        // pixels.
        webView.measure(
            View.MeasureSpec.makeMeasureSpec(
                Resources.getSystem().displayMetrics.widthPixels,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                (height * Resources.getSystem().displayMetrics.density).toInt(),
                View.MeasureSpec.EXACTLY
            )
        )
        // Layout must follow measure so that draw renders at the measured size rather than the
        // view's on-screen bounds.
        webView.layout(0, 0, webView.measuredWidth, webView.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            webView.measuredWidth,
            webView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        AppLog.w("ZT5", "measuredWidth:${webView.measuredWidth},measuredHeight:${webView.measuredHeight}")
        webView.draw(Canvas(bitmap))

        try {
            FileOutputStream(saveFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            onFinish(true)
        } catch (e: Exception) {
            e.printStackTrace()
            onFinish(false)
        } finally {
            // Runs after onFinish in both outcomes, so this capture is the WebView's last use.
            webView.destroy()
        }
    }

}
