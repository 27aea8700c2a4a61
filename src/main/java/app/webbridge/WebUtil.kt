/*
 * Provides WebView helpers for three jobs: writing page HTML to a file named after an MD5 of the
 * URL, turning a loaded page into plain text, and drawing page content into bitmaps. Text
 * extraction loads the URL in a new WebView or an AgentWeb wrapper. When the page finishes, it
 * reads outerHTML through evaluateJavascript, unescapes the JSON-quoted result, takes the body
 * text with Jsoup and tidies it with clearUselessChar. A shared flag, or the continuation's active
 * state, lets only the first outcome resume the caller. The scrolling capture draws one viewport
 * per step and joins the slices with mergeBitmaps; WebView work here is meant for the main thread.
 */
package app.webbridge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.valmevio.notes.R
import com.valmevio.notes.weiget.WebLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object WebUtil {
    
    /**
     * Log tag passed to every AppLog call in this object.
     */
    const val TAG = "ZT5-WebUtil"
    /**
     * The bitmap matches the view's size, not the content's, so it holds only the visible area
     * after the jump to the top. Posting first lets width and height be read after layout; a view
     * still at width or height 0 makes createBitmap throw inside the posted block. The 300 ms
     * delay lets the scroll settle before drawing, and the callback runs on the main thread.
     */
    fun drawFullWebView(webView: WebView, callback: (Bitmap) -> Unit) {
        webView.post {
            val width = webView.width
            val height = webView.height

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 滚动到顶部
            webView.scrollTo(0, 0)

            // 等待滚动完成后再绘制
            webView.postDelayed({
                webView.draw(canvas)
                callback.invoke(bitmap)
            }, 300)
        }
    }
    

    /**
     * Both scripts are wrapped in a self-invoking function so evaluateJavascript receives the
     * returned value. That value arrives as a JSON-encoded, quoted string, which is why the
     * callers unescape it before parsing.
     */
    const val JS_OUTER_HTML = "(function() { return document.documentElement.outerHTML; })();"
    /**
     * Returns document.body.innerText, the rendered text without markup.
     */
    const val JS_INNER_HTML = "(function() { return document.body.innerText; })();"


    /**
     * 保存 html 到文件
     */
    fun saveHtmlToFile(context: Context, text: String, url: String?) {
        // A null url writes and logs nothing. Failures are caught and logged here, so the caller
        // gets no signal of success or failure.
        url?.let {
            try {
                // The same URL always gives the same file name: the MD5 digest followed by .html.
                val key = Md5Util.getMD5(it) + ".html"
                val file = FileUtil.saveTextToFile(context, text, key)
                AppLog.e(TAG, "text:$text")
                AppLog.e(TAG, "${file.absolutePath}")
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.e(TAG, "$e")
            }
        }
    }

    /**
     * 保存 html 到文件（协程版本）
     * @param context 上下文
     * @param text html文本内容
     * @param url 网页url
     * @return 保存的文件路径
     */
    suspend fun saveHtmlToFileSuspend(context: Context, text: String, url: String?): String {
        // Runs the file write on the IO dispatcher and returns the absolute path. Unlike
        // saveHtmlToFile, a null or empty url throws IllegalStateException to the caller.
        return withContext(Dispatchers.IO) {
            if (url == null || url.isEmpty()) {
                throw IllegalStateException("")
            }
            val key = Md5Util.getMD5(url) + ".html"
            val file = FileUtil.saveTextToFile(context, text, key)
            AppLog.e(TAG, "text:$text")
            AppLog.e(TAG, "${file.absolutePath}")
            file.absolutePath
        }
    }

    /**
     * 通过网页截屏（仅可截取当前屏幕范围内的图片，低分辨率版）
     */
    @Suppress("DEPRECATION")
    fun screenshot(webView: WebView): Bitmap {
        // Sized by the measured view, so only the current viewport is captured. RGB_565 uses 2
        // bytes per pixel and drops alpha.
        val bmp = Bitmap.createBitmap(webView.measuredWidth, webView.measuredHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bmp)
        // The first argument of PaintFlagsDrawFilter clears flags, so anti-aliasing is switched
        // off on every paint during this draw.
        canvas.drawFilter = PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, 0)
        webView.draw(canvas)
        return bmp
    }

    /**
     * 通过网页全屏截屏（低分辨率版）
     */
    @Suppress("DEPRECATION")
    fun screenshotFullPage(webView: WebView): Bitmap {
        // 获取内容高度
        val contentHeight = (webView.contentHeight * webView.scale).toInt()

        // 创建足够大的Bitmap
        val bmp = Bitmap.createBitmap(
            webView.width,
            contentHeight,
            Bitmap.Config.RGB_565  // 使用更小的颜色格式
        )

        // The bitmap height is contentHeight, in CSS pixels, times the current zoom. For example,
        // 2000 × 1.5 gives a 3000 px tall bitmap that is as wide as the view.
        val canvas = Canvas(bmp)
        // Clears anti-aliasing and turns on bitmap filtering for each paint used in the draw.
        canvas.drawFilter = PaintFlagsDrawFilter(
            Paint.ANTI_ALIAS_FLAG,
            Paint.FILTER_BITMAP_FLAG
        )

        // 保存当前滚动位置
        val oldScrollY = webView.scrollY

        // 滚动到顶部并重新绘制
        webView.scrollTo(0, 0)
        // The draw runs with the scroll at 0, so the canvas starts from the top of the page.
        webView.draw(canvas)

        // 恢复滚动位置
        webView.scrollTo(0, oldScrollY)

        // All of this runs synchronously; the user's scroll position is back in place before the
        // bitmap is returned.
        return bmp
    }

    /**
     * 打开浏览器
     */
    fun openUrlInBrowser(context: Context, url: String) {
        try {
            val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
                "http://$url"
            } else {
                url
            }

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)).apply {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, for example no app able to handle ACTION_VIEW, ends in a short toast
            // instead of a crash.
            Toast.makeText(context, "无法打开浏览器", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * 给 url 追加参数（已包含该参数时原样返回）
     */
    fun addUrlParameter(url: String, parameter: String): String {
        // The "already present" tests are plain substring checks: "parameter&", "parameter?",
        // "?parameter", or an ending of "=parameter". Otherwise the parameter is appended with "&"
        // if the url already has a "?", else with "?". For example, "a.com/p?x=1" plus "y=2" gives
        // "a.com/p?x=1&y=2", and "a.com/p" plus "y=2" gives "a.com/p?y=2".
        if (!url.contains("$parameter&") && !url.contains("$parameter?")) {
            if (!url.contains("?$parameter") && !url.endsWith("=$parameter")) {
                return url + (if (url.contains("?")) "&" else "?") + parameter
            }
        }
        return url
    }

    /**
     * 截取 WebView 的完整页面图片
     * 需在 WebView 的 onPageFinished 之后调用
     */
    fun captureFullPage(webView: WebView): Bitmap? {
        // 截取当前 WebView 的图片
        val picture = webView.capturePicture()
        // capturePicture records the whole content. A null Picture, or one with no size yet (such
        // as before layout), yields null instead of a bitmap.
        if (picture == null) {
            return null
        }

        val width = picture.width
        val height = picture.height

        if (width <= 0 || height <= 0) {
            return null
        }

        // 创建 Bitmap 并绘制
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Replays the recorded drawing at full content size in ARGB_8888, which takes 4 bytes per
        // pixel. A 1080 × 5000 page needs about 21.6 MB.
        picture.draw(canvas)

        return bitmap
    }

    /**
     * 获取完整网页内容，即使网页是异步加载的
     * 需要设置js： webView.settings.javaScriptEnabled = true
     */
    suspend fun getHtmlTextByWebView(context: Context, url: String): String = withContext(Dispatchers.Main) {
        // The whole body runs on the main dispatcher because a WebView must be created and driven
        // on the main thread. Errors are logged and rethrown, so timeouts, load failures and
        // cancellation all reach the caller.
        try {
            // Five outcomes can end the wait: page text, a main-frame load error, a main-frame
            // HTTP error, the 30 s timeout, or cancellation. Each one sets isFinished first, so
            // only the first outcome resumes or cleans up.
            suspendCancellableCoroutine { continuation ->
                val webView = WebView(context).apply {
                    settings.apply {
                        javaScriptEnabled = true   // 是否启用 javaScript
                        useWideViewPort = true     // 是否使用广视角
                        loadWithOverviewMode = true // 缩小以适合屏幕
                        builtInZoomControls = true  // 启用内置缩放
                        displayZoomControls = false // 隐藏缩放控件
                        domStorageEnabled = true    // 启用 DOM 存储API（localStorage和sessionStorage）
                        setSupportZoom(true)        // 是否支持缩放功能
                    }
                }

                // A one-element array works as a mutable flag shared by the client callbacks and
                // the launched coroutines. All of them run on the main thread, so plain reads and
                // writes are enough.
                val isFinished = BooleanArray(1) { false }

                webView.webViewClient = object : WebViewClient() {

                    override fun onPageFinished(view: WebView?, url: String?) {
                        // onPageFinished can fire more than once, for example on redirects. Any
                        // evaluation started before the flag is set is stopped again by the check
                        // inside its callback.
                        if (isFinished[0]) return

                        view?.evaluateJavascript(JS_OUTER_HTML) { html ->
                            if (isFinished[0]) return@evaluateJavascript

                            try {
                                val pageHtml = Jsoup
                                    .parse(html.replace("\\u003C", "<").replace("\\n", "\n").replace("\\\"", "\"").replace("\\\\","\\").trim(*charArrayOf()))
                                // Jsoup always builds a body element, so this usually appends one
                                // line. Element.text() collapses whitespace, so the page's own
                                // line breaks do not survive.
                                val result = StringBuilder().apply {
                                    pageHtml.select("body").forEach { element ->
                                        appendLine(element.text())
                                    }
                                }.toString()

                                val cleanedText = clearUselessChar(result)

                                // The flag is set before resuming, so later page-finished events,
                                // errors and the timeout all return early.
                                isFinished[0] = true

                                // 在这里使用协程延迟销毁，避免在当前回调中立即销毁
                                CoroutineScope(Dispatchers.Main).launch {
                                    // Destruction is deferred by 50 ms so the WebView is not torn
                                    // down from inside its own JavaScript callback.
                                    delay(50)
                                    webView.destroy()
                                }

                                continuation.resume(cleanedText)

                            } catch (e: Exception) {
                                // A parse failure destroys the WebView right away and passes the
                                // exception to the caller.
                                if (!isFinished[0]) {
                                    isFinished[0] = true
                                    webView.destroy()
                                    continuation.resumeWithException(e)
                                }
                            }
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        if (isFinished[0]) return
                        val url = request?.url?.toString() ?: ""
                        // Requests for images, scripts and other subresources are not main-frame
                        // requests, and a null request is treated the same way. So only a failure
                        // of the page itself ends the wait.
                        val isMainFrame = request?.isForMainFrame ?: false
                        
                        // 只处理主框架错误，忽略子资源错误
                        if (isMainFrame) {
                            isFinished[0] = true
                            // The error description becomes the exception message; a null error
                            // gives the text "null".
                            val errorMsg = "${error?.description}"
                            AppLog.e(TAG, errorMsg)
                            webView.destroy()
                            continuation.resumeWithException(Exception(errorMsg))
                        } else {
                            // 子资源错误只记录日志，不中断流程
                            AppLog.w(TAG, "子资源加载失败（已忽略）: ${error?.description}, URL: $url")
                        }
                    }

                    override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        if (isFinished[0]) return
                        // 只处理主框架HTTP错误
                        val isMainFrame = request?.isForMainFrame ?: false
                        
                        if (isMainFrame) {
                            isFinished[0] = true
                            // The HTTP status code becomes the message, for example "404".
                            val errorMsg = "${errorResponse?.statusCode}"
                            AppLog.e(TAG, errorMsg)
                            webView.destroy()
                            continuation.resumeWithException(Exception(errorMsg))
                        } else {
                            // 子资源HTTP错误只记录日志
                            AppLog.w(TAG, "${errorResponse?.statusCode}")
                        }
                    }

                    @SuppressLint("WebViewClientOnReceivedSslError")
                    override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                    ) {
                        // Cancelling stops the load but does not resume the continuation. The wait
                        // then ends through a later error callback or the 30 s timeout.
                        if (!isFinished[0]) {
                            AppLog.e(TAG, "$error")
                            // 证书无效时不继续加载
                            handler?.cancel()
                        }
                    }
                }

                // 所有 WebView 操作必须在主线程执行
                AppLog.d(TAG, "开始加载网页: $url")
                // Loading starts before the cancellation handler and the timeout are registered.
                // Client callbacks are posted to the main looper, so none of them can run until
                // this block returns.
                webView.loadUrl(url)

                // The cancellation handler may run on any thread, so destruction is moved to the
                // main dispatcher.
                continuation.invokeOnCancellation {
                    if (!isFinished[0]) {
                        isFinished[0] = true

                        // 在主线程中销毁 WebView
                        CoroutineScope(Dispatchers.Main).launch {
                            webView.destroy()
                        }
                    }
                }

                // 加载超时处理
                CoroutineScope(Dispatchers.Main).launch {
                    // The 30000 ms timeout coroutine is not tied to the continuation. It still
                    // wakes after a success and then does nothing, because the flag is already
                    // set.
                    delay(30000)
                    if (!isFinished[0]) {
                        isFinished[0] = true
                        AppLog.e(TAG, "网页加载超时: $url")
                        webView.destroy()
                        continuation.resumeWithException(TimeoutException("网页加载超时"))
                    }
                }
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "getHtmlTextByWebView异常: ${e.message}")
            throw e
        }
    }

    /**
     * 获取网页文本
     */
    suspend fun getHtmlText(activity: Activity, url: String): String = withContext(Dispatchers.Main) {
        // Like getHtmlTextByWebView, but built through AgentWeb inside a FrameLayout that is never
        // attached to the window. Here continuation.isActive stands in for the shared flag, and no
        // timeout is set.
        suspendCancellableCoroutine { continuation ->
            val aWebLayout = android.widget.FrameLayout(activity)
            // Declared before assignment so the client callbacks can refer to it. The builder
            // chain returns before any page callback can run on the main thread.
            var mAgentWeb: AgentWeb? = null
            mAgentWeb = AgentWeb.with(activity)
                    .setAgentWebParent(aWebLayout, android.widget.FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebViewClient(object : WebViewClient(){
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // The first outcome resumes; a second page-finished or a later error is ignored.
                            if (!continuation.isActive) return
                            view?.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();"
                            ) { html ->
                                val pageHtml = Jsoup
                                        .parse(html.replace("\\u003C", "<").replace("\\n", "\n").replace("\\\"", "\"").replace("\\\\","\\").trim(*charArrayOf()))
                                val result = StringBuilder().apply {
                                    pageHtml.select("body").forEach { element ->
                                        appendLine(element.text())
                                    }
                                }.toString()
                                
                                val cleanedText = clearUselessChar(result)
                                // Checked again because the JavaScript result arrives
                                // asynchronously, possibly after an error has already resumed the
                                // caller.
                                if (!continuation.isActive) return@evaluateJavascript
                                mAgentWeb?.getWebCreator()?.webView?.destroy()
                                continuation.resume(cleanedText)
                            }
                        }

                        override fun onReceivedError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                error: WebResourceError?
                        ) {
                            // Only the page itself failing ends the load, as in getHtmlTextByWebView.
                            if (request?.isForMainFrame != true || !continuation.isActive) return
                            mAgentWeb?.getWebCreator()?.webView?.destroy()
                            // A main-frame load error ends the wait with a generic Exception.
                            continuation.resumeWithException(Exception(""))
                        }

                        override fun onReceivedHttpError(
                                view: WebView?,
                                request: WebResourceRequest?,
                                errorResponse: WebResourceResponse?
                        ) {
                            if (request?.isForMainFrame != true || !continuation.isActive) return
                            mAgentWeb?.getWebCreator()?.webView?.destroy()
                            // A main-frame HTTP error resumes with the status code as the message.
                            continuation.resumeWithException(Exception("${errorResponse?.statusCode}"))
                        }

                        override fun onReceivedSslError(
                            view: WebView?,
                            handler: SslErrorHandler?,
                            error: SslError?
                        ) {
                            // Any SSL error ends the wait with an exception. getHtmlTextByWebView
                            // only cancels the handler in that case.
                            if (!continuation.isActive) return
                            mAgentWeb?.getWebCreator()?.webView?.destroy()
                            continuation.resumeWithException(Exception(""))
                        }
                    })  // 加载页面出错时显示的错误页面
                    .setMainFrameErrorView(R.layout.view_web_error_page, -1)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    // 这里传自定义布局
                    .setWebLayout(WebLayout(activity))
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownUrl()  // 拦截找不到相关页面的Scheme
                    .createAgentWeb()
                    .ready()
                    .get()

            // The suspension lasts until one of the client callbacks above resumes it.
            mAgentWeb.getUrlLoader().loadUrl(url)
        }
    }

    /**
     * 清除无用字符（比如空行）, 去掉每行首尾空格，修复转义字符
     */
    fun clearUselessChar(text: String): String {
        // Turns literal \n, \" and \\ sequences into real characters, splits into lines, trims
        // each line and drops empty ones. For example, "  a \n\n b  " written with backslash-n
        // pairs becomes "a" and "b" on two lines.
        return text.replace("\\n", "\n")
                .replace("\\\"", "\"")
                .replace("\\\\", "\\")
                .trim(*charArrayOf())
                .lines()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .joinToString("\n")
    }

    // ==================== 截长图功能 ====================

    /**
     * 延迟后回调，通知截图时机
     */
    fun prepareWebViewForFullHeight(
        webView: WebView,
        callback: () -> Unit
    ) {
        // Changes nothing on the WebView; the callback simply runs on the main thread after 300
        // ms.
        webView.postDelayed(
            { callback() }, 
            300
        )
    }

    /**
     * 截取WebView的完整内容 - 滚动拼接版本
     * 
     * @param webView 要截图的WebView
     * @param callback 截图完成后的回调
     */
    fun captureWebViewFullByScrolling(
        webView: WebView,
        callback: (Bitmap) -> Unit
    ) {
        // Content height in view pixels, contentHeight times the zoom. The loop stops once yOffset
        // reaches it.
        val content = (webView.contentHeight * webView.scale).toInt()
        val viewportHeight = webView.height
        val bitmaps = mutableListOf<Bitmap>()
        var yOffset = 0

        // Each step schedules the next through postDelayed, so the capture runs as a chain of
        // main-thread tasks rather than a deep call stack.
        fun takeNextShot() {
            // With a content height of 0, no slice is taken and mergeBitmaps receives an empty
            // list.
            if (yOffset >= content) {
                // 拼接所有分段图
                val finalBitmap = mergeBitmaps(bitmaps)
                callback(finalBitmap)
                return
            }

            // 滚动到指定位置
            webView.scrollTo(0, yOffset)

            // 创建对应区域的位图
            webView.postDelayed({
                // Each slice is drawn 300 ms after its scroll so the newly exposed area has time
                // to render.
                @Suppress("DEPRECATION")
                val bitmap = Bitmap.createBitmap(webView.width, viewportHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                @Suppress("DEPRECATION")
                webView.draw(canvas)
                // 最后一段滚动到底会被夹住，只取尚未截到的部分
                val top = yOffset - webView.scrollY
                // Worked example: content 2500 and viewport 1000 give offsets 0, 1000 and 2000. At
                // 2000 the scroll stops at 1500, so top is 500 and the slice height is min(500,
                // 500) = 500. That yields slices of 1000, 1000 and 500, totalling 2500.
                bitmaps.add(Bitmap.createBitmap(bitmap, 0, top, webView.width, minOf(content - yOffset, viewportHeight - top)))

                // 更新yOffset，准备下一段
                yOffset += viewportHeight

                // 继续截图
                takeNextShot()
            }, 300)
        }

        // 开始截图
        takeNextShot()
    }

    /**
     * 合并多个Bitmap为一个长图
     */
    fun mergeBitmaps(bitmaps: List<Bitmap>): Bitmap {
        // Needs at least one bitmap, because the width comes from the first one; an empty list
        // fails at bitmaps[0]. Slices wider than the first are clipped.
        val width = bitmaps[0].width
        val totalHeight = bitmaps.sumOf { it.height }
        val result = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(result)

        // Slices are stacked top to bottom in list order, each starting where the previous one
        // ended.
        var top = 0
        bitmaps.forEach { bitmap ->
            canvas.drawBitmap(bitmap, 0f, top.toFloat(), null)
            top += bitmap.height
        }

        return result
    }
    
    /**
     * 加载网页并将完整页面截图保存到文件
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun captureFullWebPageAsImage(
        context: Context,
        url: String,
        saveFile: File,
        onFinish: (Boolean) -> Unit
    ) {
        // The WebView is never attached to a window. The 1×1 layout params and an initial scale of
        // 100 percent are all the sizing it gets before captureFullPage reads the recorded
        // content.
        val webView = WebView(context)
        webView.layoutParams = ViewGroup.LayoutParams(1,1) // 最小化尺寸

        // 配置WebView设置
        webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webView.setInitialScale(100)

        // 设置WebView客户端监听页面加载完成
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Waits 1000 ms on the main looper after each page-finished event for rendering to
                // settle. Nothing here limits this to one run, so each event schedules its own
                // capture and onFinish call.
                Handler(Looper.getMainLooper()).postDelayed({
                    // 等待渲染完成后再截图并保存
                    var success = false
                    try {
                        val bitmap = view?.let { captureFullPage(it) }
                        if (bitmap != null) {
                            // The file is opened, and so overwritten, only when a bitmap exists.
                            // PNG is lossless, so the quality value of 100 has no effect, and use
                            // closes the stream even if compress throws.
                            FileOutputStream(saveFile).use { out ->
                                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reports false when the capture is null, compress fails, or any exception
                    // occurs.
                    onFinish(success)
                }, 1000)
            }
        }

        // 加载 URL
        webView.loadUrl(url)
    }
}
