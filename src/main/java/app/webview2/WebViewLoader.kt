/*
 * Creates a fresh WebView for one note, registers an H5Bridge on it, and turns the bridge's page
 * callbacks into EventBus posts tagged with the note id. load() runs its steps in a fixed order:
 * create the view, register the bridge as "webkit", mark the note as loading, attach the
 * listeners, resolve the URL, set the WebViewClient, then call loadUrl. LoadStatusCache holds each
 * note's state, which starts at 0 and changes to 1 or -1 only through the bridge listeners. The
 * status events are posted sticky, so subscribers that register later still receive the latest
 * one.
 */
package app.webview2

import android.os.Debug
import android.os.SystemClock
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.event.DoubleClickEvent
import com.valmevio.notes.bean.event.JsErrorEvent
import com.valmevio.notes.bean.event.JsLoadingEvent
import com.valmevio.notes.bean.event.JsOnLoadEvent
import com.valmevio.notes.bean.event.OpenOriContentEvent
import com.valmevio.notes.bean.event.ShareNoteEvent
import com.valmevio.notes.bean.notes.BacklogClickEvent
import com.valmevio.notes.bean.notes.ImageClickEvent
import com.valmevio.notes.bean.notes.NoteEditEvent
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.StopPlayingEvent
import com.valmevio.notes.weiget.SafeWebView
import org.greenrobot.eventbus.EventBus
import app.webbridge.AppLog
import app.webbridge.H5Bridge
import app.webbridge.ImageUtil
import app.webbridge.JsCaller
import app.webbridge.LoadStatusCache
import app.webview2.WebViewPreloadManager2 as WebViewPreloadManagerV2

/**
 * 职责：
 * 1. 创建新 WebView
 * 2. 注入 JS 接口
 * 3. 设置回调
 * 4. 加载内容
 */
