package app.webview2

import com.valmevio.notes.weiget.SafeWebView

/**
 * 缓存的WebView包装类
 * @property webView 封装的WebView实例
 * @property updateTime 最后更新时间
 * @property isAllowRemove 表示条目是否可被移除的标志
 */
data class CachedWebView(
    val webView: SafeWebView,
    val updateTime: Long,
    var isAllowRemove: Boolean = true
)
