/*
 * Holds CachedWebView entries by key in an LruCache2. onEntryRemoved destroys the held WebView,
 * and clearAll removes every key in a snapshot.
 */
package notes.cache

import app.webbridge.AppLog
import app.webview2.CachedWebView

class WebViewCache(maxSize: Int) : LruCache2<String, CachedWebView>(maxSize) {
    
    override fun onEntryRemoved(key: String, value: CachedWebView) {
        AppLog.error(tag, "WebView 被移除: key=$key")
        value.webView?.destroy()
    }
    
    fun clearAll() {
        snapshot().keys.forEach { key -> remove(key) }
    }
}
