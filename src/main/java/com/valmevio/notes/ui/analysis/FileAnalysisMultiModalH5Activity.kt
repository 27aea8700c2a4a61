/*
 * Hosts a web page that shows a file analysis as it streams in, with a local progress bar that
 * estimates time. onCreate reads a NotesDraftsDto from the intent and copies it into a
 * FileAnalysisBean. It then starts the analysis through NoteViewModel, and the StartAnalysis state
 * hands back a taskId. That taskId selects a FileAnalysisManager flow whose events push text
 * chunks into the WebView through JsCaller, change the timing estimate, or end the screen. The
 * screen ends either by opening the note detail after a delay or by saving drafts and finishing.
 * The progress coroutine and the pending detail runnable are both cancelled in onDestroy.
 */
package com.valmevio.notes.ui.analysis

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.event.SaveDraftsEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDraftsDto
import com.valmevio.notes.ui.NoteDetailPreloadV2Activity
import com.valmevio.notes.weiget.WebLayout
import com.valmevio.notes.weiget.swipebacklib.BaseSwipeActivity
import app.crypto.EncryptKeyStore
import app.fileanalysis.AnalysisEvent
import app.fileanalysis.AnalysisStep
import app.fileanalysis.FileAnalysisManager
import kotlin.math.min
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.intent.NoteIntent
import app.ui.state.NoteState
import app.webbridge.AppLog
import app.webbridge.JsCaller
import com.facebook.shimmer.Shimmer
import app.binding.FileAnalysisMultiModalBinding
import app.util.gone
import app.util.visible
import app.viewmodel.NoteViewModel

class FileAnalysisMultiModalH5Activity : BaseSwipeActivity() {

    lateinit var binding: FileAnalysisMultiModalBinding
    private var progressUpdateJob: Job? = null
    private lateinit var bean: FileAnalysisBean

    /**
     * Progress value (0–95) at which the current timing phase began; adjustProgressOnTimeChange
     * moves it up to the current progress.
     */
    private var baseProgress = 0

    /**
     * Estimated progress shown on the bar; the update loop stops once it reaches 95, and only
     * success sets the bar to 100.
     */
    var currentProgress = 0

    /**
     * Time since the phase started, counted in 100 ms ticks, not seconds.
     */
    private var elapsedTime = 0

    /**
     * Wall-clock millisecond timestamp that elapsedTime is measured from; reset whenever a new
     * phase starts.
     */
    private var progressUpdateStartTime: Long = 0

    //在阶段内的总耗时
    private var totalTime: Int = 10 * 60

    /**
     * Caller tag from the intent, forwarded unchanged in SaveDraftsEvent when the analysis fails.
     */
    private var from: Int = 0

    private val viewModel = NoteViewModel()

    private var noteNumber: String? = null

    private lateinit var webView: WebView
    lateinit var mAgentWeb: AgentWeb

    private var taskId: String = ""
    /**
     * Kept so onDestroy can remove the delayed jump to the detail screen if the activity goes away
     * first.
     */
    private var openDetailRunnable: Runnable? = null

    override fun barColor(): Int {
        return R.color.transparent
    }

    /**
     * Each finish posts RefreshListEvent(3, id) for the bean's noteId, so the list refreshes
     * whether the analysis succeeded or failed.
     */
    override fun finish() {
        super.finish()
        bean.noteId?.let {
            EventBus.getDefault().post(RefreshListEvent(3, it.toInt()))
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_grey_04)
            .statusBarColor(barColor())
            .init()
    }

