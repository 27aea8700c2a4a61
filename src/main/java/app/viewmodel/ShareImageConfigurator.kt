/*
 * Gives the capture WebView a fixed background colour and 150 percent text zoom, matching the
 * builder's zoom.
 */
package app.viewmodel

import android.webkit.WebView
import com.izettle.html2bitmap.Html2BitmapConfigurator as DefaultWebViewConfigurer

class ShareImageConfigurator : DefaultWebViewConfigurer() {
    override fun configureWebView(webview: WebView) {
        webview.setBackgroundColor(-0xff01)

        val settings = webview.getSettings()
        settings.textZoom = 150
    }
}
