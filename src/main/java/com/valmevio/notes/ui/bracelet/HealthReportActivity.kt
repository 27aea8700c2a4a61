/*
 * Shows a health report that is built by an H5 page inside an AgentWeb WebView, or a measuring
 * animation while the report is still being generated. onCreate wires views, the WebView and the
 * H5Bridge, then asks the view model for the latest report; each ShowHealthReport state goes to
 * handleHealthReportData. That method either requests generation, keeps polling every 10 s, or
 * stores the bean in mBean and reloads the page. When the page signals it has loaded, the bridge
 * listener sends mBean to the page through JsCaller. The polling flags, the animator and mBean are
 * shared state that onDestroy tears down.
 */
package com.valmevio.notes.ui.bracelet

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import app.binding.HealthReportBinding
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.bracelet.HealthReportBean
import com.valmevio.notes.bean.notes.bracelet.HealthReportH5Bean
import com.valmevio.notes.weiget.WebLayout
import app.intent.ReportIntent
import kotlinx.coroutines.launch
import app.ui.state.ReportState
import tracking.HomeEventTracker
import app.webbridge.AppLog
import app.webbridge.H5Bridge
import app.webbridge.JsCaller
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient.OpenOtherPageWays
import com.just.agentweb.WebChromeClient as WebChromeClientBase
import com.just.agentweb.AgentWebConfig as WebConfig
import com.just.agentweb.WebViewClient as WebViewClientBase
import androidx.core.content.ContextCompat
import logging.ErrorLogger as LogHelper
import app.util.gone
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.HealthReportViewModel

@Suppress("DEPRECATION", "unused", "UNREACHABLE_CODE")
class HealthReportActivity : BaseActivity() {
    companion object {
        private const val TAG = "HealthReportActivity"
    }

    private lateinit var binding: HealthReportBinding
    /**
     * A new view model is built with each activity instance; its uiShareFlow is collected in
     * observeState and its requests are sent through sendUiIntent.
     */
    private val viewModel: HealthReportViewModel = HealthReportViewModel()
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var webView: WebView
    /**
     * Assigned only in initWebView, and initListener sets its listeners, so initWebView must run
     * before initListener.
     */
    private lateinit var webKit: H5Bridge

    /**
     * Last report passed to showReportData; the load-complete listener converts it for the page,
     * sending an empty HealthReportH5Bean when it is null.
     */
    private var mBean: HealthReportBean? = null
    private var measureLineAnimator: ValueAnimator? = null
    /**
     * Line position captured after the first layout, used by stopMeasureLineAnimation to put the
     * line back where it started.
     */
    private var initialLineY: Float = 0f

    private val pollingHandler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds both before the first poll and between later polls.
     */
    private val pollingInterval: Long = 10000L
    private var pollingRunnable: Runnable? = null
    /**
     * Guards startPolling so only one self-reposting runnable exists at a time; stopPolling clears
     * it.
     */
    private var isPolling = false

