/*
 * Shows a shared note page inside an AgentWeb-built WebView, reading the page URL from the
 * launching intent. onCreate must run its steps in order: the URL is read first, then the web view
 * is created and an H5Bridge is registered as the page's "webkit" object, then the bridge
 * callbacks are wired, and only then is the URL loaded. Page scripts drive the screen through
 * those callbacks, which hide the loading view, show the error view, open an image viewer or open
 * an original-content screen. The activity stays subscribed to the default EventBus from create to
 * destroy so a RefreshPageEvent can reload the page. A result with request code 1009 shares a
 * saved file through the system share sheet.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.event.RefreshPageEvent
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.StopPlayingEvent
import com.valmevio.notes.ui.wudong.PhotoViewActivity
import com.valmevio.notes.weiget.WebLayout

import java.io.File

import app.binding.NoteShareBinding
import app.crypto.EncryptKeyStore
import app.webbridge.FileUtil
import app.viewmodel.NoteIntentViewModel
import app.ui.state.NoteUiState

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.setOnSingleClickListener
import app.util.visible

import app.webbridge.AppLog
import app.webbridge.FileShareUtils
import app.webbridge.H5Bridge
import app.webbridge.JsCaller
import app.webbridge.ClipboardUtil

/**
 * 笔记分享查看：使用 AgentWeb 加载页面。
 */
class NoteSharelActivity : BaseActivity() {
    private lateinit var binding: NoteShareBinding
    lateinit var mAgentWeb: AgentWeb
    lateinit var webView: WebView
    private lateinit var webKit: H5Bridge
    private val viewModel = NoteIntentViewModel()
    private var url = ""

    companion object {
        const val KEY_URL = "url"

        /**
         * Puts the URL under KEY_URL, which is where initIntentData reads it back.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, NoteSharelActivity::class.java).apply {
                putExtra(KEY_URL, url)
            }
            context.startActivity(intent)
        }
    }

    override fun barColor(): Int = R.color.color_ct2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteShareBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // webKit is only assigned in initWebView, so initListener must come after it or the
        // lateinit access throws.
        initIntentData()
        initWebView()
        initListener()
        loadUrl()
        observeState()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Guards against an unassigned lateinit, which throws UninitializedPropertyAccessException
        // if onCreate stopped before initWebView.
        if (::webView.isInitialized) {
            clearWebView()
        }
        super.onDestroy()
    }

    private fun initIntentData() {
        // finish() only schedules closing the screen, so the rest of onCreate still runs after
        // this return.
        if (!intent.hasExtra(KEY_URL)) {
            showToast("分享链接为空")
            finish()
            return
        }
        // An extra that is present but holds null still leaves url as an empty string rather than
        // null.
        url = intent.getStringExtra(KEY_URL) ?: ""
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        // Builds a new bean that keeps only noteType and originContent and sets the title to "原文".
        // A null bean from the page still produces a bean, with null fields.
        webKit.openOriContentListener = { noteBean ->
            AppLog.e(TAG, "openOriContentListener:$noteBean")
            val newBean = NotesBeanNetwork(
                noteType = noteBean?.noteType,
                title = "原文",
                originContent = noteBean?.originContent
            )
            openOriContentPage(newBean)
        }
        // Bridge methods are called on WebView's JavaScript thread rather than the main thread, so
        // UI work is posted to the root view.
        webKit.onLoadListener = {
            binding.root.post {
                hideLoading()
            }
        }
        webKit.onErrorListener = {
            binding.root.post {
                hideLoading()
                binding.inError.clError.visible()
            }
        }
        webKit.loadCompleteListener = { }
        webKit.shareImageListener = { }
        webKit.markdownDoubleClickListener = { }
        // Each time the page reports that playback has started, a StopPlayingEvent is broadcast on
        // the default EventBus.
        webKit.startPlayingListener = {
            EventBus.getDefault().post(StopPlayingEvent())
        }

        webKit.imageClickListener = { imgUrl, showOrigin -> PhotoViewActivity.start(this, imgUrl, showOrigin) }
        webKit.backlogClickistener = { _, _, _ -> }
    }

    private fun initWebView() {
        //调试
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false

        // Fills binding.llWeb with match-parent size (-1, -1), uses a custom error layout, and
        // asks the user before links open other apps. The real page is loaded later by loadUrl.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.view_web_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .setWebChromeClient(object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    AppLog.d("ZT5-AgentWeb",
                        "=======onConsoleMessage:${consoleMessage?.message()} (Line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()})",)
                    return super.onConsoleMessage(consoleMessage)
                }
            })
            .createAgentWeb()
            .ready()
            .go("")
        webView = mAgentWeb.webCreator.webView
        // When WebLayout wraps the WebView in a TwinklingRefreshLayout, its overscroll,
        // pull-to-refresh and load-more are all switched off, so the page scrolls like a plain web
        // view.
        if (webView.parent is TwinklingRefreshLayout) {
            (webView.parent as TwinklingRefreshLayout).let {
                it.setEnableOverScroll(false)
                it.setEnableRefresh(false)
                it.setEnableLoadmore(false)
            }
        }
        // Appends the app version and platform to the default user agent so the server can
        // recognise requests from this app.
        webView.settings.userAgentString = "${WebSettings.getDefaultUserAgent(this)}; app_version=1.19.1; platform=android"
        webView.settings.javaScriptEnabled = true
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))
        webView.setBackgroundResource(0)

        webKit = H5Bridge(this)
        // Page scripts reach the bridge as window.webkit. Those calls fire the listeners set in
        // initListener.
        mAgentWeb.jsInterfaceHolder.addJavaObject("webkit", webKit)
    }


    /**
     * Stops loading and detaches the chrome client, then pauses every video and audio element
     * before the WebView is destroyed.
     */
    private fun clearWebView() {
        webView.stopLoading()
        webView.setWebChromeClient(null)
        webView.evaluateJavascript("(function() {   var videos = document.getElementsByTagName('video');   for(var i=0; i<videos.length; i++) { videos[i].pause(); }   var audios = document.getElementsByTagName('audio');   for(var i=0; i<audios.length; i++) { audios[i].pause(); }})();", null)
        webView.destroy()
    }

    /*页面刷新*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPageEvent(event: RefreshPageEvent) {
        AppLog.w(TAG, "onRefreshPageEvent:${::webView.isInitialized}")
        // The subscription is registered before initWebView runs, so an event can arrive while
        // webView is still unassigned.
        if (::webView.isInitialized) {
            webView.reload()
        }
    }

    /**
     * Only delegates to the default behaviour.
     */
    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }
    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLog.i("Info", "BaseWebActivity onPageStarted")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The parent is looked up again on every finished page and is used only for the log
            // line below.
            val webLayout = mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
            // The key goes only to the share pages' own host, not to a page they navigate to.
            if (::webView.isInitialized && Uri.parse(url ?: "").host == Uri.parse(ClipboardUtil.SHARE_URL).host) {
                // The encryption key from EncryptKeyStore reaches the page through JsCaller only
                // after the page has finished loading.
                JsCaller.setAppInfo(webView, EncryptKeyStore.getEncryptKey())
            }
            AppLog.w(TAG, "onPageFinished:$webLayout")
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")