    /**
     * The order matters: initIntent must set the lateinit bean before startAnalysis reads it, and
     * observeState launches its collector before the start intent is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FileAnalysisMultiModalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initIntent()
        initView()
        initShimmer()
        observeState()
        showSkeleton()
        startAnalysis()
        startProgressUpdate()
    }

    override fun onDestroy() {
        // Cancels the progress loop and drops the pending detail runnable, so neither touches
        // views or starts an activity after destruction.
        progressUpdateJob?.cancel()
        progressUpdateJob = null
        openDetailRunnable?.let { binding.root.removeCallbacks(it) }
        openDetailRunnable = null
        super.onDestroy()
    }

    /**
     * Starts a new timing phase from the current progress. The new time is scaled by the share of
     * the 0–95 range still left. For example, at currentProgress 38 with newRemainingTime 600, the
     * factor is 57/95 = 0.6, so totalTime becomes 360 ticks, and the bar runs from 38 to 95 over
     * that span.
     */
    private fun adjustProgressOnTimeChange(newRemainingTime: Int) {
        AppLog.w(TAG, "startProgressUpdate-adjustProgressOnTimeChange:$newRemainingTime")
        AppLog.w(
            TAG,
            "startProgressUpdate-时间调整: 当前进度=${baseProgress}/95 (${(baseProgress / 95f * 100).toInt()}%), 新剩余时间=${newRemainingTime}s, 计算后阶段时间=${totalTime}s"
        )
        baseProgress = currentProgress
        val timeMinus = (95 - baseProgress) / 95f
        AppLog.w(TAG, "adjustProgressOnTimeChange-$timeMinus-NEW-${(newRemainingTime * timeMinus).toInt()}")
        // coerceAtLeast(1) keeps totalTime positive even when progress is already at 95 and the
        // factor is zero.
        totalTime = (newRemainingTime * timeMinus).toInt().coerceAtLeast(1)   //剩余总耗时多少
        progressUpdateStartTime = System.currentTimeMillis() //当前的时间
        elapsedTime = 0
        AppLog.w(
            TAG,
            "时间调整: 当前进度=${baseProgress}/95 (${(baseProgress / 95f * 100).toInt()}%), 新剩余时间=${newRemainingTime}s, 计算后阶段时间=${totalTime}s"
        )
        // Restarting the loop resets the start time and elapsed count for the new phase.
        startProgressUpdate()
    }

    private fun hideSkeleton() {
        binding.llContent.shimmerViewContainer.stopShimmer()
        gone(binding.llShimmerRoot)
    }

    private fun initIntent() {
        if (intent.hasExtra(KEY_BEAN)) {
            // Only a NotesDraftsDto extra is accepted; the noteNumber extra is merged into the
            // bean by copyFrom.
            val temp = intent.getSerializableExtra(KEY_BEAN)
            if (temp == null || temp !is NotesDraftsDto) {
                return
            }
            noteNumber = intent.getStringExtra(KEY_NOTE_NUMBER)
            from = intent.getIntExtra(KEY_FROM, 0)
            AppLog.w(TAG, "temp:$temp")
            bean = FileAnalysisBean()
            bean.copyFrom(temp, noteNumber)
            AppLog.w(TAG, "bean:$bean")
            // The time budget depends on the note type, so it is set only once the bean exists.
            updateTime()
        } else {
            finish()
        }
    }

    private fun initShimmer() {
        val shimmer = Shimmer.AlphaHighlightBuilder()
            .setBaseAlpha(0.5f)
            .setDuration(1500)
            .setDropoff(0.5f)
            .setIntensity(0.55f)
            .build()
        binding.llContent.shimmerViewContainer.setShimmer(shimmer)
    }

