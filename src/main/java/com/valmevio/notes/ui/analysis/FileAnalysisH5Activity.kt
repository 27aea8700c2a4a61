/*
 * Shows the progress of analysing one note file (a recording, picture or link) and streams the
 * generated text into an embedded web page. onCreate turns the NotesDraftsDto extra into a
 * FileAnalysisBean, sets up the step labels and the AgentWeb WebView, shows a shimmer skeleton and
 * asks NoteViewModel to start the analysis. When the view model emits StartAnalysis with a task
 * id, the activity collects FileAnalysisManager's flow for that task. Upload and save events
 * refresh the step indicators, content chunks are escaped and pushed to the page through JsCaller,
 * and success opens the note detail after three seconds. Failure shows a toast, posts
 * SaveDraftsEvent and closes the page, and the stored taskId lets onDestroy clean up the task.
 */
package com.valmevio.notes.ui.analysis

import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.gyf.immersionbar.ImmersionBar
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.event.SaveDraftsEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDraftsDto
import com.valmevio.notes.ui.NoteDetailPreloadV2Activity
import com.valmevio.notes.weiget.WebLayout
import com.facebook.shimmer.Shimmer
import com.valmevio.notes.weiget.swipebacklib.BaseSwipeActivity

import app.binding.FileAnalysisBinding2
import app.crypto.EncryptKeyStore
import app.fileanalysis.AnalysisEvent
import app.fileanalysis.AnalysisStep
import app.fileanalysis.FileAnalysisManager
import app.intent.NoteIntent
import app.ui.state.NoteState
import app.util.gone
import app.util.setDrawableLeft
import app.util.visible
import app.viewmodel.NoteViewModel

import kotlinx.coroutines.launch

import com.just.agentweb.WebViewClient
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient

import app.webbridge.AppLog
import app.webbridge.JsCaller

class FileAnalysisH5Activity : BaseSwipeActivity() {
    companion object {
        const val KEY_BEAN = "bean"
        const val KEY_FROM = "from"
        const val FROM_ANALYSIS = 1

        /**
         * Puts the draft and a source flag in the intent; initIntent reads the draft back with
         * getSerializableExtra. from defaults to 0, and only FROM_ANALYSIS (1) changes the error
         * toast text in updateDraftsAndClosePage.
         */
        fun start(context: Context, bean: NotesDraftsDto, from: Int = 0) {
            val intent = Intent(context, FileAnalysisH5Activity::class.java).apply {
                putExtra(KEY_BEAN, bean)
                putExtra(KEY_FROM, from)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FileAnalysisBinding2
    /**
     * Set in initIntent only when the extra is a NotesDraftsDto, then replaced by the beans
     * carried in Uploaded and Saved events; updateProgress derives every step state from it.
     */
    private lateinit var bean: FileAnalysisBean
    private lateinit var webView: WebView
    lateinit var mAgentWeb: AgentWeb
    private val viewModel = NoteViewModel()
    /**
     * Collects the escaped chunks in arrival order, the same text sent to the page.
     */
    private var showText = StringBuilder()
    /**
     * Holds the pending delayed jump to the note detail so onDestroy can remove it from the view's
     * queue.
     */
    private var openDetailRunnable: Runnable? = null
    /**
     * Stays empty until showStartAnalysis runs; onDestroy passes it to FileAnalysisManager.cleanUp
     * either way.
     */
    private var taskId = ""
    private var from = 0


    /**
     * Sends page console output to AppLog; returning true marks each message as handled.
     */
    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage?): Boolean {
            consoleMessage?.let {
                AppLog.d("ZT5-WebViewConsole", "message: ${it.message()} \nsource: ${it.sourceId()} \nline: ${it.lineNumber()}")
            }
            return true
        }
    }

    /**
     * Most callbacks only log; onPageFinished is the one place app info is pushed into the page.
     */
    private val mWebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The cast assumes the WebView's parent is a TwinklingRefreshLayout; any other parent
            // throws ClassCastException here.
            val refreshLayout = mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
            // go("") can fire page callbacks before initWebView assigns webView, so the lateinit
            // is checked first. The encryption key is sent only to URLs that JsCaller accepts as
            // note pages.
            if (this@FileAnalysisH5Activity::webView.isInitialized && JsCaller.isNotePage(url)) {
                JsCaller.setAppInfo(webView,EncryptKeyStore.getEncryptKey())
            }
            AppLog.w(TAG, "onPageFinished:" + refreshLayout)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLog.i(
                TAG, "BaseWebActivity onPageStarted"
            )
        }

