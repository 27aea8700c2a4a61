/*
 * Runs one file analysis inside a bottom dialog. It sends a start intent to NoteViewModel, shows a
 * shimmer skeleton and a timed progress bar, and streams the returned text into an H5 page hosted
 * by AgentWeb. onViewCreated sets the order: the arguments and the estimated duration are read
 * first, and the WebView is built before any stream chunk can reach it; then the state observer,
 * the analysis, the progress coroutine and the foreground service start. A StartAnalysis state
 * yields a task id, and the FileAnalysisManager flow for that id drives the show handlers.
 */
package com.valmevio.notes.ui.analysis

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gyf.immersionbar.ImmersionBar
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.event.SaveDraftsEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.service.YNoteAnalysisForegroundService
import com.valmevio.notes.ui.NoteDetailPreloadV2Activity
import com.valmevio.notes.weiget.WebLayout
import app.binding.FileAnalysisMultiModalBinding
import app.crypto.EncryptKeyStore
import app.fileanalysis.AnalysisEvent
import app.fileanalysis.AnalysisStep
import app.fileanalysis.FileAnalysisManager
import app.intent.NoteIntent
import app.ui.state.NoteState
import app.viewmodel.NoteViewModel
import app.webbridge.AppLog
import app.webbridge.JsCaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient
import com.facebook.shimmer.Shimmer
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import org.greenrobot.eventbus.EventBus

class FileAnalysisMultiModalH5Fragment : BottomDialogFragment(dpToPx(20)) {
    companion object {
        const val KEY_BEAN = "bean"
        const val KEY_FROM = "from"
        const val KEY_NOTE_NUMBER = "noteNumber"
        const val FROM_ANALYSIS = 1

        /**
         * Packs the bean, which must be Serializable for putSerializable, plus the optional note
         * number and the caller code into the arguments. from defaults to 0 and is later echoed
         * back in SaveDraftsEvent.
         */
        fun newInstance(bean: FileAnalysisBean, noteNumber: String?, from: Int = 0): FileAnalysisMultiModalH5Fragment {
            val fragment = FileAnalysisMultiModalH5Fragment()
            val args = Bundle()
            args.putSerializable(KEY_BEAN, bean)
            args.putInt(KEY_FROM, from)
            args.putString(KEY_NOTE_NUMBER, noteNumber)
            fragment.arguments = args
            return fragment
        }
    }

    private var noteNumber: String? = null
    /**
     * Set in initIntent and replaced by the Uploaded and Saved events, so onDestroyView reports
     * the newest noteId.
     */
    private lateinit var bean: FileAnalysisBean
    internal lateinit var binding: FileAnalysisMultiModalBinding
    private val viewModel = NoteViewModel()
    lateinit var mAgentWeb: AgentWeb
    private lateinit var webView: WebView
    // 进度更新协程管理
    private var progressUpdateJob: Job? = null
    private var progressUpdateStartTime: Long = 0L
    /**
     * Counts tenths of a second since progressUpdateStartTime: each tick divides the elapsed
     * milliseconds by 100 and rounds. totalTime uses the same unit, so the default 600 means one
     * minute.
     */
    private var elapsedTime = 0
    /**
     * Simulated progress on a 0 to 95 scale while the analysis runs; only showFileAnalysisSuccess
     * moves the bar to 100.
     */
    internal var currentProgress = 0
    // 基础进度
    private var baseProgress = 0
    // 总时间
    private var totalTime = 600
    private var from = 0
    /**
     * Reset in onCreateView; the success path only opens the note while this is false.
     */
    private var isDisposeFail = false
    /**
     * Timestamp from onCreateView that dismissFragment uses to keep a just-opened dialog visible
     * briefly.
     */
    private var time = 0L
    private var taskId = ""
    /**
     * Failure path: emits SaveDraftsEvent tagged with the caller code, stops the skeleton so it
     * does not animate during the close delay, then closes through the delayed dismiss helper.
     */
    private fun updateDraftsAndClosePage(message: String) {
        AppLog.w(TAG, "updateDraftsAndClosePage:$message")
        EventBus.getDefault().post(SaveDraftsEvent(from = from))
        hideSkeleton()
        dismissFragment()
    }