        // --- 接收分享操作的结果 ---
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            // 1. 从 data 中获取 UX 返回的信息
            var isSave = false
            // The extras are read only when data is non-null. Otherwise isSave stays false and
            // nothing is shared.
            var filePath: String? = null
            data?.let {
                isSave = it.getBooleanExtra("KEY_IS_SAVE", false)
                filePath = it.getStringExtra("KEY_FILE_PATH")
            }

            // 2. 只有当保存成功，且 filePath 文件确实存在，才进行分享步骤
            if (isSave && FileUtil.isFileExists(filePath)) {
                // This is reached only when the result reported a save and FileUtil.isFileExists
                // accepted the path.
                FileShareUtils.shareImageToSystem(this, filePath!!)
            }

            // Existence is checked again here with java.io.File, so the log shows the file's state
            // on its own.
            AppLog.w(TAG, "onActivityResult-ISAVE:$isSave,filePath:$filePath,exist:${filePath?.let { File(it).exists() } ?: false}")


        }

    }

    private fun loadUrl() {
        // Loads into the WebView that initWebView created, so this call has to come after it.
        webView.loadUrl(url)
    }

    private fun observeState() {
        // Collection runs in coroutineScope for as long as that scope is active.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                if (state is NoteUiState.ShowAddNote) {

                }
            }
        }
    }

    private fun openOriContentPage(noteBean: NotesBeanNetwork?) {
        // 打开原文内容页
        AppLog.w(TAG, "openOriContentPage:${noteBean?.noteType},${noteBean?.originContent?.contains("<span")}")
        // A null bean opens nothing. For example, noteType 1 with content containing "<span" opens
        // NoteOriTextWebActivity, while noteType 2 with the same content opens
        // NoteOriTextActivity.
        noteBean?.run {
            if (this.noteType == 1 && this.originContent?.contains("<span") == true) {
                NoteOriTextWebActivity.start(this@NoteSharelActivity, this)
                return
            }
            NoteOriTextActivity.start(this@NoteSharelActivity, noteBean)
        }

    }

}
