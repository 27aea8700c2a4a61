/*
 * Drives the screenshot for NoteShare2Activity. On the first finished page it marks the activity
 * as saved and, 500 ms later, calls getSnapshot, which closes the screen.
 */
package com.valmevio.notes.ui

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.just.agentweb.WebViewClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import logging.ErrorLogger as TagLogger
import app.webbridge.AppLog as LogUtil

class NoteShare2WebViewClient(
    private val activity: NoteShare2Activity
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        var webViewRefreshLayout = activity.mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
        TagLogger.logWithTag("onPageFinished:", url, activity.TAG)

        // onPageFinished can run more than once for one load, for example on redirects, so isSave
        // keeps this to a single scheduled snapshot.
        if (!activity.isSave) {
            activity.isSave = true
            // 延迟一段时间等待页面渲染完成后进行截图
            activity.webView.postDelayed({
                LogUtil.w("ZT5", "onPageFinished-postDelayed")
                activity.getSnapshot()
            }, 500)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        LogUtil.i("Info", "BaseWebActivity onPageStarted")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