    fun barColor(): Int = R.color.transparent

    /**
     * Lets content draw under the status bar, since fitsSystemWindows is false, with dark status
     * icons over the transparent color from barColor.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(requireActivity())
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_grey_04)
            .statusBarColor(barColor())
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.apply {
            // Keeps the display awake while the dialog exists; onDestroyView clears the same flag.
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FileAnalysisMultiModalBinding.inflate(inflater, container, false)
        time = System.currentTimeMillis()
        isDisposeFail = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIntent()
        initView()
        initShimmer()
        observeState()
        showSkeleton()
        startAnalysis()
        startProgressUpdate()
        startForegroundService()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posts RefreshListEvent with the current bean's noteId every time the view is torn down,
        // whether the analysis succeeded, failed or was closed by the user; nothing is posted when
        // noteId is null.
        bean.noteId?.let {
            EventBus.getDefault().post(RefreshListEvent(3, it))
        }
        activity?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroy() {
        // The job runs in the fragment's lifecycleScope rather than the view's, so it is cancelled
        // here explicitly.
        progressUpdateJob?.cancel()
        progressUpdateJob = null
        super.onDestroy()
    }

    private fun initIntent() {
        // Without a bean the dialog schedules its own dismissal and skips reading the other
        // arguments.
        if (!requireArguments().containsKey(KEY_BEAN)) {
            dismissFragment()
            return
        }
        noteNumber = requireArguments().getString(KEY_NOTE_NUMBER)
        val temp = requireArguments().getSerializable(KEY_BEAN)
        // The type check rejects any other Serializable stored under the same key; only a real
        // FileAnalysisBean sets from, bean and the duration estimate.
        if (temp != null && temp is FileAnalysisBean) {
            from = requireArguments().getInt(KEY_FROM, 0)
            AppLog.w(TAG, "temp:$temp")
            bean = temp
            updateTime()
        }

    }

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        // Logs each page console message, and returning true tells WebView the message has been
        // handled.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.apply {
                AppLog.d("ZT5-WebViewConsole",
                    "message: ${consoleMessage.message()} \nsource: ${consoleMessage.sourceId()} \nline: ${consoleMessage.lineNumber()}"
                )
            }
            return true
        }
    }
    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLog.i(TAG, "BaseWebActivity onPageStarted")
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            AppLog.e(TAG, "onReceivedSslError:$handler,$error")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val layout = mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
            if (this@FileAnalysisMultiModalH5Fragment::webView.isInitialized && JsCaller.isNotePage(url)) {
                // After every load of the app's own page it receives the key from EncryptKeyStore, but only
                // once webView has been assigned in initWebView.
                JsCaller.setAppInfo(webView, EncryptKeyStore.getEncryptKey())
            }
            AppLog.w(TAG, "onPageFinished:$layout")
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            AppLog.e(TAG, "onReceivedError:$error")
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            AppLog.e(TAG, "onReceivedError:$errorCode,$description,$failingUrl")
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLog.e(TAG, "onReceivedHttpError:")
        }

    }

    private fun initWebView() {
        // Turns off remote debugging of WebView contents and AgentWeb's debug logging.
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false
        val mAgentWebBuilder = AgentWeb.with(requireActivity())
        // AgentWeb attaches its view to binding.llWeb and fills it, since -1 is MATCH_PARENT. It
        // uses a custom layout for main-frame errors and STRICT_CHECK security, and ASK makes
        // links to other apps prompt the user. The actual page comes from the loadUrl call at the
        // end of this method.
        mAgentWeb = mAgentWebBuilder.setAgentWebParent(
            binding.llWeb,
            LinearLayout.LayoutParams(-1, -1)
        )

            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.view_web_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(requireActivity()))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()
            .setWebChromeClient(object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    AppLog.d("ZT5-AgentWeb",
                        "=======onConsoleMessage:" + consoleMessage?.message() + " (Line " + consoleMessage?.lineNumber() + " of " + consoleMessage?.sourceId()
                            .toString() + ")"
                    )
                    return super.onConsoleMessage(consoleMessage)
                }

            })
            .createAgentWeb()
            .ready()
            .go("")
        webView = mAgentWeb.webCreator.webView
        // The cast requires the WebView to sit inside a TwinklingRefreshLayout. Pull-to-refresh,
        // load-more and overscroll are switched off so the page scrolls like a plain view.
        val layout = webView.parent as TwinklingRefreshLayout
        layout.setEnableOverScroll(false)
        layout.setEnableRefresh(false)
        layout.setEnableLoadmore(false)
        // Appends app version and platform markers to the default user agent; the guard matters
        // because requireContext throws once the fragment is detached.
        if (isAdded && !isDetached && context != null) {
            webView.settings.userAgentString = WebSettings
                .getDefaultUserAgent(requireContext()) + "; app_version=1.19.1; platform=android"
        }

        webView.settings.javaScriptEnabled = true
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(MyApplication.instance, R.color.system_backgrounds_primary))

        webView.setBackgroundResource(0)
        // The last background call wins, leaving the WebView transparent so the dialog background
        // shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT)

        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        // Local file access stays on, but pages loaded from file URLs may not read other files or
        // other origins.
        webView.settings.allowFileAccess = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        // JsCaller supplies the analysis page URL, and onPageFinished then hands the page the key
        // once it recognises the page.
        webView.loadUrl(JsCaller.getFileAnalysisUrl())
    }

    private fun initView() {
        initWebView()
        // Tapping the title bar closes the dialog through the same delayed dismiss used by every
        // other exit.
        binding.vTitle.setOnSingleClickListener {
            dismissFragment()

        }
    }

    private fun initShimmer() {
        val shimmer = Shimmer.AlphaHighlightBuilder()
            .setBaseAlpha(0.5f) // 基础透明度
            .setDuration(1500L) // 动画持续时间
            .setDropoff(0.5f) // 渐变范围
            .setIntensity(0.55f) // 强度值
            .build()
        binding.llContent.shimmerViewContainer.setShimmer(shimmer)
    }


    /**
     * Accumulates every streamed text chunk in the escaped form that is sent to the page.
     */
    private val showText = StringBuilder()
    private fun observeState() {
        // Only NoteState.StartAnalysis is acted on: its taskId starts event collection in
        // showStartAnalysis, and other states are logged and ignored.
        lifecycleScope.launch {
            viewModel.uiShareFlow.collect { state ->
                AppLog.w(TAG,"observeState-state:$state")
                when (state) {
                    is NoteState.StartAnalysis -> showStartAnalysis(state.taskId)
                    else -> {}
                }

            }
        }
    }

