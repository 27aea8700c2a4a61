package app.viewmodel

import android.webkit.WebView
import app.webview.DefaultWebViewConfigurer

class ShareImageConfigurator : DefaultWebViewConfigurer() {
    override fun configureWebView(webview: WebView) {
        webview.setBackgroundColor(-0xff01)

        val settings = webview.getSettings()
        // Same 150 percent text zoom as the builder's setTextZoom(150).
        settings.textZoom = 150
    }
}
