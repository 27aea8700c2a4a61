/*
 * Keeps up to six preloaded note WebViews in a singleton LRU cache keyed by note id, so a note
 * page can load before it is shown. init must run first, because every view is built from the
 * stored application context. updateVisibleRange drives preloading: it drops entries for ids that
 * left the visible set, rebuilds entries older than the note's update time, and creates and loads
 * views for uncached notes. getWebView serves a cached view or builds one on demand. Every path
 * that takes an entry out of the cache ends in entryRemoved, which destroys that view, while
 * release only detaches a view.
 */
package app.webview2

import android.annotation.SuppressLint
import android.content.Context
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.NotesDto
import com.valmevio.notes.weiget.SafeWebView
import app.util.CommonUtils
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.JsCaller
import android.webkit.WebChromeClient as WebChromeClientBase
import logging.ErrorLogger

/**
 * WebView生命周期的中央管理器
 * 处理创建、缓存和复用来优化UI性能
 */
object WebViewPreloadManager {

    /**
     * Must be set by init before getWebView or updateVisibleRange read it to build views;
     * otherwise access throws UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var appContext: Context
    
    /**
     * 带有详细日志记录的LRU缓存
     * 最大容量：6个WebView实例
     */
    val cache = object : LruCache<Int, CachedWebView>(6) {
        // LruCache calls this on overflow eviction and evictAll (evicted true), and on remove or
        // when put replaces a key (evicted false), so each entry leaving the cache has its view
        // destroyed. A caller still holding a view from getWebView keeps a destroyed view once
        // that note is pushed out, for example by a seventh note being cached.
        override fun entryRemoved(evicted: Boolean, key: Int?, oldValue: CachedWebView?, newValue: CachedWebView?) {
            AppLog.d("ZT5-WebViewPreloadManager", "entryRemoved - key: $key, evicted: $evicted")
            super.entryRemoved(evicted, key, oldValue, newValue)
            AppLog.d("ZT5-WebViewPreloadManager", "Destroying WebView for key: $key")
            oldValue?.webView?.destroy()
            AppLog.d("ZT5-WebViewPreloadManager", "Current cache size after removal: ${size()}/6")
        }
    }

    /**
     * Ids that passed the filter on the last updateVisibleRange call, used to work out which notes
     * left the range; remove subtracts from it and clear empties it.
     */
    private var visibleNoteIds: Set<Int> = emptySet()

    /**
     * 为笔记生成便签详情URL
     * @param noteId 笔记的唯一标识符
     * @return 完整的笔记详情URL
     */
    private fun buildNoteUrl(noteId: Int?): String {
        // A null id returns an empty string without calling JsCaller.
        if (noteId == null) {
            AppLog.w("ZT5-WebViewPreloadManager", "Null noteId provided for URL generation")
            return ""
        }
        // A missing token is passed on as an empty string instead of stopping URL generation.
        val token = LoginInfo.getAuthToken() ?: ""
        val url = JsCaller.getNoteDetailUrl(token, noteId)
        AppLog.v("ZT5-WebViewPreloadManager", "Generated URL for note $noteId: ${url.take(50)}...")
        return url
    }
    
    /**
     * 初始化WebView管理器的应用程序上下文
     * @param context 应用程序上下文
     */
    fun init(context: Context) {
        AppLog.d("ZT5-WebViewPreloadManager", "Initializing with application context")
        // Keeping applicationContext rather than the given context stops this singleton from
        // holding an Activity.
        this.appContext = context.applicationContext
    }
    
