/*
 * Keeps up to ten note WebViews preloaded in a shared cache keyed by sourceId, so a note detail
 * page can open without building its page first. cacheWebView takes the head of the note list,
 * evicts entries whose ids dropped out of the eligible visible set, and launches one coroutine per
 * note that keeps a fresh entry or starts a load. getWebView serves a single note on demand by the
 * same rules. Both paths share loadingStates under mutex, so concurrent requests for one id await
 * the same Deferred. loadWebViewForNote fetches the note detail, then builds the page on the main
 * thread through WebViewLoader.
 */
package app.webview2

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.NotesDto
import com.valmevio.notes.weiget.SafeWebView
import notes.cache.NoteDetailManager
import notes.cache.WebViewCache
import logging.ErrorLogger
import app.util.removeFromParentIfNeeded
import app.webbridge.AppLog
import app.webbridge.JsCaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object WebViewPreloadManager2 {
    const val TAG = "ZT5-"+"WebViewPreloadManager"
    lateinit var appContext: Context
    val webViewCache = WebViewCache(10)
    /**
     * In-flight loads per sourceId. Entries are added and removed only under mutex, so a second
     * request for the same id joins the running Deferred instead of building another WebView.
     */
    private val loadingStates = mutableMapOf<String, Deferred<SafeWebView?>>()
    private val mutex = Mutex()
    /**
     * Eligible ids from the previous cacheWebView call; they are used only to work out which
     * entries the next call evicts.
     */
    private var visibleNoteIds = setOf<String>() // 记录当前可见笔记
    /**
     * SupervisorJob keeps one failed preload from cancelling the other preloads started on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // 更新可见范围并预加载
    fun cacheWebView(notes: List<NotesDto>, isPreloadEnabled: Boolean) {
            // The list is trimmed before the preload flag is checked, so the log line reports the
            // trimmed size even when preloading is off.
            val visibleNotes = notes.take(5) // 只取前5条可见笔记

        AppLog.d(TAG, "updateVisibleRange for ${visibleNotes.size} notes")

        // 未开启预加载时不处理
        if (!isPreloadEnabled) {
            return
        }
        if (visibleNotes.isEmpty()) return

        // 有 noteId 或本地草稿带 uuid，且状态不为 0、2 的笔记才纳入可见集合
        val shouldPreloadNotes = visibleNotes.filter { note ->
            when {
                note.noteId != null -> true
                note.local == 1 && note.draftsBean?.uuid != null -> true
                else -> false
            }.let { shouldInclude ->
                // 如果是上面条件之一，还需要排除状态为 0,2 的情况
                shouldInclude && (note.status != 0 && note.status != 2)
            }
        }

        // 记录新的可见ID
        val newVisibleIds = shouldPreloadNotes.map { it.sourceId }.toSet()

        // 找出需要移除的ID（旧的ID中不在新可见范围内的ID）
        val idsToRemove = visibleNoteIds.filterNot { it in newVisibleIds }

        // 移除不再可见笔记的WebView
        idsToRemove.forEach { noteId ->
            AppLog.d(TAG, "updateVisibleRange 删除的 note: $noteId        remove")
            webViewCache.remove(noteId)
        }

        // 预加载新的可见笔记
        val startTimeLong = SystemClock.elapsedRealtime()
        // This loop covers every trimmed note, not just the filtered ones, so a note excluded
        // above can still be loaded and cached without being recorded in visibleNoteIds.
        visibleNotes.forEach { note ->
            val noteId = note.sourceId

            scope.launch {
                try {
                    // 检查缓存是否有效
                    val cacheValid = webViewCache.get(noteId)?.let { cached ->
                        when {
                            cached.webView.isDestroyed -> {
                                AppLog.d(TAG, "WebView 已销毁，重新加载: $noteId         remove")
                                webViewCache.remove(noteId)
                                false
                            }

                            // A null updateTimeInterval counts as 0, so such an entry is never
                            // stale. A stale entry is left in place here and is replaced by the
                            // put below.
                            cached.updateTime < (note.updateTimeInterval?.toLong() ?: 0L) -> {
                                AppLog.d(TAG, "WebView 版本过旧，重新加载: $noteId           remove")
                                false
                            }

                            else -> {
                                AppLog.v(TAG, "数据已缓存且最新: $noteId")
                                true
                            }
                        }
                    } ?: false

                    if (!cacheValid) {
                        AppLog.v(TAG, "loadWebView-before: ${noteId}, ${SystemClock.elapsedRealtime()-startTimeLong}")
                        // 智能加载：复用正在进行的加载
                        val loadingTask = mutex.withLock {
                            // The lookup and the insertion both happen inside the lock, so two
                            // coroutines cannot both miss and each start a load. The async runs on
                            // IO as a child of this launch.
                            loadingStates[noteId] ?: async(Dispatchers.IO) { loadWebViewForNote(noteId) }.also {
                                loadingStates[noteId] = it
                            }
                        }
                        AppLog.v(TAG, "loadWebView-after: ${noteId}, ${SystemClock.elapsedRealtime()- startTimeLong}")

                        // If no detail is found, the load task is not awaited here and nothing is
                        // cached. The finally block still clears the loading entry.
                        NoteDetailManager.getNoteDetail(noteId)?.let { noteDetail ->
                            loadingTask.await()?.let { webView ->
                                if (!webView.isDestroyed) {
                                    webViewCache.put(noteId, CachedWebView(
                                        webView = webView,
                                        updateTime = noteDetail.updateTimeInterval?.toLong() ?: 0L,
                                    ))
                                    AppLog.d(TAG, "WebView loaded and cached for note: $noteId")
                                } else {
                                    AppLog.e(TAG, "加载完成但 WebView 已销毁: $noteId")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.e(TAG, "加载 WebView 出错: ${noteId}:${e.message}")
                } finally {
                    // This runs on success, failure and cancellation, so a later request always
                    // starts a fresh load rather than awaiting a finished task.
                    mutex.withLock {
                        loadingStates.remove(noteId)
                    }
                }
            }
        }

        // 更新可见笔记记录
        visibleNoteIds = newVisibleIds
    }

    /**
     * coroutineScope makes the async below a child, so this function returns only after that load
     * has completed.
     */
    suspend fun getWebView(sourceId: String): CachedWebView? = coroutineScope {
        AppLog.d(TAG, "Requesting WebView for note: $sourceId")

        // 1. 检查缓存
        val cached = webViewCache.getAndUpdate(sourceId)
        val cachedNote = NoteDetailManager.getNote(sourceId)
        // An entry is served only if it is present, not destroyed and not older than the stored
        // note. A missing note counts as time 0.
        if (cached?.webView != null && !cached.webView.isDestroyed && cached.updateTime >= (cachedNote?.updateTimeInterval ?: 0)) {
            return@coroutineScope cached
        }
        if(cached?.webView != null && cached.webView.isDestroyed){
            webViewCache.remove(sourceId)
            AppLog.e(TAG, "getWebView:webView isDestroyed    remove")
        }
        // This also runs when there is no entry but the note has a positive updateTimeInterval;
        // the remove then targets an absent key.
        if((cached?.updateTime ?: 0L) < (cachedNote?.updateTimeInterval ?: 0)){
            webViewCache.remove(sourceId)
            AppLog.e(TAG, "getWebView:webView 数据过旧")
        }

        // 2. 智能加载：复用正在加载的任务，统一锁管理
        val loadingTask = mutex.withLock {
            // No dispatcher is given, so the load starts on the caller's dispatcher;
            // loadWebViewForNote still switches to Main to build the page.
            loadingStates[sourceId] ?: async { loadWebViewForNote(sourceId) }.also {
                loadingStates[sourceId] = it
            }
        }

        try {
            // 在锁外执行耗时的 await 操作
            val webView = loadingTask.await() ?: return@coroutineScope null
            val newCachedNote = NoteDetailManager.getNoteDetail(sourceId)
            // The timestamp comes from the detail read after the load, not from the one used in
            // the check above.
            val cachedWebView = CachedWebView(webView, newCachedNote?.updateTimeInterval?.toLong()?:0L)
            webViewCache.put(sourceId, cachedWebView)

            // 确保从旧父容器移除
            webView.removeFromParentIfNeeded()

            cachedWebView
        } finally {
            // 清理状态
            mutex.withLock {
                loadingStates.remove(sourceId)
            }
        }
    }

    // 创建并配置 WebView
    fun createWebView(context: Context): SafeWebView {
        AppLog.d(TAG, "Creating new WebView instance")
        val webView = SafeWebView(context)
        AppLog.v(TAG, "Setting up WebView layout")
        webView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val settings = webView.settings
        AppLog.v(TAG, "Configuring WebSettings")
        // The app version and platform tag are appended to the system default user agent string.
        settings.userAgentString = WebSettings.getDefaultUserAgent(context) + "; app_version=1.19.1; platform=android"
        settings.javaScriptEnabled = true
        // File access is on, but scripts in file URLs are denied access to other file URLs and to
        // other origins.
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.domStorageEnabled = true
        AppLog.v(TAG, "Setting visual properties")
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.system_backgrounds_primary))
        webView.setBackgroundResource(0)
        webView.webChromeClient = ConsoleLogChromeClient()
        AppLog.d(TAG, "WebView creation completed")
        return webView
    }

    /**
     * The returned URL does not depend on noteDetail, which is used only in the log line.
     */
    fun getUrlForNote(noteDetail: NotesDetailBeanNetwork): String {
        val url = JsCaller.getNoteDetailUrl()
        AppLog.v(TAG, "Generated URL for note ${noteDetail.noteId}: ${url.take(50)}...")
        return url
    }

    // 加载 WebView
    private suspend fun loadWebViewForNote(sourceId: String): SafeWebView? {
        val startTime = SystemClock.elapsedRealtime()
        AppLog.d(TAG, "Loading WebView for note: $sourceId,$startTime")
        // Integer division truncates, so 157286400 bytes logs as 150 MB.
        val nativeHeapSize = Debug.getNativeHeapAllocatedSize() / (1024 * 1024) // 转换为MB
        AppLog.e("ZT5--" , "Native Heap Allocated: $nativeHeapSize MB")
        val activityManager = MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val maxHeapSizeInMB = activityManager.memoryClass
        AppLog.e("ZT5--" , "Max Heap Size: $maxHeapSizeInMB MB")
        val partStartTime = SystemClock.elapsedRealtime()
        val noteDetail =  NoteDetailManager.getNoteDetail(sourceId)
        // A note with no detail yields null, and neither caller caches anything for it.
        if (noteDetail == null) {
            return null
        }
        // ======== 添加耗时记录点1 ========
        AppLog.d(TAG, "Step1 - 获取笔记详情耗时id:${sourceId} : " +
                "${SystemClock.elapsedRealtime() - startTime} ms")

        // WebView construction and loading must run on the main thread, whichever dispatcher
        // started this load.
        return withContext(Dispatchers.Main){
            val webView = WebViewLoader(sourceId, noteDetail, startTime, partStartTime).load()
            // ======== 添加耗时记录点2 ========
            AppLog.d(TAG, "Step2 - WebView初始化耗时id:${sourceId} : " +
                    "${SystemClock.elapsedRealtime() - startTime} ms, " +
                    "${SystemClock.elapsedRealtime() - partStartTime} ms")
            webView
        }
    }

    // 清空所有缓存
    fun clear() {
        AppLog.d(TAG, "Clearing all cached WebViews      remove")
        webViewCache.clearAll()
        visibleNoteIds = emptySet()
        scope.launch {
            mutex.withLock {
                loadingStates.values.forEach {
                    if (!it.isCompleted && !it.isCancelled) it.cancel()
                }
                loadingStates.clear()
            }
        }
        AppLog.d(TAG, "Clear operation completed")
    }

    fun init(context: Context) {
        // Only the application context is kept, so this singleton holds no reference to an
        // activity.
        appContext = context.applicationContext
    }

    //重新loadData详情页面
    fun reloadWebView(noteId: String) {
        // Nothing happens unless a cached WebView exists and the database has a detail for the
        // note.
        getWebViewByCache(noteId)?.let { wb ->
            NoteDetailManager.getNoteDetailByDb(noteId)?.let {
                JsCaller.openDetail(wb, it)
            }
        }

    }

    //拿到WebView
    fun getWebViewByCache(noteId: String): WebView? {
        AppLog.d(TAG, "Requesting WebView for note: $noteId")

        // 1. 检查缓存
        webViewCache.get(noteId)?.let { cached ->

            return cached.webView
        }
        return null
    }

    /**
     * The cache entry is left untouched, so the detached WebView can be handed out again by
     * getWebView.
     */
    fun release(noteId: String, webView: WebView?) {
        //只解除与页面和容器的绑定，不销毁 WebView，以便继续缓存
        webView?.apply {
            try{
                // 1. 移除前端回调接口
                this.removeJavascriptInterface("webkit")

                // 2. 解绑触摸监听
                this.setOnTouchListener(null)

                // 3. 安全从父容器移除
                (parent as? ViewGroup)?.removeView(this) // 确保从视图树中移除
            }catch (e :Exception){
                ErrorLogger.logErrorAppendingMessage(e, StringBuilder("release error:"), TAG)
            }
        }
    }

    fun cacheWebViewIfEmpty(notes: List<NotesDto>) {
        // The preload flag is forced to true, so this preloads whenever the cache snapshot is
        // empty.
        if(cachedWebViewCount == 0){
            cacheWebView(notes, true)
        }
    }

    val cachedWebViewCount: Int
        get() = webViewCache.snapshot().size

    /**
     * An in-flight load for this id is not cancelled, and it can put the entry back when it
     * finishes.
     */
    fun remove(noteId : String){
        AppLog.d(TAG, "Explicit removal requested for note: $noteId       remove")
        webViewCache.remove(noteId)
        visibleNoteIds = visibleNoteIds - noteId  // 从可见集合中移除
        AppLog.d(TAG, "Removal completed. Current IDs: $visibleNoteIds")
    }
}
