/*
 * Shows one health report, fetched by id, inside an embedded web page. onCreate reads the id and
 * quits on 0, then builds a hidden AgentWeb view, wires listeners, starts collecting view model
 * state and sends the fetch intent. When a ShowHealthReport state arrives, the bean is kept in
 * mBean, the web container is shown and the report page URL is loaded. The page then calls back
 * through the JavaScript bridge object registered as "webkit", whose load-complete listener pushes
 * mBean into the page. onDestroy pauses media and destroys the WebView.
 */
package com.valmevio.notes.ui.bracelet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.bracelet.HealthReportBean
import com.valmevio.notes.bean.notes.bracelet.HealthReportH5Bean
import com.valmevio.notes.weiget.WebLayout
import app.webbridge.AppLog
import app.webbridge.H5Bridge
import app.webbridge.JsCaller
import app.binding.HealthReportBinding
import app.intent.ReportIntent
import kotlinx.coroutines.launch
import tracking.HomeEventTracker
import app.ui.state.ReportState
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.just.agentweb.WebViewClient
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient
import androidx.core.content.ContextCompat
import app.viewmodel.HealthReportViewModel
class HealthReportDetailActivity : BaseActivity() {
    private lateinit var binding: HealthReportBinding
    private var reportId: Int = 0
    private val viewModel = HealthReportViewModel()
    /**
     * Stays null until the first ShowHealthReport state; if the page finishes loading before then,
     * an empty HealthReportH5Bean is sent instead.
     */
    private var mBean: HealthReportBean? = null
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var webView: WebView
    private lateinit var webKit: H5Bridge

    companion object {
        const val KEY_REPORT_ID = "REPORT_ID"

        /**
         * onCreate treats an id of 0 as missing and closes at once, so callers must pass a
         * non-zero id.
         */
        fun start(context: Context, id: Int) {
            val intent = Intent(context, HealthReportDetailActivity::class.java)
            intent.putExtra(KEY_REPORT_ID, id)
            context.startActivity(intent)
        }
    }

    override fun barColor(): Int {
        return R.color.color_grey_05
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HealthReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The default of 0 doubles as "no id supplied", so a report whose id is 0 cannot be
        // opened.
        reportId = intent.getIntExtra(KEY_REPORT_ID, 0)
        if (reportId == 0) {
            showToast("报告ID无效")
            finish()
            return
        }

        // initWebView must run before initListener, which assigns to webKit created there;
        // observeState runs before the fetch so the collector is in place when the result is
        // emitted.
        initView()
        initWebView()
        initListener()
        observeState()
        fetchHealthReportDetail()
    }

    private fun initView() {
        // The share button stays hidden until showReportData reveals it.
        binding.clMeasure.gone()
        binding.ivShare.gone()
        binding.tvTitle.text = "健康报告"
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false
        val agentWebSettings = AgentWeb.with(this)
        // The view first loads an empty URL; the report page is loaded later by loadUrl once data
        // has arrived.
        mAgentWeb = agentWebSettings.setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()//关闭进度条
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.view_web_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    mWebChromeClient.onReceivedTitle(view, title)
                }

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    AppLog.d(TAG, "WebView Console: ${consoleMessage?.message()} (Line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()})")
                    return super.onConsoleMessage(consoleMessage)
                }
            })
            .createAgentWeb()
            .ready()
            .go("")

        // The cast assumes the WebView's parent is a TwinklingRefreshLayout and throws otherwise;
        // overscroll, pull-to-refresh and load-more are switched off.
        webView = mAgentWeb.webCreator.webView
        (webView.parent as TwinklingRefreshLayout).run {
            setEnableOverScroll(false)
            setEnableRefresh(false)//关闭下拉刷新
            setEnableLoadmore(false)//关闭上拉加载
        }
        val webSettings = webView.settings
        // Keeps the default user agent and appends app_version and platform tokens to it.
        webSettings.userAgentString = "${WebSettings.getDefaultUserAgent(this)}; app_version=1.19.1; platform=android"
        webSettings.javaScriptEnabled = true //开启js
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.requestFocus(View.FOCUS_DOWN)
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))
        webView.setBackgroundResource(0)
        webView.setVerticalScrollBarEnabled(false)
        webView.setHorizontalScrollBarEnabled(false)

        // Exposed to page scripts as the global object "webkit"; its loadCompleteListener is
        // assigned in initListener.
        webKit = H5Bridge(this)
        val jsInterfaceHolder = mAgentWeb.jsInterfaceHolder
        jsInterfaceHolder.addJavaObject("webkit", webKit)
        // The web container stays hidden until showReportData makes it visible.
        binding.llWeb.gone()
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLog.i(TAG, "WebView onPageStarted: $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            AppLog.i(TAG, "WebView onPageFinished: $url")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returns the base client's decision unchanged; true stops the WebView from loading
            // the URL itself.
            val isIntercepted = super.shouldOverrideUrlLoading(view, request)
            if (isIntercepted) {

                return true
            }
            return false
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            AppLog.i(TAG, "WebView Title: $title")
        }
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener { finish() }
        binding.ivShare.setOnSingleClickListener {
            HomeEventTracker.trackHealthReportShareClick()

            val intent = Intent(this, HealthReportShareActivity::class.java)
            startActivity(intent)
        }

        // Runs when the page signals completion through the bridge; converts mBean with
        // toH5Bean(false) and passes it to the page through JsCaller.openHealthReport.
        webKit.loadCompleteListener = {
            AppLog.w(TAG, "loadCompleteListener:${Gson().toJson(mBean)}")

            JsCaller.openHealthReport(webView, mBean?.toH5Bean(false) ?: HealthReportH5Bean())
        }
    }

    private fun observeState() {
        // Collection runs in coroutineScope from BaseActivity; any state other than the three
        // handled here is ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is ReportState.Toast2 -> showToast(state.msg)
                    is ReportState.ShowHealthReport -> {
                        showReportData(state.bean)

                    }

                    is ReportState.Error -> showToast(state.message)
                    else -> {}
                }
            }
        }
    }

    private fun fetchHealthReportDetail() {
        // A missing auth token is sent as an empty string rather than skipping the request.
        viewModel.sendUiIntent(ReportIntent.GetReportDetailById(LoginInfo.authToken ?: "", reportId))
    }


    private fun showReportData(bean: HealthReportBean?) {
        binding.ivShare.visible()
        binding.llWeb.visible()

        // The bean is stored before the page loads so it is ready when the page fires the
        // load-complete callback.
        mBean = bean
        loadUrl()

        AppLog.w(TAG, "showReportData:${Gson().toJson(mBean)}")
    }


    private fun loadUrl() {
        // This guard covers a call made before initWebView has assigned webView.
        if (this::webView.isInitialized) {
            webView.loadUrl(JsCaller.getNoteHealthReport())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearWebView()
    }

    private fun clearWebView() {
        if (this::webView.isInitialized) {
            webView.stopLoading()
            // Detaches the chrome client so no further title or console callbacks reach the
            // activity.
            webView.setWebChromeClient(null)

            val clearAllJS = """(function() {   var videos = document.getElementsByTagName('video');   for(var i=0; i<videos.length; i++) { videos[i].pause(); }   var audios = document.getElementsByTagName('audio');   for(var i=0; i<audios.length; i++) { audios[i].pause(); }})();"""
            // Pauses every video and audio element on the page before destroy; no result is read
            // back, so the callback is null.
            webView.evaluateJavascript(clearAllJS, null)

            webView.destroy()
        }
    }
}
