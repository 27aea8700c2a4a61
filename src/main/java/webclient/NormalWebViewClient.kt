/*
 * Logs each page start under the activity's tag. shouldOverrideUrlLoading returns false, so the
 * WebView itself loads every navigated link and no other handler is asked.
 */
package webclient

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webbridge.AppLog
import com.valmevio.notes.web.NormalWebActivity

/**
 * Keeps NormalWebActivity's page loads inside its WebView and logs them.
 */
class NormalWebViewClient(private val activity: NormalWebActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        AppLog.i(activity.TAG, "onPageStarted:$url")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = false
}
