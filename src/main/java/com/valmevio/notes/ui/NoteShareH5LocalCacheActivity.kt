/*
 * Shows a note as a rendered web page, turns it into an image, and lets the user save that image
 * to the gallery or share it. onCreate reads the note id from the intent, looks up a cached
 * detail, builds the AgentWeb WebView with an H5Bridge exposed to the page, and asks the view
 * model for the note when the cache has none or its status is 0. The bridge callbacks then drive
 * the sequence: loadCompleteListener and the ShowNoteDetail state pass the note to the page,
 * onLoadListener requests a quick snapshot, and shareImageListener returns the image key that the
 * save and share buttons need. View-model results come back through uiShareFlow, and tapping the
 * web area or the skeleton closes the screen.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import notes.cache.NoteDetailManager
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient.OpenOtherPageWays
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.event.RefreshPageEvent
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.weiget.WebLayout
import app.binding.NoteShareH5Binding
import app.intent.ImageIntent
import java.io.File
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.state.ImageUiState
import app.webbridge.AppLog
import app.webbridge.FileShareUtils
import app.webbridge.H5Bridge
import app.webbridge.ImageUtil
import app.webbridge.JsCaller
import com.facebook.shimmer.Shimmer
import app.webbridge.FileUtil
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.NoteShareViewModel

class NoteShareH5LocalCacheActivity : BaseActivity() {
    lateinit var binding: NoteShareH5Binding
    lateinit var webView: WebView

    private val viewModel = NoteShareViewModel()
    lateinit var mAgentWeb: AgentWeb
    private var id: String = ""
    /**
     * Note detail read from the local cache, replaced by showNoteDetail when the view model
     * returns one; loadCompleteListener sends whichever value is current to the page.
     */
    private var bean: NotesDetailBeanNetwork? = null
    /**
     * Set once the bridge reports an image key, whether empty or not; until then the save and
     * share buttons ignore taps.
     */
    private var isFinished = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteShareH5Binding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initIntentData()
        bean = NoteDetailManager.getNoteDetailByDb(id)
        initShimmer()
        initWebView()
        // initListener must come after initWebView because it sets listeners on webKit, which
        // initWebView assigns; reading the lateinit field earlier would throw.
        initListener()
        observeState()
        showSkeleton()
        // Fetch the note when the cache has nothing or its status is 0; for example, a cached bean
        // with status 1 skips the request and relies on loadCompleteListener to send it to the
        // page.
        if (bean == null || (bean?.status == 0)) viewModel.sendUiIntent(
            ImageIntent.GetNoteByIdIntent(
                id
            )
        )
    }

    /**
     * EventBus calls this on the main thread; the isInitialized check avoids an exception if the
     * event arrives before initWebView has assigned webView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPageEvent(event: RefreshPageEvent) {
        AppLog.w(TAG, "onRefreshPageEvent")
        if (::webView.isInitialized) {
            webView.reload()
        }
    }

    private fun initIntentData() {
        if (!intent.hasExtra(KEY_ID)) {
            showToast("id为空")
            finish()
            return
        }
        // An extra that is present but null leaves id as an empty string.
        id = intent.getStringExtra(KEY_ID) ?: ""
    }

    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.view_web_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(OpenOtherPageWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .setWebChromeClient(object : WebChromeClient() {
                // Forwards page console output to AppLog with its line number and source, then
                // defers to the default handling.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    AppLog.d(
                        "ZT5-AgentWeb",
                        "=======onConsoleMessage:${consoleMessage?.message()} (Line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()})"
                    )
                    return super.onConsoleMessage(consoleMessage)
                }
            })
            .createAgentWeb()
            .ready()
            .go("")
        webView = mAgentWeb.webCreator.webView
        val parent = webView.parent
        // The cast expects the WebView's parent to be a TwinklingRefreshLayout and throws
        // ClassCastException otherwise; refresh, load-more and overscroll are switched off on that
        // layout.
        val webParent = parent as TwinklingRefreshLayout
        webParent.setEnableOverScroll(false)
        webParent.setEnableRefresh(false)
        webParent.setEnableLoadmore(false)
        webView.settings.javaScriptEnabled = true

        // 设置滚动条属性
        webView.isVerticalScrollBarEnabled = false  // 隐藏右侧滚动条
        webView.isHorizontalScrollBarEnabled = false  // 隐藏底部滚动条
        webView.overScrollMode = View.OVER_SCROLL_NEVER  // 禁用过度滚动效果

        // 设置背景色
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))
        webView.setBackgroundResource(0)

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true  // 允许缩小到适应屏幕
        settings.useWideViewPort = true  // 支持宽视图
        settings.builtInZoomControls = false  // 禁用内置缩放控件
        settings.displayZoomControls = false  // 隐藏缩放按钮
        webKit = H5Bridge(this)
        // Exposes the bridge to page scripts under the name webkit; its listeners are assigned
        // later, in initListener.
        mAgentWeb.jsInterfaceHolder.addJavaObject("webkit", webKit)
        AppLog.w(TAG, "        webView.loadUrl(JsCaller.getNoteDetailUrl())")
        webView.loadUrl(JsCaller.getNoteDetailUrl())
        // A single tap-up finishes the screen; onDoubleTap returning false leaves double taps
        // unhandled by this detector.
        val gd = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                finish()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                return false
            }
        })
        webView.setOnTouchListener { v, event -> handleWebTouch(gd, v, event) }
    }
    private lateinit var webKit: H5Bridge
    companion object {
        const val KEY_FILE_PATH = "KEY_FILE_PATH"
        const val KEY_ID = "id"
        const val KEY_IS_SAVE = "KEY_IS_SAVE"
        /**
         * Request code that onActivityResult checks before reading KEY_IS_SAVE and KEY_FILE_PATH
         * from the returned data.
         */
        const val RESULT_CODE_SHARE = 1009
        /**
         * Starts the screen for one note; the id goes under KEY_ID, which initIntentData requires.
         */
        fun start(
            context: Context, id: String
        ) {
            val intent = Intent(context, NoteShareH5LocalCacheActivity::class.java).apply {
                putExtra(KEY_ID, id)
            }
            context.startActivity(intent)
        }
        // Feeds touches to the gesture detector without consuming them
        private fun handleWebTouch(detector: GestureDetector, v: View, event: MotionEvent): Boolean {
            detector.onTouchEvent(event)
            return false
        }
    }
    /**
     * Lays content under a transparent status bar with dark icons; the navigation bar takes the
     * colour from barColor().
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(barColor())
            .statusBarColor(R.color.transparent)
            .init()
    }

    override fun barColor(): Int = R.color.color_ct2
    private fun initListener() {
        binding.llShimmerRoot.setOnSingleClickListener {
            finish()
        }
        binding.llWeb.setOnSingleClickListener {
            finish()
        }
        binding.llSave.setOnSingleClickListener {
            // Both buttons first wait for the bridge to report, then require a non-empty image
            // key; the key goes to the view model, and the result returns through observeState.
            if (!isFinished) return@setOnSingleClickListener
            if (imageFileKey.isEmpty()) return@setOnSingleClickListener showToast("图片生成失败,请退出重试")
            viewModel.sendUiIntent(ImageIntent.SaveImageToGalleryIntent(imageFileKey))
        }
        binding.llShare.setOnSingleClickListener {
            if (!isFinished) return@setOnSingleClickListener
            if (imageFileKey.isEmpty()) return@setOnSingleClickListener showToast("图片生成失败,请退出重试")
            viewModel.sendUiIntent(ImageIntent.DownloadImageIntent(imageFileKey))
        }
        // Only an error named QuickSnap hides the loading indicator; JsCaller holds this lambda,
        // so onDestroy sets it back to null.
        JsCaller.callErrorListener = {
            if (it == "QuickSnap") hideLoading()
        }
        webKit.loadCompleteListener = {
            AppLog.w(TAG, "loadCompleteListener:${bean?.noteId}")
            bean?.let {
                JsCaller.openDetail(webView, it)
            }
        }
        webKit.onLoadListener = {
            JsCaller.quickSnap(webView)
        }
        // Posting to the root view runs the UI work on the main thread whatever thread the bridge
        // calls from; a non-empty key is stored for save and share, and its image URL is loaded
        // into the same WebView in place of the note page.
        webKit.shareImageListener = {
            ErrorLogger.log("shareImageListener:", it, TAG)
            isFinished = true
            binding.root.post {
                hideSkeleton()
                if (it.isNotEmpty()) {
                    imageFileKey = it
                    webView.loadUrl(ImageUtil.buildUrl(imageFileKey))
                } else {
                    showToast("图片生成失败,请重试")
                }
            }
        }
    }

    /**
     * Key of the generated image; it stays empty until shareImageListener stores a non-empty
     * value.
     */
    private var imageFileKey = ""
    private fun observeState() {
        coroutineScope.launch {
            // Only the three result states are handled; any other state is ignored.
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is ImageUiState.ShowNoteDetail -> showNoteDetail(state.bean)
                    is ImageUiState.ShowSaveImageToGallery -> showSaveImageToGallery(state.isSuccess)
                    is ImageUiState.ShowDownloadImage -> showShareNote(
                        state.isSuccess,
                        state.filePath
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * Replaces the cached bean and sends the fetched note to the page; a null result leaves the
     * page as it is.
     */
    fun showNoteDetail(bean: NotesDetailBeanNetwork?) {
        AppLog.w(TAG, "showNoteDetail:${bean?.noteId}")
        this.bean = bean
        bean?.let {
            JsCaller.openDetail(webView, it)
        }
    }

    /**
     * Hides loading in both cases; only a successful save closes the screen.
     */
    fun showSaveImageToGallery(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showToast("保存成功")
            finish()
        } else showToast("保存失败")
    }

    fun showShareNote(
        isSuccess: Boolean,
        filePath: String,
    ) {
        hideLoading()
        // Shares only when the view model reports success and the file exists; finish() only
        // schedules closing, so this activity is still a usable context for shareImageToSystem.
        if (isSuccess && FileUtil.isFileExists(filePath)) {
            finish()
            FileShareUtils.shareImageToSystem(this, filePath)
        } else showToast("分享失败")
    }

    /**
     * The skeleton is shown from onCreate until shareImageListener hides it.
     */
    private fun showSkeleton() {
        binding.llShimmerRoot.visible()
        binding.llContent.shimmerViewContainer.startShimmer()
    }

    private fun initShimmer() {
        // Alpha-highlight shimmer with base alpha 0.5, a 1500 ms cycle, dropoff 0.5 and intensity
        // 0.55; it is set once before showSkeleton starts it.
        binding.llContent.shimmerViewContainer.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.5f)
            .apply {
                setDuration(1500)
                setDropoff(0.5f)
                setIntensity(0.55f)
            }.build())
    }

    fun hideSkeleton() {
        binding.llContent.shimmerViewContainer.stopShimmer()
        binding.llShimmerRoot.gone()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        val recordFile: String?
        if (requestCode == RESULT_CODE_SHARE && resultCode == RESULT_OK) {
            val isSave = data?.getBooleanExtra(KEY_IS_SAVE, false) ?: false
            recordFile = data?.getStringExtra(KEY_FILE_PATH)
            if (isSave && FileUtil.isFileExists(recordFile)) FileShareUtils.shareImageToSystem(
                this, recordFile!!
            )
            AppLog.w(
                TAG,
                "onActivityResult-ISAVE:$isSave,filePath:$recordFile,exist:${recordFile != null && File(recordFile).exists()}"
            )
        }
    }

    /**
     * Passed to the builder; the title callback only defers to the default behaviour.
     */
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }
    /**
     * Logs page start and finish; URL loading keeps AgentWeb's default decision.
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            ErrorLogger.log("onPageFinished:", url, TAG)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLog.i(TAG, "BaseWebActivity onPageStarted")
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onDestroy() {
        // clearWebView runs before the error listener is cleared and before super.onDestroy, while
        // the WebView still exists.
        clearWebView()
        JsCaller.callErrorListener = null
        super.onDestroy()
    }

    /**
     * Stops loading, detaches the chrome client and pauses every video and audio element through
     * injected script, then destroys the WebView; destroy comes last because the earlier calls
     * need a live WebView.
     */
    private fun clearWebView() {
        // 1. 停止加载
        webView.stopLoading()

        // 2. 清除 WebChromeClient
        webView.webChromeClient = null

        // 3. 暂停所有媒体播放
        webView.evaluateJavascript(
            "(function() {" +
                "   var videos = document.getElementsByTagName('video');" +
                "   for(var i=0; i<videos.length; i++) { videos[i].pause(); }" +
                "   var audios = document.getElementsByTagName('audio');" +
                "   for(var i=0; i<audios.length; i++) { audios[i].pause(); }" +
                "})();", null
        )

        // 4. 销毁 WebView
        webView.destroy()
    }
}