class WebViewLoader(
    private val noteId: String,
    private val network: NotesDetailBeanNetwork,
    private val startTime: Long,
    private val listenerStartTime: Long,
) {

    /**
     * Returns as soon as loadUrl has been called, while the page is still loading; the result
     * arrives later through the listeners. Each call builds a new view and a new bridge, so two
     * calls for the same note give two views that write to the same cache entry.
     */
    fun load(): SafeWebView {
        val stepStartTime = SystemClock.elapsedRealtime()
        val context = WebViewPreloadManagerV2.appContext
        val webView = WebViewPreloadManagerV2.createWebView(context)
        AppLog.d(WebViewPreloadManagerV2.TAG, "Step2 - 创建 WebView id:$noteId 耗时: ${SystemClock.elapsedRealtime() - stepStartTime} ms,${SystemClock.elapsedRealtime()}")
        val stepStartTime3 = SystemClock.elapsedRealtime()

        // The interface is added before loadUrl, because Android exposes a JavaScript interface to
        // a page only on a page load that happens after it is added.
        val jsInterface = H5Bridge(MyApplication.getInstance())
        webView.addJavascriptInterface(jsInterface, "webkit")

        // 设置回调（异步状态更新）
        EventBus.getDefault().postSticky(JsLoadingEvent(noteId))
        // 0 = 加载中，1 = 已加载，-1 = 加载失败
        LoadStatusCache.put(noteId, 0)

        // The cache and the sticky loading event are set before any listener exists or any page
        // loads, so later callbacks can only overwrite them. s is the caller's listenerStartTime,
        // so the callback logs measure time from that moment, not from the start of load().
        val s = listenerStartTime
        jsInterface.onLoadListener = {
            AppLog.w(WebViewPreloadManagerV2.TAG, "onLoadListener耗时id:${noteId}: ${SystemClock.elapsedRealtime() - s} ms")

            EventBus.getDefault().postSticky(JsOnLoadEvent(noteId))
            LoadStatusCache.put(noteId, 1)
        }

        // A page-side error sets the status to -1, and nothing in this loader sets it back to 0.
        jsInterface.onErrorListener = {
            AppLog.w(WebViewPreloadManagerV2.TAG, "onErrorListener耗时id:${noteId}: ${SystemClock.elapsedRealtime() - s} ms,${noteId}")
            EventBus.getDefault().postSticky(JsErrorEvent(noteId))
            LoadStatusCache.put(noteId, -1)
        }

        val s2 = listenerStartTime
        // The captured webView receives the note's detail data only after the page reports that
        // all its resources have loaded.
        jsInterface.loadCompleteListener = {
            AppLog.w(WebViewPreloadManagerV2.TAG, "loadCompleteListener耗时id:${noteId}: ${SystemClock.elapsedRealtime() - s2} ms,${noteId}")
            // 所有资源加载完成，调用 detail 接口
            JsCaller.openDetail(webView, network)
        }

        // The payload may be null; the safe calls then pass null originContent and noteType, and
        // the title is fixed. The post is not sticky, so only current subscribers receive it.
        jsInterface.openOriContentListener = { it ->
            AppLog.e(WebViewPreloadManagerV2.TAG, "openOriContentListener id:${noteId}:$it")
            //执行打开原文
            val convertedNetwork = NotesBeanNetwork(
                originContent = it?.originContent,  // 避免空引用
                noteType = it?.noteType,          // 安全赋值
                title = "原文"
            )
            EventBus.getDefault().post(OpenOriContentEvent(noteId, convertedNetwork))
        }
        jsInterface.shareImageListener = { it ->
            AppLog.e(WebViewPreloadManagerV2.TAG, "shareImageListener id:${noteId}:$it")
            EventBus.getDefault().post(ShareNoteEvent(noteId, ImageUtil.buildUrl(it)))
        }
        jsInterface.markdownDoubleClickListener = {
            AppLog.e(WebViewPreloadManagerV2.TAG, "markdownDoubleClickListener id:${noteId}:$noteId")
            EventBus.getDefault().post(DoubleClickEvent(noteId))
        }
        // StopPlayingEvent carries no note id, so subscribers cannot tell which note started
        // playing.
        jsInterface.startPlayingListener = {
            EventBus.getDefault().post(StopPlayingEvent())
        }
        jsInterface.imageClickListener = { imageUrl, recite ->
            EventBus.getDefault().post(ImageClickEvent(noteId, imageUrl, recite))
        }
        jsInterface.backlogClickistener = { keyId, noteIds, title ->
            EventBus.getDefault().post(BacklogClickEvent(noteId, keyId, noteIds, title))
        }
        // The lambda's noteId parameter shadows the field, so this.noteId is the loader's note and
        // the second argument is the id sent by the page. The two ids may differ.
        jsInterface.editorEditListener = { noteId, title, content ->
            EventBus.getDefault().post(NoteEditEvent(this.noteId, noteId, title, content))
        }

        AppLog.d(WebViewPreloadManagerV2.TAG, "Step3 - 注入 JS 接口耗时 id:$noteId: ${SystemClock.elapsedRealtime() - stepStartTime3} ms")
        val stepStartTime4 = SystemClock.elapsedRealtime()
        // 获取 URL
        val url = WebViewPreloadManagerV2.getUrlForNote(network)
        AppLog.d(WebViewPreloadManagerV2.TAG, "Step4 - 获取 URL 耗时 id:$noteId:  ${SystemClock.elapsedRealtime() - stepStartTime4} ms")
        AppLog.d(WebViewPreloadManagerV2.TAG, "Loading URL for note $noteId: ${url.take(50)}...")

        // 设置 WebViewClient
        val stepStartTime5 = SystemClock.elapsedRealtime()
        // Assigning the client here replaces any client the view already had.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                AppLog.d(WebViewPreloadManagerV2.TAG, "onPageFinished id:${noteId} for $url----耗时: ${SystemClock.elapsedRealtime() - s} ms")

                // 获取当前进程内存使用情况
                val memInfo = Debug.MemoryInfo()
                // Integer division truncates the result; for example, a totalPss of 153,700 KB
                // logs as 150 MB.
                Debug.getMemoryInfo(memInfo)

                // totalPss 表示总的物理内存使用（KB单位），转换为MB
                val totalMemoryMB = memInfo.totalPss / 1024

                AppLog.e("ZT5--", "Memory after page load: $totalMemoryMB MB")
            }

            // Only calls super, so a failed resource never changes LoadStatusCache; only the
            // bridge's onErrorListener sets -1.
            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }
        }
        AppLog.d(WebViewPreloadManagerV2.TAG, "Step5 - 设置 WebViewClient id:${noteId} 耗时: ${SystemClock.elapsedRealtime() - stepStartTime5} ms")

        // 加载内容
        val stepStartTime6 = SystemClock.elapsedRealtime()
        webView.loadUrl(url)
        AppLog.d(WebViewPreloadManagerV2.TAG, "Step6 - 调用 loadUrl() id:${noteId} 耗时: ${SystemClock.elapsedRealtime() - stepStartTime6} ms")
        // Measured from startTime, so the total also covers the time spent before load() was
        // called.
        val totalTime = SystemClock.elapsedRealtime() - startTime
        AppLog.d(WebViewPreloadManagerV2.TAG, "loadWebViewForNote id:$noteId 总耗时: $totalTime ms")
        return webView
    }
}
