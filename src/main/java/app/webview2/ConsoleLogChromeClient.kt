/*
 * Logs each WebView console message through AppLog under WebViewPreloadManager2's tag, then
 * returns whatever the base WebChromeClient returns for that message.
 */
package app.webview2

import android.webkit.ConsoleMessage
import app.webbridge.AppLog
import app.webview2.WebViewPreloadManager2 as WebViewPreloadManagerV2
import android.webkit.WebChromeClient as WebChromeClientBase

/**
 * 简单的控制台日志客户端
 * 将WebView控制台消息记录到应用程序日志
 */
class ConsoleLogChromeClient : WebChromeClientBase() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        AppLog.d(WebViewPreloadManagerV2.TAG, "WebView console: ${consoleMessage?.message()}")
        return super.onConsoleMessage(consoleMessage)
    }
}
