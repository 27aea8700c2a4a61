/*
 * Hosts a note editor rendered in a web page. onCreate reads an optional note id from the intent
 * and builds an AgentWeb-managed WebView inside binding.llWeb. It registers an H5Bridge as the
 * JavaScript object "webkit", then loads the edit URL from JsCaller with the login token and, when
 * present, the note id. The bridge's backListener decides how the page is left, sometimes through
 * a confirmation dialog. Finished note pages receive the key from EncryptKeyStore, a 1009 result
 * can share a saved image to WeChat, and onDestroy tears the WebView down.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.util.WechatUtil
import com.valmevio.notes.weiget.WebLayout
import com.valmevio.notes.weiget.dialog.CommonDialog
import app.crypto.EncryptKeyStore
import app.binding.NoteEditBinding
import java.io.File
import kotlinx.coroutines.launch
import app.webbridge.FileUtil
import app.ui.state.NoteUiState2
import app.viewmodel.NoteEditViewModel
import app.webbridge.AppLog
import app.webbridge.ClipboardUtil
import app.webbridge.H5Bridge
import app.webbridge.JsCaller
import app.webbridge.SoftKeyHelper

class NoteEditActivity:BaseActivity() {
    companion object{
        /**
         * Extra key shared by start and initIntentData; both sides must use it for the id to
         * arrive.
         */
        const val KEY_NOTE_ID = "noteId"

        /**
         * 启动笔记编辑页
         * @param noteId 笔记ID（可空，空则新建）
         */
        fun start(context: Context, noteId: Int? = null) {
            // A null noteId is still put into the extra; initIntentData then reads the
            // NONE_NOTE_ID default, so the editor opens without an id.
            val intent = Intent(context, NoteEditActivity::class.java)
            intent.putExtra(KEY_NOTE_ID, noteId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: NoteEditBinding
    /**
     * Created in initWebView and read again in onPageFinished to reach the layout that wraps the
     * WebView.
     */
    lateinit var mAgentWeb: AgentWeb
    /**
     * The WebView owned by mAgentWeb; it is lateinit, so onPageFinished checks isInitialized
     * before using it.
     */
    lateinit var webView: WebView
    /**
     * Bridge exposed to page JavaScript; it exists only after initWebView, so initListener must
     * run after it.
     */
    private lateinit var webKit: H5Bridge

    // 实例化 ViewModel
    private val viewModel: NoteEditViewModel = NoteEditViewModel()
    /**
     * Sentinel that loadUrl compares against to choose between the URL without an id and the one
     * carrying noteId.
     */
    private val NONE_NOTE_ID = -6666
    private var noteId = NONE_NOTE_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteEditBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        SoftKeyHelper.assistActivity(this)

        // Order matters: noteId must be read before loadUrl, and initWebView must create webView
        // and webKit before initListener sets the back callback and loadUrl uses the view.
        initIntentData()
        initWebView()
        initListener()
        loadUrl()
        observeState()
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLog.i("Info", "BaseWebActivity onPageStarted")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The cast relies on WebLayout wrapping the WebView in a TwinklingRefreshLayout, as
            // initWebView also assumes; any other parent throws ClassCastException.
            val mTwinklingRefreshLayout =
                mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
            // The isInitialized check keeps a callback that arrives before initWebView assigns
            // webView from touching the lateinit field; the key is sent only for URLs that
            // JsCaller.isNotePage accepts.
            if (this@NoteEditActivity::webView.isInitialized && JsCaller.isNotePage(url)) {
                JsCaller.setAppInfo(webView, EncryptKeyStore.getEncryptKey())
            }
            AppLog.w(TAG, "onPageFinished:$mTwinklingRefreshLayout")
        }
    }

    /**
     * Called from onDestroy: loading stops and the chrome client is detached first, then every
     * video and audio element is paused by script, and only then is the WebView destroyed, after
     * which it must not be used.
     */
    private fun clearWebView() {
        webView.stopLoading()
        webView.webChromeClient = null
        // 强制停止所有音视频播放
        val js = "(function() {   var videos = document.getElementsByTagName('video');   for(var i=0; i<videos.length; i++) { videos[i].pause(); }   var audios = document.getElementsByTagName('audio');   for(var i=0; i<audios.length; i++) { audios[i].pause(); }})();"
        webView.evaluateJavascript(js, null)
        webView.destroy()
    }

    /**
     * ViewModel 状态监听
     */
    private fun observeState() {
        // Collects viewModel.uiShareFlow in the coroutineScope provided by BaseActivity.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is NoteUiState2.ShowNoteDetail -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * 处理笔记详情结果，成功则复制笔记
     * @param isSuccess     请求是否成功
     * @param bean          笔记详情数据
     */
    private fun showNoteDetail(isSuccess: Boolean, bean: NotesBeanNetwork?) {
        // Success copies the note text to the clipboard; failure shows a toast instead.
        if (isSuccess) {
            copyNote(bean)
        } else {
            showToast("获取笔记详情失败")
        }
    }

    private fun copyNote(bean: NotesBeanNetwork?) {
        // Example: title "A" and content "B" give "A \nB"; a null title gives just "B", and a null
        // bean copies an empty string but still shows the copied toast.
        var copyVal = ""
        if (bean?.title != null) {
            copyVal += bean.title!! + " \n"
        }
        if (bean != null) {
            bean.content?.let {
                copyVal += it
            }
        }
        ClipboardUtil.copyToClipboard(this, copyVal)
        val msg: String = this.getString(R.string.text_copied)
        showToast(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        // Only request code 1009 with RESULT_OK is handled; with no data intent, isSave is false
        // and filePath null, so nothing is shared.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            // 处理返回数据
            val isSave = data?.getBooleanExtra("KEY_IS_SAVE", false) ?: false
            val filePath = data?.getStringExtra("KEY_FILE_PATH")

            if (isSave && FileUtil.fileExists(filePath)) {
                // The whole file is decoded into a Bitmap in memory before it is handed to
                // WechatUtil.
                WechatUtil.shareImageToWeChat(this, BitmapFactory.decodeFile(filePath))
            }
            AppLog.w(
                TAG,
                "onActivityResult-ISAVE:$isSave,filePath:$filePath,exist:${File(filePath).exists()}"
            )
        }
    }

    override fun onDestroy() {
        // The WebView is cleared before the base class runs its own teardown.
        clearWebView()
        super.onDestroy()
    }

    /**
     * 1、获取笔记ID，若存在则获取
     */
    private fun initIntentData() {
        // A missing extra yields NONE_NOTE_ID, which loadUrl treats as creating a new note.
        noteId = intent.getIntExtra(KEY_NOTE_ID, NONE_NOTE_ID)
    }


    /**
     * JavaScript 监听回调
     */
    private fun initListener() {
        // 设置返回监听回调
        webKit.backListener = { title: String, content: String, fromPC: Boolean ->
            binding.root.post(java.lang.Runnable {
                // The callback is posted to the root view so the dialog and finish run on the main
                // thread; empty content selects the no-content warning, anything else the
                // unsaved-content warning.
                val hitText = if (content.isEmpty()) {
                    "笔记暂无内容，离开将被删除，您确定离开吗?"
                } else {
                    "内容还未保存，离开将被删除，您确定离开吗?"
                }
                // When fromPC is true the user must confirm in CommonDialog before finish;
                // otherwise the page closes at once without a prompt.
                if (fromPC) {
                    val commonDialog = CommonDialog(this, confirmText = "确定", content = hitText)
                    commonDialog.setDialogListener(object : CommonDialog.DialogListener{
                        override fun onButtonClicked(isAgree: Boolean) {
                            // Declining leaves the editor open.
                            if (isAgree){
                                finish()
                            }
                        }

                    })
                    commonDialog.show()
                } else {
                    finish()
                }
            })
        }
    }

    private fun initWebView() {
        // Remote debugging and AgentWeb debug logging are switched off before the WebView is
        // built.
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false

        // The builder attaches the WebView to binding.llWeb at full size, sets strict security
        // checking, asks before opening other apps, intercepts unknown schemes and starts with
        // go(""), so no note loads until loadUrl.
        mAgentWeb = AgentWeb.with(this)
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
            .setMainFrameErrorView(R.layout.view_web_error_page, -1) //自定义Web错误界面
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .setWebChromeClient(object : WebChromeClient() {
                // Page console output is forwarded to AppLog together with its line number and
                // source id.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    AppLog.d(
                        "ZT5-AgentWeb",
                        "=======onConsoleMessage:${consoleMessage?.message()}" +
                                " (Line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()})"
                    )
                    return super.onConsoleMessage(consoleMessage)
                }
            })
            .createAgentWeb()
            .ready()
            .go("")

        webView = mAgentWeb.webCreator.webView
        // Pull-to-refresh, load-more and overscroll of the wrapping layout are turned off so the
        // editor scrolls like a plain page.
        val mTwinklingRefreshLayout = webView.parent as TwinklingRefreshLayout
        mTwinklingRefreshLayout.setEnableOverScroll(false)
        mTwinklingRefreshLayout.setEnableRefresh(false)
        mTwinklingRefreshLayout.setEnableLoadmore(false)

        // The default user agent gets app version and platform suffixes appended, letting the page
        // tell it runs inside the Android app.
        webView.getSettings().setUserAgentString(
            WebSettings.getDefaultUserAgent(this)
                    + "; app_version=1.19.1"
                    + "; platform=android"
        )
        // JavaScript must be on for the bridge and the JsCaller calls to work.
        webView.getSettings().setJavaScriptEnabled(true)

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        webView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.system_backgrounds_primary
            )
        )
        webView.setBackgroundResource(0)
        webKit = H5Bridge(this)
        // Registers webKit under the name "webkit", through which page scripts reach H5Bridge.
        mAgentWeb.getJsInterfaceHolder()
            .addJavaObject("webkit", webKit)
    }

    private fun loadUrl() {
        // A missing auth token is passed on as an empty string.
        val authToken = LoginInfo.getAuthToken() ?: ""
        if (noteId == NONE_NOTE_ID) {
            webView.loadUrl(JsCaller.getNoteEditUrl(authToken))
        }else{
            webView.loadUrl(JsCaller.getNoteEditUrl(authToken, noteId))
        }
    }

    override fun barColor(): Int {
        return R.color.color_ct2
    }
}
