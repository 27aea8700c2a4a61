/*
 * Attaches a preloaded WebView to the note detail screen and later opens the note in it: the
 * WebView is looked up by note id, the note detail is loaded on the IO dispatcher, then opened
 * after a delay.
 */
package com.valmevio.notes.ui

import android.webkit.WebView
import notes.cache.NoteDetailManager
import app.util.gone
import app.util.removeFromParentIfNeeded
import app.util.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.AppLog
import app.webbridge.JsCaller as NoteWebViewHelper
import app.webview2.WebViewPreloadManager2

internal suspend fun NoteDetailPreloadV2Activity.loadWebView() {
    // 禁用 WebView 调试开关
    WebView.setWebContentsDebuggingEnabled(false)

    val webViewWrapper = WebViewPreloadManager2.getWebView(id)
    // A missing or destroyed WebView swaps the shimmer placeholder for the error view and stops
    // loading.
    if (webViewWrapper == null || webViewWrapper.webView == null || webViewWrapper.webView.isDestroyed) {
        AppLog.e(TAG, "initWebView-$id:$webViewWrapper")
        binding.inError.clError.visible()
        binding.llShimmerRoot.gone()
        return
    }

    webView = webViewWrapper.webView

    // important 释放别的界面的WebView，这样WebView就可以在新界面中显示
    webView.removeFromParentIfNeeded()

    binding.llWeb.addView(webView)

    // 在 IO 线程获取笔记详情
    withContext(Dispatchers.IO) {
        mBean = NoteDetailManager.getNoteDetail(id)
    }

    AppLog.e(TAG, "addView")
    // 3 秒后若未取消，则在 WebView 中打开笔记详情
    binding.llWeb.postDelayed({
        AppLog.e(TAG, "loadpostDelayedCompleteListener$isCancel :$mBean")
        // isCancel is read when the task runs, so a cancel set during the wait skips opening; a
        // null mBean also skips it.
        if (isCancel) {
            return@postDelayed
        }
        mBean?.let {
            NoteWebViewHelper.openDetail(webView, it)
        }
    }, 3000)
}