    private fun initView() {
        initWebView()
    }

    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)

        AgentWebConfig.DEBUG = false

        // AgentWeb creates the WebView inside binding.llWeb with STRICT_CHECK security and an
        // error page. go("") loads nothing useful; the real page is loaded at the end of
        // initWebView.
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
                    AppLog.d("ZT5-AgentWeb", "=======onConsoleMessage:${consoleMessage?.message()} (Line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()})")
                    return super.onConsoleMessage(consoleMessage)
                }
            })
            .createAgentWeb()
            .ready()
            .go("")

        webView = mAgentWeb.webCreator.webView
        // The cast requires the WebView's parent to be a TwinklingRefreshLayout; otherwise it
        // throws ClassCastException. Refresh and load-more are turned off so the page does not
        // bounce or trigger them.
        val twinklingRefreshLayout = webView.parent as TwinklingRefreshLayout
        twinklingRefreshLayout.setEnableOverScroll(false)   // 启用或禁用越过刷新.
        twinklingRefreshLayout.setEnableRefresh(false)   // 是否启用下拉刷新功能
        twinklingRefreshLayout.setEnableLoadmore(false)  // 是否启用加载更多功能
        // Adds app version and platform tokens to the default user agent so the page can identify
        // the host app.
        webView.settings.userAgentString = WebSettings.getDefaultUserAgent(this) + "; app_version=1.19.1; platform=android"
        webView.settings.javaScriptEnabled = true
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary));
        webView.setBackgroundResource(0);
        // Of the three background calls, this last one wins, leaving the WebView transparent.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        webView.loadUrl(JsCaller.getFileAnalysisUrl())
    }

    /**
     * 监听viewModel的state变化来更新ui
     */
    private fun observeState() {
        // Only StartAnalysis is handled here; every other state is ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                AppLog.w(TAG, "observeState-state:$state")
                when (state) {
                    is NoteState.StartAnalysis -> {
                        showStartAnalysis(state.taskId)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    fun showAddNote(bean: FileAnalysisBean) {
        this.bean = bean
    }

    /**
     * Any failure step ends the screen the same way: drafts are saved and the page closes.
     */
    fun showError(step: AnalysisStep, errorMsg: String) {
        AppLog.w(TAG, "showError:$step,$errorMsg")
        updateDraftsAndClosePage(errorMsg)
    }


    /**
     * Dispatches on the chunk's type string. "-1" shows a toast and returns before the when block.
     * Types "1" and "2" are text, "3" is a status line and "4" is a new time value.
     */
    fun showFileAnalysisStream(bean: GptAnswerStreamBean) {
        AppLog.w(TAG, "showFileAnalysisStream:$bean")
        if (bean.type == "-1") {
            val text = getString(R.string.analysis_fail)
            showToast(text)
            return
        }
        when (bean.type) {
            "1", "2" -> {
                // Hidden on every text chunk; only the first call has a visible effect.
                hideSkeleton()
                // Newlines are turned into the two characters backslash and n before being passed
                // to JsCaller.streamText. showText keeps the full escaped transcript.
                val text = bean.text.replace("\n", "\\n")
                showText.append(text)
                AppLog.w(TAG, "showTextAnalysisStream-TEXT:${bean.text}")
                AppLog.w(TAG, "showTextAnalysisStream-ALL-TEXT:$text")
                JsCaller.streamText(webView, text)
            }

            "-1" -> {
                val str = getString(R.string.analysis_fail)
                showToast(str)
                finish()
            }

            "3" -> {
                if (bean.text.isNotEmpty()) {
                    binding.tvStatus.text = bean.text
                }
            }

            "4" -> {
                // The text is parsed as an integer and divided by 100. For example, "60000" gives
                // 600 ticks. Non-numeric, zero or negative text keeps the current totalTime, and a
                // phase restarts only when the value differs.
                val timeMins = bean.text.toIntOrNull()
                var tempTotalTime = totalTime
                if (timeMins != null && timeMins > 0) {
                    tempTotalTime = timeMins / 100
                }
                if (tempTotalTime != totalTime) {
                    adjustProgressOnTimeChange(tempTotalTime)
                }
            }
        }
    }

    /**
     * Stops the estimate and fills the bar to 100. After 3000 ms it opens the detail screen (when
     * noteId is non-null) and finishes either way.
     */
    fun showFileAnalysisSuccess(bean: FileAnalysisBean) {
        progressUpdateJob?.cancel()
        progressUpdateJob = null
        binding.progressBar.progress = 100
        AppLog.w(TAG, "showTextAnalysisStreamComplete:${bean.noteId}")
        val runnable = Runnable {
            openDetailRunnable = null
            bean.noteId?.let { NoteDetailPreloadV2Activity.start(this, it.toInt().toString(), 1) }
            finish()
        }
        openDetailRunnable = runnable
        // Posted on the root view, so removeCallbacks in onDestroy can cancel it.
        binding.root.postDelayed(runnable, 3000)
    }

    private fun showSkeleton() {
        visible(binding.llShimmerRoot)
        binding.llContent.shimmerViewContainer.startShimmer()
    }

    /**
     * Stores the taskId and collects that task's event flow. The collection runs only while the
     * activity is at least STARTED and restarts when it returns to that state. A null flow from
     * getFlow means no events are collected.
     */
    fun showStartAnalysis(taskId: String) {
        this.taskId = taskId
        AppLog.w(TAG, "showStartAnalysis")
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppLog.w(TAG, "showStartAnalysis-FileAnalysisManager.getFlow(taskId):${FileAnalysisManager.getFlow(taskId)}")
                FileAnalysisManager.getFlow(taskId)?.collect { state ->
                    AppLog.w(TAG, "showStartAnalysis-FileAnalysisManager state:$state")
                    when (state) {
                        is AnalysisEvent.Analyzed -> {
                            showFileAnalysisSuccess(state.bean)
                        }
                        is AnalysisEvent.ContentChunkEvent -> {
                            showFileAnalysisStream(state.bean)
                        }
                        is AnalysisEvent.Failed -> {
                            showError(state.step, state.errorMsg)
                        }
                        is AnalysisEvent.PreprocessDone -> {
                            // 其他状态
                        }
                        is AnalysisEvent.Saved -> {
                            // Saved and Uploaded events only replace the bean, so the noteId used
                            // by finish and success reflects the latest server data.
                            showAddNote(state.bean)
                        }
                        is AnalysisEvent.Uploaded -> {
                            showUploadSuccess(state.bean)
                        }
                    }
                }
            }
        }
    }

    fun showUploadSuccess(bean: FileAnalysisBean) {
        this.bean = bean
    }

    private fun startAnalysis() {
        viewModel.sendUiIntent(NoteIntent.StartAnalysis(bean))
    }

    /**
     * Any earlier loop is cancelled first so only one coroutine drives the bar. Progress =
     * baseProgress + min(95 − base, round((95 − base) × elapsed / totalTime)). For example, with
     * base 0 and totalTime 600, after 30 s elapsed is 300 and the bar shows 48.
     */
    private fun startProgressUpdate() {
        progressUpdateJob?.cancel()
        progressUpdateStartTime = System.currentTimeMillis() //当前的时间
        elapsedTime = 0
        progressUpdateJob = lifecycleScope.launch {
            // 当进度小于95时继续更新
            while (currentProgress < 95) {
                // Milliseconds divided by 100, giving ticks that are compared with totalTime.
                elapsedTime = round((System.currentTimeMillis() - progressUpdateStartTime).div(100f)).toInt()
                val currencyProgress = if (totalTime > 0) {
                    min((95 - baseProgress), round((95 - baseProgress).toFloat() * elapsedTime / totalTime).toInt())
                } else {
                    95 - baseProgress
                }
                currentProgress = baseProgress + currencyProgress
                AppLog.w(TAG, "startProgressUpdate-$currentProgress:$elapsedTime,$totalTime+")
                withContext(Dispatchers.Main) {
                    binding.progressBar.setProgress(currentProgress)
                }
                // Waits until the next 100 ms boundary of the clock rather than a fixed 100 ms, so
                // the ticks stay aligned to the clock.
                val delayTime = 100 - (System.currentTimeMillis() % 100) // 确保在每100毫秒的倍数时刻执行
                delay(delayTime)
            }
        }
    }

    private fun updateDraftsAndClosePage(message: String) {
        AppLog.w(TAG, "updateDraftsAndClosePage:$message")
        // SaveDraftsEvent carries the caller's tag from the intent so the receiver knows where the
        // draft came from.
        EventBus.getDefault().post(SaveDraftsEvent(from))
        hideSkeleton()
        finish()
    }

    /**
     * Sets the budget in 100 ms ticks per note type. Type 1 scales with image count: 3 images give
     * (30 + 60) × 10 = 900 ticks, and no image list gives 600. Other types keep the default of
     * 600.
     */
    private fun updateTime() {
        when (bean.noteType) {
            1 -> {
                totalTime = ((bean.multimodalImageSource?.size ?: 0) * 10 + 60) * 10 //预算时间
            }

            2 -> {
                totalTime = 10 * 60
            }

            3 -> {
                totalTime = 5 * 60
            }
        }
    }

    companion object {
        const val KEY_BEAN = "bean"
        const val KEY_FROM = "from"
        const val KEY_NOTE_NUMBER = "noteNumber"

        const val FROM_ANALYSIS = 1

        /**
         * Packs the draft, caller tag and note number under the keys that initIntent reads back.
         */
        fun start(context: Context, bean: NotesDraftsDto, noteNumber: String?, from: Int = 0) {
            val intent = Intent(context, FileAnalysisMultiModalH5Activity::class.java).apply {
                putExtra(KEY_BEAN, bean)
                putExtra(KEY_FROM, from)
                putExtra(KEY_NOTE_NUMBER, noteNumber)
            }
            context.startActivity(intent)
        }
    }

    private val showText = StringBuilder()

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            if (consoleMessage != null) {
                AppLog.d(
                    "ZT5-WebViewConsole",
                    "message: " + consoleMessage.message() + " \nsource: " + consoleMessage.sourceId() +
                            " \nline: " + consoleMessage.lineNumber()
                )
            }
            // Returning true marks console messages as handled after they are logged.
            return true
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val twinklingRefreshLayout = mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
            // The isInitialized check guards against a page callback arriving before initWebView
            // assigns webView. App info with the encryption key is sent only when
            // JsCaller.isNotePage accepts the URL.
            if (this@FileAnalysisMultiModalH5Activity::webView.isInitialized && JsCaller.isNotePage(url)) {
                JsCaller.setAppInfo(webView, EncryptKeyStore.encryptKey)
            }
            AppLog.w(TAG, "onPageFinished:$twinklingRefreshLayout")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLog.i(TAG, "BaseWebActivity onPageStarted")
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            AppLog.e(TAG, "onReceivedError:$error")
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLog.e(TAG, "onReceivedHttpError:")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The super call decides how the handler is resolved; this override only adds logging.
            super.onReceivedSslError(view, handler, error)
            AppLog.e(TAG, "onReceivedSslError:$handler,$error")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            AppLog.e(TAG, "onReceivedError:$errorCode,$description,$failingUrl")
        }
    }
}
