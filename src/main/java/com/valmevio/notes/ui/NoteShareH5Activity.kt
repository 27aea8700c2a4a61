/*
 * Shows a note as an H5 page in an AgentWeb-hosted WebView, has the page render a snapshot image,
 * then lets the user save that image to the gallery or share it. Control runs from onCreate
 * through loadUrl, after which the first onPageFinished triggers JsCaller.quickSnap. The H5Bridge
 * then reports a file key through shareImageListener, and onShareImageReady stores it in
 * imageFileKey and loads the image URL. The save and share buttons pass imageFileKey to
 * NoteShareViewModel, and observeState handles the results from uiShareFlow. isLoad, isFinished
 * and imageFileKey are the shared state that gates these steps, and onDestroy tears down the
 * WebView and the JsCaller callback.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.graphics.Bitmap
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient.OpenOtherPageWays
import com.just.agentweb.JsInterfaceHolder
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.RefreshPageEvent
import com.valmevio.notes.weiget.WebLayout
import app.binding.NoteShareH5Binding
import android.view.GestureDetector
import app.intent.ImageIntent
import java.io.File
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.webbridge.FileUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.state.ImageUiState
import app.webbridge.AppLog
import app.webbridge.FileShareUtils
import app.webbridge.H5Bridge
import app.webbridge.ImageUtil
import app.webbridge.JsCaller
import com.facebook.shimmer.Shimmer
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.NoteShareViewModel

class NoteShareH5Activity : BaseActivity() {
    private var gestureDetector: GestureDetector? = null

    companion object {
        const val TYPE_SAVE = 1
        const val TYPE_SHARE = 2
        const val KEY_NOTE_ID = "noteId"
        const val KEY_IS_EDIT = "isEdit"

        /**
         * Puts only KEY_NOTE_ID in the intent, so an activity opened through here reads isEdit as
         * false and loads the detail URL rather than the edit URL.
         */
        fun start(context: Context, noteId: Int) {
            val intent = Intent(context, NoteShareH5Activity::class.java)
            intent.putExtra(NoteShareH5Activity.KEY_NOTE_ID, noteId)
             context.startActivity(intent)
        }
    }

    private lateinit var binding: NoteShareH5Binding

    /**
     * Holds the key reported by the H5 snapshot; it stays empty until onShareImageReady receives a
     * non-empty key, and both buttons refuse to act while it is empty.
     */
    private var imageFileKey: String = ""

    /**
     *跳转界面
     */
    private var isEdit: Boolean = false

    /**
     *笔记id
     */
    private var noteId: Int = 0
    /**
     * WebView
     */
    lateinit var webView: WebView

    /**
     * AgentWeb
     */
    lateinit var mAgentWeb: AgentWeb

    private val viewModel = NoteShareViewModel()

    //获取传值
    private fun initIntentData() {
        // Checks that the extra is present, not what its value is, so an explicit noteId of 0 is
        // accepted; a missing extra shows a toast and finishes the activity.
        if (!intent.hasExtra(KEY_NOTE_ID)) {
            showToast("noteId为空")
            finish()
            return
        }
        noteId = intent.getIntExtra(KEY_NOTE_ID, 0)
        isEdit = intent.getBooleanExtra(KEY_IS_EDIT, false)
    }

    private lateinit var webKit: H5Bridge
    /**
     * isLoad makes the snapshot run only on the first onPageFinished; isFinished turns true once
     * the bridge has answered, whether or not it returned a key.
     */
    private var isLoad: Boolean = false
    private var isFinished: Boolean = false
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }


    //控件初始化
    private fun initListener() {
        //点击关闭按钮
        binding.llWeb.setOnSingleClickListener {
            finish()
        }
        binding.llSave.setOnSingleClickListener {
            // Clicks before the bridge has answered are ignored silently; once it has answered
            // with an empty key, a toast is shown instead.
            if (!isFinished) return@setOnSingleClickListener
            if (imageFileKey.isEmpty()) {
                showToast("图片生成失败,请退出重试")
                return@setOnSingleClickListener
            }
            viewModel.sendUiIntent(ImageIntent.SaveImageToGalleryIntent(imageFileKey))
        }
        binding.llShare.setOnSingleClickListener {
            if (!isFinished) return@setOnSingleClickListener
            if (imageFileKey.isEmpty()) {
                showToast("图片生成失败,请退出重试")
                return@setOnSingleClickListener
            }
            viewModel.sendUiIntent(ImageIntent.DownloadImageIntent(imageFileKey))

        }
        // JsCaller holds this callback outside the activity; a call tagged QuickSnap ends the
        // loading indicator, and onDestroy sets the callback back to null.
        JsCaller.callErrorListener = { tag ->
            if (tag == "QuickSnap") {
                hideLoading()
            }
        }

        // The UI work is posted to the root view, so it runs on the main thread whichever thread
        // the bridge calls back on.
        webKit.shareImageListener = {
            ErrorLogger.log("shareImageListener:", it, getTAG())
            this.isFinished = true
            binding.root.post { onShareImageReady(this, it) }
        }
    }

    /**
     * Asks the loaded page, through JsCaller, to produce its snapshot; the result arrives later
     * through webKit.shareImageListener.
     */
    private fun quickSnapWebView(context: NoteShareH5Activity) {
        JsCaller.quickSnap(context.webView)
    }


    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLog.i("Info", "BaseWebActivity onPageStarted")
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            var parent = mAgentWeb.webCreator.webView.parent
            var parent1: TwinklingRefreshLayout? = parent as TwinklingRefreshLayout
            ErrorLogger.log("onPageFinished:", url, getTAG())
            // Loading the image URL in onShareImageReady fires onPageFinished again; because
            // isLoad is already true by then, that second finish does not start another snapshot.
            // The first snapshot starts 1000 ms after the first page finishes.
            if (!isLoad) {
                isLoad = true
                binding.root.postDelayed({ quickSnapWebView(this@NoteShareH5Activity) }, 1000)
            }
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

    //初始化H5
    private fun initWebView() {
        // Turns off remote WebView debugging and AgentWeb debug output for this screen.
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false
        mAgentWeb = AgentWeb.with(this)//传入 Activity or Fragment
            .setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
            .closeIndicator()//不使用默认进度条
            .setWebChromeClient(mWebChromeClient) //setWebChromeClient
            .setWebViewClient(mWebViewClient)   //setWebViewClient
            .setMainFrameErrorView(R.layout.view_web_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .setWebChromeClient(object :
                WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    AppLog.d(
                        "ZT5-AgentWeb",
                        "=======onConsoleMessage:" + consoleMessage?.message() + " (Line " + consoleMessage?.lineNumber() + " of " + consoleMessage?.sourceId() + ')'
                    )
                    return super.onConsoleMessage(consoleMessage)
                }
            })
            .createAgentWeb()//创建AgentWeb
            .ready()//设置 WebSettings。
            .go("")//WebView载入该url地址的页面并显示。

        // The cast requires the WebView's parent to be a TwinklingRefreshLayout; overscroll,
        // pull-to-refresh and load-more are then switched off so the page cannot be dragged.
        webView = mAgentWeb.webCreator.webView
        var parent = webView.parent
        var parent1: TwinklingRefreshLayout? = parent as TwinklingRefreshLayout
        parent1?.setEnableOverScroll(false)
        parent1?.setEnableRefresh(false)
        parent1?.setEnableLoadmore(false)
        // JavaScript must be enabled for JsCaller scripts and the injected bridge to reach the
        // page.
        webView.settings.javaScriptEnabled = true
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.overScrollMode = WebView.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))
        webView.setBackgroundResource(0)// 注入对象
        // Exposes H5Bridge to the page under the name webkit; initListener reads webKit, so
        // initWebView must run before it.
        webKit = H5Bridge(this)
        val jsInterfaceHolder: JsInterfaceHolder = mAgentWeb.jsInterfaceHolder
        jsInterfaceHolder.addJavaObject("webkit", webKit)
    }

    /**
     * 加载笔记预览H5url(详情、编辑区分)
     */
    private fun loadUrl() {
        // Both URLs carry the auth token, or an empty string when none is stored, together with
        // noteId.
        if (isEdit) {
            webView.loadUrl(
                JsCaller.getNoteEditUrl(
                    LoginInfo.authToken ?: "",
                    noteId
                )
            )
        } else {
            webView.loadUrl(
                JsCaller.getNoteDetailUrl(
                    LoginInfo.authToken ?: "",
                    noteId
                )
            )
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPageEvent(event: RefreshPageEvent) {
        // The lateinit check keeps an event that arrives before initWebView has assigned webView
        // from throwing.
        if (::webView.isInitialized) {
            webView.reload()
        }
    }

    /**
     * 清理webView
     */
    private fun clearWebView() {
        // Stops loading and detaches the chrome client, then pauses every video and audio element
        // on the page before destroying the WebView.
        webView.stopLoading()
        webView.webChromeClient = null
        webView.evaluateJavascript("(function() {" +
                "   var videos = document.getElementsByTagName('video');" +
                "   for(var i=0; i<videos.length; i++) { videos[i].pause(); }" +
                "   var audios = document.getElementsByTagName('audio');" +
                "   for(var i=0; i<audios.length; i++) { audios[i].pause(); }" +
                "})();", null)
        webView.destroy()
    }

    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                // Only the download and save-to-gallery states are handled; any other ImageUiState
                // value is ignored.
                if (it is ImageUiState.ShowDownloadImage) {
                    showShareNote(it.isSuccess, it.filePath)
                } else if (it is ImageUiState.ShowSaveImageToGallery) {
                    showSaveImageToGallery(it.isSuccess)
                }
            }
        }
    }

    private fun showSaveImageToGallery(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showToast("保存成功")
            // A successful save closes the screen; a failure keeps it open so the user can try
            // again.
            finish()
        } else {
            showToast("保存失败")
        }
    }

    private fun showShareNote(isSuccess: Boolean, filePath: String) {
        hideLoading()
        if (isSuccess && FileUtil.fileExists(filePath)) {
            // Sharing needs both the success flag and an existing file at filePath; the system
            // share is started from this activity after finish has been called.
            finish()
            FileShareUtils.shareImageToSystem(this, filePath)
        } else {
            showToast("分享失败")
        }
    }

    private fun hideSkeleton() {
        binding.llContent.shimmerViewContainer.stopShimmer()
        binding.llShimmerRoot.gone()
    }

    private fun showSkeleton() {
        binding.llShimmerRoot.visible()
        binding.llContent.shimmerViewContainer.startShimmer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initWebView must come before initListener, which uses webKit, and before
        // loadUrl, which uses webView; the skeleton stays visible until onShareImageReady hides
        // it.
        binding = NoteShareH5Binding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initIntentData()
        initShimmer()
        initWebView()
        initListener()
        loadUrl()
        observeState()
        showSkeleton()
    }


    /**
     * The skeleton is hidden whether or not a key came back; with a key, the WebView switches from
     * the note page to the image URL built by ImageUtil.buildUrl.
     */
    private fun onShareImageReady(context: NoteShareH5Activity, fileKey: String) {
        context.hideSkeleton()
        if (fileKey.isNotEmpty()) {
            context.imageFileKey = fileKey
            context.webView.loadUrl(ImageUtil.buildUrl(context.imageFileKey))
        } else {
            context.showToast("图片生成失败,请重试")
        }
    }

    override fun barColor(): Int {
        return R.color.color_ct2
    }
    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true)
            .navigationBarColor(barColor()).statusBarColor(R.color.transparent)
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(
            getTAG(),
            "onActivityResult-requestCode:$requestCode" + ",resultCode:$resultCode"
        )
        // For request 1009 with RESULT_OK, the returned file is shared only when KEY_IS_SAVE is
        // true and a file exists at KEY_FILE_PATH.
        if (requestCode == 1009) {
            if (resultCode == Activity.RESULT_OK) {
                val isSave = data?.getBooleanExtra("KEY_IS_SAVE", false) ?: false
                val filePath = data?.getStringExtra("KEY_FILE_PATH")
                if (isSave && FileUtil.fileExists(filePath)) {
                    FileShareUtils.shareImageToSystem(this, filePath!!)
                }
                AppLog.w(
                    getTAG(),
                    "onActivityResult-ISAVE:$isSave" + ",filePath:$filePath" + ",exist:${File(filePath).exists()}"
                )
            }
        }
    }

    override fun onDestroy() {
        clearWebView()
        // Clears the JsCaller callback so it no longer refers to this destroyed activity.
        JsCaller.callErrorListener = null
        super.onDestroy()
    }
}