        // This overload receives the failing request; the one with an error code and URL below
        // also only logs.
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            AppLog.e(
                TAG, "onReceivedError:" + error
            )
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLog.e(
                TAG, "onReceivedHttpError:"
            )
        }

        // Logs the handler and error, then leaves the decision to the base client.
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            AppLog.e(TAG, "onReceivedSslError:" + handler + "," + error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            AppLog.e(TAG, "onReceivedError:" + errorCode + "," + description + "," + failingUrl)
        }


    }

    /**
     * Called on every stream chunk and on error; stopping an already stopped shimmer and hiding a
     * gone view just repeat the same end state.
     */
    private fun hideSkeleton() {
        binding.llContent.shimmerViewContainer.stopShimmer()
        binding.llShimmerRoot.gone()
    }

    /**
     * A missing extra closes the page at once; onCreate then stops on isFinishing. The draft is
     * copied into a new bean with a null second argument.
     */
    private fun initIntent() {
        if (!intent.hasExtra(KEY_BEAN)) {
            finish()
            return
        }
        intent.getSerializableExtra(KEY_BEAN)?.apply {
            if(this is NotesDraftsDto){
                from = intent.getIntExtra(KEY_FROM, 0)
                AppLog.w(TAG,"temp:"+this)
                bean = FileAnalysisBean()
                bean.copyFrom(this, null)
                AppLog.w(TAG,"bean:"+bean)
            }
        }
    }

    /**
     * The alpha highlight runs a 1.5 s cycle. It must be set before showSkeleton calls
     * startShimmer, which the order in onCreate ensures.
     */
    private fun initShimmer() {
        val shimmer = Shimmer.AlphaHighlightBuilder()
            .setBaseAlpha(0.5f)
            .setDuration(1500)
            .setDropoff(0.5f)
            .setIntensity(0.55f)
            .build()

        binding.llContent.shimmerViewContainer.setShimmer(shimmer)

    }


    /**
     * noteType selects the icons and texts for the upload and analysis steps. Any other type shows
     * a toast and finishes before the WebView is built, and onCreate's isFinishing check stops the
     * rest of setup.
     */
    private fun initView() {
        // 1 = recording, 2 = picture, 3 = link
        when (bean.noteType) {
            1 -> {
                binding.tvFileUpload.setDrawableLeft(R.drawable.icon_record_upload)
                binding.tvFileAnalysis.setDrawableLeft(R.drawable.icon_record_analysis)

                binding.tvFileUpload.text = getString(R.string.record_upload)
                binding.tvFileAnalysis.text = getString(R.string.record_analysis)
                binding.tvAnalysisExplain.text = getString(R.string.pic_analysis_explain)
            }
            2 -> {
                binding.tvFileUpload.setDrawableLeft(R.drawable.icon_pic_upload)
                binding.tvFileAnalysis.setDrawableLeft(R.drawable.icon_pic_analysis)

                binding.tvFileUpload.text = getString(R.string.pic_upload)
                binding.tvFileAnalysis.text = getString(R.string.pic_analysis)
                binding.tvAnalysisExplain.text = getString(R.string.pic_analysis_explain)
            }
            3 -> {
                binding.tvFileUpload.setDrawableLeft(R.drawable.icon_link_upload)
                binding.tvFileAnalysis.setDrawableLeft(R.drawable.icon_link_analysis)

                binding.tvFileUpload.text = getString(R.string.link_upload)
                binding.tvFileAnalysis.text = getString(R.string.link_analysis)
                binding.tvAnalysisExplain.text = getString(R.string.link_analysis_explain)
            }

            else -> {
                showToast("不支持的笔记类型")
                finish()
                return
            }
        }
        // The WebView is created only for supported types. updateProgress then sets the starting
        // step states from the incoming bean.
        initWebView()
        updateProgress()
    }

    /**
     * Builds AgentWeb inside llWeb with strict security and a custom error page, using an empty
     * start URL. After the settings are applied, the real page is loaded with loadUrl at the end.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        // WebView 远程调试（true 开启 / false 关闭）
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                binding.llWeb, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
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
                    AppLog.d(
                        "ZT5-AgentWeb", "=======onConsoleMessage:" + consoleMessage?.message()
                                + " (Line " + consoleMessage?.lineNumber() + " of " + consoleMessage?.sourceId() + ")"
                    )
                    return super.onConsoleMessage(consoleMessage)
                }
            })
            .createAgentWeb()
            .ready()
            .go("")
        // Cached here because the page client and JsCaller calls use this field.
        webView = mAgentWeb.webCreator.webView
        //解决refresh和webView手势冲突
        val refreshLayout = mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
        refreshLayout.setEnableOverScroll(false)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadmore(false)

         // 设置默认值，设置app信息
        mAgentWeb.webCreator.webView.settings.userAgentString = WebSettings.getDefaultUserAgent(this) + "; app_version=1.19.1; platform=android"
        // JavaScript must be on for JsCaller to set app info and stream text into the page.
        mAgentWeb.webCreator.webView.settings.javaScriptEnabled = true
        mAgentWeb.webCreator.webView.overScrollMode = WebView.OVER_SCROLL_NEVER
        mAgentWeb.webCreator.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))
        // These two calls replace the colour set just above, so the WebView ends up transparent
        // and the layout behind it shows through.
        webView.setBackgroundResource(0)
        webView.setBackgroundColor(0x00000000)
        // File access is allowed, but pages loaded from file URLs may not read other files or
        // reach other origins.
        mAgentWeb.webCreator.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        // Loaded last so the page starts with the user agent and settings above already in place.
        webView.loadUrl(JsCaller.getFileAnalysisUrl())
    }

    /**
     * Collects the view model's shared flow in the activity's scope; only StartAnalysis is handled
     * and all other states are ignored.
     */
    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                AppLog.w(TAG, "observeState-state:" + state)
                when (state) {
                    is NoteState.StartAnalysis -> showStartAnalysis(state.taskId)
                    else -> {}
                }
            }
        }
    }

    /**
     * Used by initImmersionBar so the status bar shows the content behind it.
     */
    override fun barColor(): Int {
        return R.color.transparent
    }

    /**
     * Every close path, whether error, success or a direct finish, posts RefreshListEvent(3, id)
     * once the bean has a note id; the id is converted with toInt.
     */
    override fun finish() {
        super.finish()
        bean.noteId?.let {
            EventBus.getDefault().post(RefreshListEvent(3, it.toInt()))
        }

    }
    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .statusBarDarkFont(true).navigationBarColor(R.color.color_grey_04).statusBarColor(barColor()).init()
    }

    /**
     * Order matters. The binding must exist before initIntent and initView, and the shimmer is
     * configured before it is shown. The collector is launched before startAnalysis sends the
     * intent.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen awake during a long analysis; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = FileAnalysisBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        initIntent()
        initView()
        if (isFinishing) return
        initShimmer()
        observeState()
        showSkeleton()
        startAnalysis()
    }

    private fun showSkeleton() {
        binding.llShimmerRoot.visible()
        binding.llContent.shimmerViewContainer.startShimmer()
    }

    /**
     * Removes a pending detail jump so no activity starts after destruction, then frees the task's
     * resources in FileAnalysisManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        openDetailRunnable?.let { binding.root.removeCallbacks(it) }
        openDetailRunnable = null
        FileAnalysisManager.cleanUp(taskId)
    }

    /**
     * Sends the current bean to the view model; the task id comes back through uiShareFlow and
     * reaches showStartAnalysis.
     */
    private fun startAnalysis() {
        viewModel.sendUiIntent(NoteIntent.StartAnalysis(bean))
    }

    /**
     * repeatOnLifecycle(CREATED) collects the task flow until the activity is destroyed. If
     * getFlow returns null, nothing is collected and the page stays on the skeleton.
     */
    fun showStartAnalysis(taskId: String) {
        this.taskId = taskId
        AppLog.w(TAG, "showStartAnalysis")
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                AppLog.w(TAG, "showStartAnalysis-FileAnalysisManager.getFlow(taskId):" + FileAnalysisManager.getFlow(taskId))
                FileAnalysisManager.getFlow(taskId)?.collect { state ->
                    AppLog.w(TAG, "showStartAnalysis-FileAnalysisManager state:" + state)
                    // PreprocessDone needs no UI change; every other event type updates the steps,
                    // the page or the activity's lifetime.
                    when (state) {
                        is AnalysisEvent.PreprocessDone -> {

                        }

                        is AnalysisEvent.ContentChunkEvent -> showFileAnalysisStream(state.bean)

                        is AnalysisEvent.Uploaded -> showUploadSuccess(state.bean)
                        is AnalysisEvent.Saved -> showAddNote(state.bean)

                        is AnalysisEvent.Analyzed -> showFileAnalysisSuccess(state.bean)

                        is AnalysisEvent.Failed -> showError(state.step, state.errorMsg)

                    }
                }
            }
        }
    }

    /**
     * The failing step is only logged; every failure ends in the same close path.
     */
    fun showError(step: AnalysisStep, errorMsg: String) {
        AppLog.w(TAG, "showError:$step,$errorMsg")
        updateDraftsAndClosePage(errorMsg)
    }

    /**
     * Example: errorMsg "Upload failed" with from = 1 shows "Upload failed,请稍后重试"; with from = 0
     * the message is shown unchanged. SaveDraftsEvent carries from, and finish may also post
     * RefreshListEvent.
     */
    private fun updateDraftsAndClosePage(errorMsg: String) {
        AppLog.w(TAG,"updateDraftsAndClosePage:"+errorMsg)
        var tempMsg = errorMsg
        if (from == FROM_ANALYSIS) {
            tempMsg = "$errorMsg,请稍后重试"
        }
        showToast(tempMsg)
        EventBus.getDefault().post(SaveDraftsEvent(from))
        hideSkeleton()
        finish()
    }

    /**
     * Takes the saved bean, which may now carry a note id, so updateProgress can enable both the
     * upload and analysis steps.
     */
    fun showAddNote(bean: FileAnalysisBean) {
        this.bean = bean
        updateProgress()
    }

    /**
     * Takes the uploaded bean, whose file key or note id moves the progress forward.
     */
    fun showUploadSuccess(bean: FileAnalysisBean) {
        this.bean = bean
        updateProgress()
    }

    /**
     * Each chunk enables the AI note step, which updateProgress leaves disabled, and hides the
     * skeleton. Newlines become a backslash plus n so the chunk fits in a JavaScript string: "a",
     * newline, "b" (3 chars) becomes a\nb (4 chars).
     */
    fun showFileAnalysisStream(bean: GptAnswerStreamBean) {
        binding.tvAiNote.isEnabled=true
        hideSkeleton()
        val localText = bean.text.replace("\n","\\n")
        showText.append(localText)
        AppLog.w(TAG, "showTextAnalysisStream-TEXT:" + bean.text)
        AppLog.w(TAG, "showTextAnalysisStream-ALL-TEXT:" + localText)

        // Uses the cached webView, so chunks are expected only after initWebView has run.
        JsCaller.streamText(webView, localText)
    }

    /**
     * Posts the jump on the root view with a 3000 ms delay. The runnable clears the stored
     * reference, opens the detail page with mode 1 only if a note id exists, and finishes either
     * way.
     */
    fun showFileAnalysisSuccess(bean: FileAnalysisBean) {
        AppLog.w(TAG, "showTextAnalysisStreamComplete:" + bean.noteId)
        val runnable = Runnable {
            openDetailRunnable = null
            bean.noteId?.let {
                NoteDetailPreloadV2Activity.start(this, it.toString(), 1)
            }
            finish()
        }
        openDetailRunnable = runnable
        binding.root.postDelayed(runnable, 3000)
    }

    /**
     * There are three states. A note id enables the upload and analysis steps. Otherwise, a link
     * with a non-empty original path, or any bean with a non-empty file key, enables only the
     * upload step; everything else is disabled. Example: noteType 3, oriFilePath "x" and no note
     * id give upload only. The AI note step always stays disabled here.
     */
    private fun updateProgress() {
        if (this.bean.noteId != null) {
            binding.tvFileUpload.isEnabled = true
            binding.ivArrow1.isEnabled = true

            binding.tvFileAnalysis.isEnabled = true
            binding.ivArrow2.isEnabled = true

            binding.tvAiNote.isEnabled = false
        } else if ((this.bean.noteType == 3 && this.bean.oriFilePath!=null && !this.bean.oriFilePath.isNullOrEmpty())||
            (!this.bean.fileKey.isNullOrEmpty())) {
            binding.tvFileUpload.isEnabled = true
            binding.ivArrow1.isEnabled = true

            binding.tvFileAnalysis.isEnabled = false
            binding.ivArrow2.isEnabled = false

            binding.tvAiNote.isEnabled = false
        } else {
            binding.tvFileUpload.isEnabled = false
            binding.ivArrow1.isEnabled = false

            binding.tvFileAnalysis.isEnabled = false
            binding.ivArrow2.isEnabled = false

            binding.tvAiNote.isEnabled = false
        }
    }
}
