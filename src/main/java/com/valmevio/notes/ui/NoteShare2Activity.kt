/*
 * Opens a note's detail page in an AgentWeb WebView, saves a screenshot of it as a PNG and closes.
 * onCreate reads the note id, builds the WebView, loads the note URL and shows the loading dialog.
 * NoteShare2WebViewClient is built with this activity and reads mAgentWeb, webView, isSave and TAG
 * from it, so initWebView must set them before the URL loads. After the first finished page, that
 * client calls getSnapshot, which hides the dialog and finishes the screen.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.databinding.ActivityNoteShare2Binding
import com.valmevio.notes.weiget.WebLayout
import app.webbridge.WebUtil
import app.webbridge.FileUtil
import app.webbridge.AppLog as LogUtil
import app.webbridge.JsCaller
import app.webbridge.H5Bridge
import app.viewmodel.NoteViewModel

class NoteShare2Activity : BaseActivity() {
    private lateinit var binding: ActivityNoteShare2Binding
    private val viewModel = NoteViewModel()
    private var noteId = 0

    lateinit var mAgentWeb: AgentWeb
    lateinit var webView: WebView
    private lateinit var webKit: H5Bridge

    private val mWebChromeClient = NoteShare2WebChromeClient()
    private val mWebViewClient =  NoteShare2WebViewClient(this)

    override fun barColor() = R.color.transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteShare2Binding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initIntentData()
        initWebView()
        loadUrl()
        showLoading()
    }

    /**
     * Set by NoteShare2WebViewClient on the first onPageFinished, so only one screenshot is
     * scheduled however often the page finishes.
     */
    var isSave = false
    /**
     * With isClose left true, the finally block hides the loading dialog and finishes the activity
     * whether or not saving worked. A null screenshot makes bitmap!! throw; the catch logs it, and
     * no toast is shown.
     */
    fun getSnapshot(isClose: Boolean = true) {
        val decorView = webView
        var bitmap: Bitmap? = WebUtil.screenshot(decorView)
        LogUtil.w(TAG, "getSnapshot-decorView:" + decorView.height)
        LogUtil.d(TAG, "bitmap--$bitmap")
        try {
            FileUtil.saveBitmapToFile(
                this,
                bitmap!!,
                System.currentTimeMillis().toString() + ".png"
            )
            Toast.makeText(this, "截屏成功", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "ERROR:" + e.message)
        } finally {
            if (isClose) {
                hideLoading()
                finish()
            }
        }
    }

    private fun initIntentData() {
        if (!intent.hasExtra(KEY_NOTE_ID)) {
            showToast("noteId为空")
            finish()
            return
        }
        noteId = intent.getIntExtra(KEY_NOTE_ID, 0)
    }

    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false
        // AgentWeb places its WebView in binding.llWeb with both sizes -1, which is MATCH_PARENT,
        // and routes page events to mWebViewClient. The anonymous chrome client below logs
        // JavaScript console messages with their line and source.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.view_web_error_page, -1) // 参数1是错误页布局，参数2是页面刷新控件ID（点击刷新）, -1表示取消该刷新功能
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开其他应用时，弹窗咨询用户是否前往其他应用

            .interceptUnkownUrl() // 拦截找不到相关页面的Scheme
            .setWebChromeClient(object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    LogUtil.d(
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
        // The cast throws ClassCastException unless the WebView's parent is a
        // TwinklingRefreshLayout. Overscroll, pull-to-refresh and load-more are switched off so
        // the page can't be dragged.
        var webViewRefreshLayout = webView.parent as TwinklingRefreshLayout
        webViewRefreshLayout.setEnableOverScroll(false)
        webViewRefreshLayout.setEnableRefresh(false)
        webViewRefreshLayout.setEnableLoadmore(false)
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        // Has WebView draw the whole document rather than only the visible part, so the screenshot
        // can cover the full page.
        WebView.enableSlowWholeDocumentDraw()
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary)) //设置背景颜色
        webView.setBackgroundResource(0) //设置背景为null
        webKit = H5Bridge(this)
        // Exposes H5Bridge to the page's JavaScript under the name webkit.
        mAgentWeb.jsInterfaceHolder.addJavaObject("webkit", webKit)
    }

    private fun loadUrl() {
        // The URL is built from the saved login token and the note id read from the intent.
        webView.loadUrl(JsCaller.getNoteDetailUrl(LoginInfo.authToken ?: "", noteId))
    }

    companion object {
        const val KEY_NOTE_ID = "noteId"
        var isCapture = false
        /**
         * Starts the screen for one note; the id goes in under KEY_NOTE_ID, which initIntentData
         * requires.
         */
        fun start(context: Context, noteId: Int) {
            val intent = Intent(context, NoteShare2Activity::class.java)
            intent.putExtra(KEY_NOTE_ID, noteId)
            context.startActivity(intent)
        }
    }
}