    /**
     * 创建新的WebView实例并进行适当配置
     * @param context 上下文
     * @return 配置好的WebView
     */
    private fun createWebView(context: Context): SafeWebView {
        AppLog.d("ZT5-WebViewPreloadManager", "createWebView")
        return SafeWebView(context).apply {
            AppLog.v("ZT5-WebViewPreloadManager", "Setting up WebView layout")
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )

            // 隐藏滚动条
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            
            settings.apply {
                AppLog.v("ZT5-WebViewPreloadManager", "Configuring WebSettings")
                // Appends the app version and platform to the device's default user agent so pages
                // can tell this client apart.
                userAgentString = "${WebSettings.getDefaultUserAgent(context)}; app_version=1.19.1; platform=android"
                javaScriptEnabled = true
                setAllowFileAccess(true)
                @Suppress("DEPRECATION")
                setAllowFileAccessFromFileURLs(false)
                @Suppress("DEPRECATION")
                setAllowUniversalAccessFromFileURLs(false)
                domStorageEnabled = true
            }
            
            AppLog.v("ZT5-WebViewPreloadManager", "Setting visual properties")
            // 禁用橡皮筋滚动效果
            overScrollMode = View.OVER_SCROLL_NEVER
            
            // 设置背景色
            setBackgroundColor(ContextCompat.getColor(context, R.color.system_backgrounds_primary))
            setBackgroundResource(0) // 移除背景资源以避免干扰
            
            // Logs page console output the same way ConsoleLogChromeClient does, but under this
            // object's tag.
            webChromeClient = object : WebChromeClientBase() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    AppLog.d("ZT5-WebViewPreloadManager", "WebView console: ${consoleMessage?.message()}")
                    return super.onConsoleMessage(consoleMessage)
                }
            }
            
            AppLog.d("ZT5-WebViewPreloadManager", "WebView creation completed")
        }
    }

    /**
     * 根据noteId获取或创建WebView
     * 如果缓存的WebView存在则返回它，否则创建新的
     * @param noteId 要获取WebView的笔记ID
     * @return 给定笔记的WebView
     */
    fun getWebView(noteId: Int): WebView {
        AppLog.d("ZT5-WebViewPreloadManager", "getWebView requested for note: $noteId")
        
        // LruCache.get also marks the entry most recently used, shielding it from the next
        // eviction. A hit returns the existing view unchanged, with no reload, whatever its stored
        // time.
        if (cache[noteId]?.webView != null) {
            AppLog.v("ZT5-WebViewPreloadManager", "Preload skipped - already exists for note: $noteId")
            return cache[noteId]?.webView!!
        }

        AppLog.d("ZT5-WebViewPreloadManager", "Preloading WebView for note: $noteId")

        val webView = createWebView(appContext)
        val url = buildNoteUrl(noteId)

        AppLog.d("ZT5-WebViewPreloadManager", "Preloading URL: ${url.take(50)}...")

        webView.loadUrl(url)
        // The stamp is the current time from DateUtils, while updateVisibleRange stores the note's
        // own updateTimeInterval; its freshness check compares against whichever value was stored.
        val cachedWebView = CachedWebView(webView, DateUtils.getNowTimeInterval().toLong(),false)
        // If this is the seventh entry, the least recently used one is evicted and its view
        // destroyed in entryRemoved.
        cache.put(noteId, cachedWebView)

        AppLog.d("ZT5-WebViewPreloadManager", "Preload completed for note: $noteId")

        // 在返回WebView之前从父容器中移除
        CommonUtils.removeFromParentIfNeeded(webView)
        return webView
    }

    /**
     * 正确处理WebView的释放
     * @param noteId 与WebView关联的笔记ID
     * @param webView 要释放的WebView
     */
    fun release(noteId: Int?, webView: WebView?) {
        // Does not touch the cache or destroy the view; the view stays cached and is destroyed
        // only when its entry leaves the cache.
        if (webView == null) return

        try {
            // 清理javascript接口
            webView.removeJavascriptInterface("webkit")

            // 移除触摸监听器
            webView.setOnTouchListener(null)

            // 从父视图中移除
            (webView.parent as? ViewGroup)?.removeView(webView)

        } catch (e: Exception) {
            ErrorLogger.logError(e, StringBuilder("release error:"), "ZT5-WebViewPreloadManager")
        }
    }

    /**
     * 从缓存和可见笔记ID中移除指定笔记
     * @param noteId 要移除的笔记ID
     */
    fun remove(noteId: Int) {
        AppLog.d("ZT5-WebViewPreloadManager", "Explicit removal requested for note: $noteId")
        // Goes through entryRemoved, which destroys the view; an id that is not cached changes
        // nothing here.
        cache.remove(noteId)
        // Dropping the id here means the next updateVisibleRange will not count it among the ids
        // that left the range.
        visibleNoteIds = visibleNoteIds - noteId
        AppLog.d("ZT5-WebViewPreloadManager", "Removal completed. Current IDs: $visibleNoteIds")
    }

    /**
     * 释放所有资源
     */
    fun clear() {
        AppLog.d("ZT5-WebViewPreloadManager", "Clearing all cached WebViews")
        // evictAll hands each entry to entryRemoved, so every cached view is destroyed.
        cache.evictAll()
        visibleNoteIds = emptySet()
        AppLog.d("ZT5-WebViewPreloadManager", "Clear operation completed")
    }

    /**
     * 更新可视范围内的笔记，移除已回收笔记的WebView并预加载笔记
     * @param visibleNotes 可视范围内的笔记
     */
    fun updateVisibleRange(visibleNotes: List<NotesDto>) {
        AppLog.d("ZT5-WebViewPreloadManager", "updateVisibleRange - input notes count: ${visibleNotes.size}")

        // 仅保留有ID且status为1的笔记
        val newNoteIds = visibleNotes
            .asSequence()
            .filter { note ->
                val isValid = note.noteId != null && (note.status == 1)
                if (!isValid) AppLog.v("ZT5-WebViewPreloadManager", "Filtered out note - id: ${note.noteId}, status: ${note.status}")
                isValid
            }
            .map {
                AppLog.v("ZT5-WebViewPreloadManager", "Including note id: ${it.noteId}")
                // The filter above already excludes null ids, so this assertion holds for every
                // element that reaches the map.
                it.noteId!!
            }
            .toSet()

        AppLog.d("ZT5-WebViewPreloadManager", "New visible note IDs: $newNoteIds")
        AppLog.d("ZT5-WebViewPreloadManager", "Previous visible note IDs: $visibleNoteIds")

        // 移除回收的笔记
        val idsToRemove = visibleNoteIds.filter { !newNoteIds.contains(it) }
        // Example: previous ids {1,2,3} and new ids {2,3,4} give [1], so only note 1's entry is
        // removed below and its view destroyed.
        idsToRemove.forEach { noteId ->
            AppLog.d("ZT5-WebViewPreloadManager", "Marking for removal: $noteId")
        }

        // 从缓存中移除回收的笔记
        idsToRemove.forEach { noteId ->
            AppLog.d("ZT5-WebViewPreloadManager", "Removing WebView for note: $noteId")
            cache.remove(noteId)
        }

        // Runs after the removals so that freed slots are used before the LRU limit forces
        // evictions; visibleNoteIds is replaced only after this loop.
        visibleNotes.forEach { note ->
            note.noteId?.let { noteId ->
                cache[noteId]?.let { cached -> // 已缓存
                    if (cached.updateTime >= (note.updateTimeInterval?.toLong() ?: 0)) {
                        // An entry is fresh when its stored time is at least the note's time.
                        // Stored 1000 against a note at 1200 is stale and falls through to
                        // removal; a null note time counts as 0, so any non-negative stored time
                        // is fresh.
                        AppLog.v("ZT5-WebViewPreloadManager", "WebView already up-to-date for note: $noteId")
                        return@forEach
                    }
                    // 缓存过期
                    AppLog.d("ZT5-WebViewPreloadManager", "WebView for note: $noteId is outdated. Reloading...")
                    // Removal destroys the old view, and the check below then finds no entry and
                    // builds a replacement.
                    cache.remove(noteId)
                }

                if (cache[noteId] == null) { // 需要制作缓存
                    AppLog.d("ZT5-WebViewPreloadManager", "Creating new WebView for note: $noteId")

                    // The entry stores the note's updateTimeInterval (0 when null), which the
                    // freshness check above compares on the next call.
                    val webView = createWebView(appContext)
                    val url = buildNoteUrl(note.noteId)

                    AppLog.d("ZT5-WebViewPreloadManager", "Loading URL for note $noteId: ${url.take(50)}...")

                    webView.loadUrl(url)

                    // 即使不显示也可以预加载
                    cache.put(noteId, CachedWebView(webView, note.updateTimeInterval?.toLong() ?: 0, false))
                    // With more than six cacheable notes in the input, each put past six evicts
                    // and destroys the least recently used view, which can be one created earlier
                    // in this same loop.
                    AppLog.d("ZT5-WebViewPreloadManager", "Cached WebView for note $noteId, current size: ${cache.size()}")
                }
                else{
                    AppLog.v("ZT5-WebViewPreloadManager", "WebView already exists for note: $noteId")
                }
            } ?: run {
                AppLog.v("ZT5-WebViewPreloadManager", "Skipping note with null ID")
            }
        }

        // 更新可见笔记ID
        visibleNoteIds = newNoteIds
        AppLog.d("ZT5-WebViewPreloadManager", "Visible range update completed. Current IDs: $visibleNoteIds")
    }
}