    override fun barColor(): Int = R.color.color_grey_05

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HealthReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: initWebView creates webKit, which initListener dereferences, and
        // fetchHealthReport runs last so its result finds the views and observer ready.
        initView()
        initWebView()
        initListener()
        observeState()
        fetchHealthReport()
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        binding.ivShare.setOnSingleClickListener {
                HomeEventTracker.trackHealthReportShareClick()
            startActivity(Intent(this, HealthReportShareActivity::class.java))
        }
        // Posted onto the main looper queue so the view changes in showMeasureView run on the UI
        // thread, whichever thread the bridge calls back on.
        webKit.generateHealthReportListener = {
            binding.root.post(
                {
                    showMeasureView()
                }
            )
        }
        // H5 加载完成 打开报告
        webKit.loadCompleteListener = {
            AppLog.warn(TAG, "loadCompleteListener:${Gson().toJson(mBean)}")
            JsCaller.openHealthReport(webView, mBean?.toH5Bean(true) ?: HealthReportH5Bean())
        }
    }

    private fun initView() {
        // Posted so the line's y is read after layout; reading it directly in onCreate would give
        // the unmeasured value.
        binding.vMeasureLine.post(this::recordInitialLineY)
    }

    private fun fetchHealthReport() {
        // An absent token is sent as an empty string; the answer comes back as
        // ReportState.ShowHealthReport through observeState.
        viewModel.sendUiIntent(ReportIntent.GetRecentDateDetail(LoginInfo.authToken ?: ""))
    }

    /**
     * A null bean counts as dataStatus 0 and generateStatus 0, so it starts generation. Examples:
     * (0, 0) generates, (0, 1) or (1, 1) keeps polling, (1, 0) shows the report with sharing, (2,
     * 2) shows it without sharing.
     */
    fun handleHealthReportData(bean: HealthReportBean?) {
        val dataStatus = bean?.dataStatus ?: 0
        val generateStatus = bean?.generateStatus ?: 0
        when {
            (dataStatus == 0 && generateStatus != 1) -> {
                startGenerateReport()
            }
            // Generation in progress: each poll result re-enters this method, and startPolling
            // returns early when a poll chain is already running.
            generateStatus == 1 -> {
                startMeasureLineAnimation()
                startPolling()
            }
            else -> {
                // Any finished state ends the animation and the poll chain before the report page
                // is loaded.
                stopMeasureLineAnimation()
                stopPolling()
                showReportData(bean)
            }
        }
    }

    /**
     * 启动生成报告，并显示更新动画
     */
    fun startGenerateReport() {
        // The animation starts at once and the generate request goes out; polling starts 3 s
        // later, and its first request fires a further 10 s later, so the first status check comes
        // about 13 s after this call.
        startMeasureLineAnimation()
        viewModel.sendUiIntent(ReportIntent.GenerateReport(LoginInfo.authToken ?: ""))
        // 3秒后开始轮询
        binding.root.postDelayed({
            // Skips polling when the activity was destroyed during the 3 s delay, since onDestroy
            // has already stopped polling and would not stop it again.
            if (!isDestroyed) {
                startPolling()
            }
        }, 3000)
    }

    /**
     * 生成中 开始轮询
     */
    private fun startPolling() {
        // A second call while polling is a no-op, which keeps repeated generateStatus == 1 results
        // from stacking extra request chains.
        if (isPolling) {
            return
        }
        isPolling = true
        // The runnable reposts itself after each request, so the chain only ends when stopPolling
        // removes the pending post.
        pollingRunnable = object : Runnable {
            override fun run() {
                viewModel.sendUiIntent(ReportIntent.GetRecentDateDetail(LoginInfo.authToken ?: ""))
                pollingHandler.postDelayed(this, pollingInterval)
            }
        }
        // 10s 后首次请求，之后每 10s 轮询一次
        pollingHandler.postDelayed(pollingRunnable!!, pollingInterval)
    }

    /**
     * 停止轮询
     */
    private fun stopPolling() {
        isPolling = false
        // Removing the pending callback ends the chain, because run only reposts while it
        // executes.
        pollingRunnable?.let { pollingHandler.removeCallbacks(it) }
        pollingRunnable = null
    }

    private fun showReportData(bean: HealthReportBean?) {
        // The share button is offered only when dataStatus is exactly 1; any other value, or a
        // null bean, hides it.
        if (bean?.dataStatus == 1) {
            binding.ivShare.visible()
        } else {
            binding.ivShare.gone()
        }
        binding.clMeasure.gone()
        binding.llWeb.visible()
        // Stored before loadUrl so the load-complete listener finds this bean when the reloaded
        // page reports it is ready.
        mBean = bean
        loadUrl()
        AppLog.warn(TAG, "showReportData:${Gson().toJson(mBean)}")
    }

    private fun loadUrl() {
        // Guards against calls arriving before initWebView has assigned the view.
        if (this::webView.isInitialized) {
            webView.loadUrl(JsCaller.getNoteHealthReport())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Web contents debugging and AgentWeb debug output are both turned off before the view is
        // built.
        WebView.setWebContentsDebuggingEnabled(false)
        WebConfig.DEBUG = false
        mAgentWeb =
                AgentWeb.with(this)
                        .setAgentWebParent(
                                binding.llWeb,
                                LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT
                                )
                        )
                        .closeIndicator()
                        .setWebChromeClient(mWebChromeClient)
                        .setWebViewClient(mWebViewClient)
                        .setMainFrameErrorView(R.layout.view_web_error_page, -1)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .setWebLayout(
                                WebLayout(this) // 配置自定义的WebLayout。
                        )
                        .setOpenOtherPageWays(OpenOtherPageWays.ASK) // 打开其他应用时，弹窗咨询用户是否前往其他应用
                        .interceptUnkownUrl() // 拦截找不到相关页面的Url
                        .setWebChromeClient(
                                object : WebChromeClientBase() {
                                    // Forwards page console output, with its line and source, to
                                    // the app log.
                                    override fun onConsoleMessage(
                                            consoleMessage: ConsoleMessage?
                                    ): Boolean {
                                        AppLog.debug(
                                                TAG,
                                                "WebView Console: ${consoleMessage?.message()} (Line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()})"
                                        )
                                        return super.onConsoleMessage(consoleMessage)
                                    }

                                    // Logs the page title.
                                    override fun onReceivedTitle(view: WebView?, title: String?) {
                                        super.onReceivedTitle(view, title)
                                        LogHelper.logConcat("WebView Title: ", title, TAG)
                                    }
                                }
                        )
                        .createAgentWeb()
                        .ready()
                        .go("")

        // 获取 WebView
        webView = mAgentWeb.webCreator.webView

        (webView.parent as TwinklingRefreshLayout).setEnableOverScroll(false)
        (webView.parent as TwinklingRefreshLayout).setEnableRefresh(false)
        (webView.parent as TwinklingRefreshLayout).setEnableLoadmore(false)

        val settings: WebSettings = webView.settings
        // The page can read the app version and platform from the user agent suffix.
        settings.userAgentString =
                (WebSettings.getDefaultUserAgent(this) + "; app_version=1.19.1; platform=android")
        // Needed for the report page's script and for the bridge registered below.
        settings.javaScriptEnabled = true
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.requestFocus(View.FOCUS_DOWN)

        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))
        webView.setBackgroundResource(0)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        webKit = H5Bridge(this)
        // The bridge is exposed to page script under the name webkit; its callbacks drive the
        // generate and load-complete listeners.
        mAgentWeb.jsInterfaceHolder.addJavaObject("webkit", webKit)
        // Kept invisible, still holding its layout space, until showReportData makes it visible or
        // showMeasureView hides it.
        binding.llWeb.invisible()
    }

    /**
     * WebChromeClient 子类 - 记录页面标题
     */
    private val mWebChromeClient = object : WebChromeClientBase() {

        // Logs each page title the WebView reports.
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            LogHelper.logConcat("WebView Title: ", title, TAG)
        }
    }

    /**
     * WebViewClient 子类 - 简化的页面生命周期管理
     */
    private val mWebViewClient: WebViewClientBase =
            object : WebViewClientBase() {

                // Logs each page start and finish for tracing the report load.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    AppLog.info(TAG, "WebView onPageStarted: $url")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    AppLog.info(TAG, "WebView onPageFinished: $url")
                }

                override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                ): Boolean {
                    // Leaves URL handling to the AgentWeb base client.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

    private fun observeState() {
        // Toast2 shows its message and ShowHealthReport feeds the status decision; every other
        // state is ignored.
        getCoroutineScope().launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is ReportState.Toast2 -> showToast(state.msg)
                    is ReportState.ShowHealthReport -> handleHealthReportData(state.bean)
                    is ReportState.GenerateSuccess -> {}
                    else -> {}
                }
            }
        }
    }

    private fun recordInitialLineY() {
        initialLineY = binding.vMeasureLine.y
    }

    private fun startMeasureLineAnimation() {
        // Returns early while an animator is already running, so repeated poll results do not
        // restart the motion.
        if (measureLineAnimator != null && measureLineAnimator!!.isRunning) return
        // Posted so the icon and line have been measured before their sizes and positions are
        // read.
        binding.vMeasureLine.post(this::createMeasureLineAnimator)
    }

    private fun createMeasureLineAnimator() {
        val imageView = binding.ivMeasureIcon
        val lineView = binding.vMeasureLine

        // 定义动画的绝对垂直范围
        val imageTop = imageView.y
        val imageBottom = imageTop + imageView.height
        val lineHeight = lineView.height

        // Range runs 5 dp inside the icon. Example: density 3, icon y 100, height 200, line height
        // 6 gives start 115 and end 300 - 15 - 6 = 279.
        val animationStartY = imageTop + dpToPx(5)
        val animationEndY = imageBottom - dpToPx(5) - lineHeight

        // 创建动画，实现先向下再向上的往复运动
        val measureLineAnimator = ValueAnimator.ofFloat(animationStartY, animationEndY, animationStartY).apply {
           // Values go start, end, start, so each 2 s cycle moves down and back; RESTART is
           // seamless because the first and last values match.
           duration = 2000 // 2秒一个往复
            repeatCount = ValueAnimator.INFINITE // 无限重复
            repeatMode = ValueAnimator.RESTART //从头开始重复
            addUpdateListener { animation ->
                lineView.y = animation.animatedValue as Float
            }
        }
        // The local shadows the field; storing it here lets stopMeasureLineAnimation cancel it
        // later.
        this.measureLineAnimator = measureLineAnimator
        // 启动动画
        measureLineAnimator.start()
    }

    private fun stopMeasureLineAnimation() {
        // Cancelled and cleared so the next startMeasureLineAnimation builds a fresh animator from
        // current view sizes.
        measureLineAnimator?.let { if (it.isRunning) it.cancel() }
        measureLineAnimator = null
        // 恢复辅助线 Y 轴位置
        binding.vMeasureLine.y = initialLineY
    }

    private fun showMeasureView() {
        // Swaps the web page for the measuring panel, then restarts generation with its animation
        // and delayed polling.
        binding.llWeb.gone()
        binding.clMeasure.visible()
        AppLog.warn(TAG, "clMeasure:${binding.clMeasure.visibility == View.VISIBLE},${binding.clMeasure.height},${binding.clMeasure.width}")
        startGenerateReport()
    }

    private fun dpToPx(dp: Int): Float {
        // Example: 5 dp at density 2.75 gives 13.75 px.
        return dp * resources.displayMetrics.density
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops animation and polling before the WebView is destroyed, so no pending request or
        // update outlives the activity.
        stopMeasureLineAnimation()
        stopPolling()
        clearWebView()
    }

    private fun clearWebView() {
        if (this::webView.isInitialized) {
            webView.stopLoading()
            // Pauses every video and audio element on the page through script, then destroys the
            // view; guarded because the view may never have been assigned.
            webView.webChromeClient = null
            // 暂停所有音视频
            webView.evaluateJavascript(
                "(function() { " +
                        "  var videos = document.getElementsByTagName('video'); " +
                        "  for(var i=0; i<videos.length; i++) { videos[i].pause(); } " +
                        "  var audios = document.getElementsByTagName('audio'); " +
                        "  for(var i=0; i<audios.length; i++) { audios[i].pause(); }" +
                        "})();", null
            )
            webView.destroy()
        }
    }
}