    private fun showSkeleton() {
        visible(binding.llShimmerRoot)
        binding.llContent.shimmerViewContainer.startShimmer()
    }

    private fun hideSkeleton() {
        binding.llContent.shimmerViewContainer.stopShimmer()
        gone(binding.llShimmerRoot)
    }

    private fun dismissFragment() {
        // Closing 200 ms after creation gives max(500, 200) = 500 ms of delay, and closing at 800
        // ms gives 800 ms; from 1000 ms on there is no delay. dismissAllowingStateLoss lets the
        // dismissal run even after the state is saved.
        val delay = if (System.currentTimeMillis() - time < 1000) {
            max(500L, System.currentTimeMillis() - time)
        } else {
            0L
        }
        binding.root.postDelayed({
            dismissAllowingStateLoss()
        }, delay)
    }

    /**
     * 根据时间变化动态调整进度条
     * @param newRemainingTime 新的剩余时间
     */
    private fun adjustProgressOnTimeChange(newRemainingTime: Int) {
        // The first log prints baseProgress and totalTime as they were before the rescale below.
        AppLog.w(TAG, "startProgressUpdate-adjustProgressOnTimeChange:$newRemainingTime")

        AppLog.w(
            TAG, "startProgressUpdate-时间调整: 当前进度=$baseProgress/95 (${
                (baseProgress / 95f * 100).toInt()
            }%), " +
                    "新剩余时间=${newRemainingTime}s, 计算后阶段时间=${totalTime}s")
        // Re-spreads the rest of the progress over the new time. baseProgress takes the current
        // value, and totalTime becomes the new time scaled by the share of the 95 points still
        // left: at 38 with 300, (95-38)/95 = 0.6 gives 180. A non-positive result is raised to 1,
        // so the tick loop never divides by zero and the bar reaches 95 within a tick or two.
        baseProgress = currentProgress
        totalTime = (newRemainingTime * ((95 - baseProgress) / 95f)).toInt()
        AppLog.w(TAG, "adjustProgressOnTimeChange-${(95-baseProgress)/95f}-NEW-$totalTime")

        if (totalTime <= 0) {
            totalTime = 1
        }

        // 重启进度更新
        progressUpdateStartTime = System.currentTimeMillis()
        elapsedTime = 0
        AppLog.w(
            TAG, "时间调整: 当前进度=$baseProgress/95 (${
                (baseProgress / 95f * 100).toInt()
            }%), " +
                    "新剩余时间=${newRemainingTime}s, 计算后阶段时间=${totalTime}s")
        startProgressUpdate()
    }


    private fun startAnalysis() {
        // Sends the start intent; the resulting StartAnalysis state reaches observeState carrying
        // the task id.
        viewModel.sendUiIntent(NoteIntent.StartAnalysis(bean))
    }
    private fun startForegroundService() {
        // 检查通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
                if (isAdded && !isDetached && context != null) {
                    YNoteAnalysisForegroundService.startForegroundService(requireContext())
                }
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            if (isAdded && !isDetached && context != null) {
                YNoteAnalysisForegroundService.startForegroundService(requireContext())
            }
        }

    }

    /**
     * 权限请求启动器
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            AppLog.w(TAG, "requestNotificationPermission: $isGranted")
            if (isAdded && !isDetached && context != null) {
                YNoteAnalysisForegroundService.startForegroundService(requireContext())
            }
        }

    /**
     * 启动进度更新
     */
    private fun startProgressUpdate() {
        // 避免重复启动
        progressUpdateJob?.cancel()

        // Cancelling any earlier job first means a rescale never leaves two loops writing to the
        // bar.
        progressUpdateStartTime = System.currentTimeMillis()

        elapsedTime = 0


        progressUpdateJob = lifecycleScope.launch {
            // Each tick sets progress to baseProgress + min(remaining, round(remaining *
            // elapsedTime / totalTime)). With base 0 and totalTime 600, an elapsedTime of 300
            // gives 48. The min caps the value at 95, which ends the loop, so the bar then holds
            // at 95 until the success event.
            while (currentProgress < 95) {
                // 计算已经过的时间
                val currentTime = System.currentTimeMillis()
                elapsedTime = round((currentTime - progressUpdateStartTime) / 100f).toInt()

                // 按比例计算进度增量

                val progressPerSecond = if (totalTime > 0) {
                    min((95 - baseProgress), round((95 - baseProgress).toFloat() * elapsedTime / totalTime).toInt())
                } else {
                    (95 - baseProgress)
                }

                currentProgress = baseProgress + (progressPerSecond)
                AppLog.w(TAG, "startProgressUpdate-$currentProgress:$elapsedTime,$totalTime+")
                withContext(Dispatchers.Main) {
                    binding.progressBar.setProgress(currentProgress)
                }

                // 等待到下一个时间点
                val nextTick = 100L - (System.currentTimeMillis() % 100L)
                delay(nextTick)

            }
        }
    }


    private fun updateTime() {
        // Sets the initial time budget in tenths of a second by note type. Type 1 allows 6 s plus
        // 1 s per image, so three images give (60 + 30) * 10 = 900. Type 2 allows 60 s and type 3
        // allows 30 s; any other type keeps the default 600.
        when (bean.noteType) {
            1 -> {
                totalTime = (60 + (bean.multimodalImageSource?.size ?: 0) * 10) * 10
            }

            2 -> {
                totalTime = 600
            }
            3 -> {
                totalTime = 300
            }
        }
    }

    internal fun showAddNote(bean: FileAnalysisBean) {

        this.bean = bean
    }

    internal fun showError(step: AnalysisStep, errorMsg: String) {
        AppLog.w(TAG, "showError:$step,$errorMsg")
        updateDraftsAndClosePage(errorMsg)
    }

    internal fun showFileAnalysisStream(bean: GptAnswerStreamBean) {
        AppLog.w(TAG, "showFileAnalysisStream:$bean")
        // Type 1 and 2 chunks stream text to the page, type 3 sets the status line and type 4
        // carries a new time figure; other types are ignored.
        when (bean.type) {
            "1", "2" -> {
                hideSkeleton()
                // Each line break becomes the two characters backslash and n before
                // JsCaller.streamText passes the chunk to the page. The first such chunk also
                // removes the skeleton.
                val str = bean.text.replace("\n", "\\n")
                showText.append(str)
                AppLog.w(TAG, "showTextAnalysisStream-TEXT:${bean.text}")
                AppLog.w(TAG, "showTextAnalysisStream-ALL-TEXT:$str")
                JsCaller.streamText(webView, str)
            }
            "3" -> {
                if (bean.text.isNotEmpty()) {
                    binding.tvStatus.text = bean.text
                }
            }
            "4" -> {
                // The parsed value is divided by 100 before it is compared with totalTime, so
                // "30000" gives 300. Missing, non-numeric or non-positive text keeps totalTime,
                // and an equal value causes no restart, so repeated identical figures do not reset
                // the clock.
                val newRemainingTime = bean.text.toIntOrNull()
                var finalTime = totalTime
                if (newRemainingTime != null && newRemainingTime > 0) {
                    finalTime = newRemainingTime / 100
                }
                if (finalTime != totalTime) {
                    adjustProgressOnTimeChange(finalTime)
                }
            }
        }

    }

    internal fun showFileAnalysisSuccess(bean: FileAnalysisBean) {
        // 停止进度更新协程
        progressUpdateJob?.cancel()
        progressUpdateJob = null

        binding.progressBar.setProgress(100)
        AppLog.w(TAG, "showTextAnalysisStreamComplete:${bean.noteId}")

        if (!isDisposeFail) {
            binding.root.postDelayed({
                if (isAdded && !isDetached && context != null) {
                    bean.noteId?.let {
                        NoteDetailPreloadV2Activity.start(requireContext(), it.toString(), 1)
                    }

                    dismissFragment()
                }
            }, 3000)
        }
    }

    internal fun showUploadSuccess(bean: FileAnalysisBean) {

        this.bean = bean
    }

    internal fun showStartAnalysis(taskId: String) {
        this.taskId = taskId
        AppLog.w(TAG, "showStartAnalysis")
        // 收集分析流
        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED, and restarts the collection
            // each time it returns there; a null flow from getFlow collects nothing. Each event
            // type maps to one handler, and PreprocessDone is ignored.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppLog.w(TAG,
                    "showStartAnalysis-FileAnalysisManager.getFlow(taskId):" + FileAnalysisManager.getFlow(taskId)
                )
                FileAnalysisManager.getFlow(taskId)?.collect { state ->
                    AppLog.w(TAG, "showStartAnalysis-FileAnalysisManager state:$state")
                    when (state) {
                        is AnalysisEvent.Uploaded -> {
                            showUploadSuccess(state.bean)
                        }
                        is AnalysisEvent.Failed -> {
                            showError(state.step, state.errorMsg)
                        }
                        is AnalysisEvent.Analyzed -> {
                            showFileAnalysisSuccess(state.bean)
                        }
                        is AnalysisEvent.ContentChunkEvent -> {
                            showFileAnalysisStream(state.bean)
                        }
                        is AnalysisEvent.Saved -> {
                            showAddNote(state.bean)
                        }
                        is AnalysisEvent.PreprocessDone -> {}
                    }
                }
            }
        }
    }


}
