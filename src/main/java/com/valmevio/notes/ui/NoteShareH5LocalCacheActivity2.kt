/*
 * Shows a note as a shareable image rendered by an H5 page inside a WebView, and caches the
 * image's file key per note and update time so a later visit can show the stored image without
 * rendering it again. onCreate sets up the WebView with a bridge exposed as "webkit", registers
 * listeners, then asks the view model for the note. The ShowNoteDetail state stores the note, and
 * loadPage either loads the cached image URL or asks the page to open the detail. The bridge then
 * reports the page load, a quickSnap is requested one second later, and the resulting file key is
 * displayed and written to MMKV. Save and share send the key to the view model, and its results
 * close the screen or show a toast.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.event.RefreshPageEvent
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.databinding.ActivityNoteShareH5Binding
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.WebLayout
import app.webbridge.PrefKeys as ShareCacheKeys
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.facebook.shimmer.Shimmer
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.H5Bridge as JsBridge
import app.webbridge.AppLog as LogUtil
import app.webbridge.JsCaller as NoteWebHelper
import app.webbridge.FileShareUtils as ShareHelper
import app.webbridge.ImageUtil
import logging.ErrorLogger
import app.ui.state.ImageUiState as NoteShareEvent
import app.intent.ImageIntent as NoteShareIntent
import app.viewmodel.NoteShareViewModel
class NoteShareH5LocalCacheActivity2 : BaseActivity() {
    companion object {
        const val KEY_ID = "id"
        const val TYPE_SAVE = 1
        const val TYPE_SHARE = 2

        /**
         * Starts the screen with the note id under KEY_ID; without that extra, initIntentData
         * closes the activity.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, NoteShareH5LocalCacheActivity2::class.java)
            intent.putExtra(KEY_ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * Created directly as a field, so there is one instance per activity object; its uiShareFlow
     * is collected in observeState.
     */
    private val viewModel = NoteShareViewModel()

    lateinit var binding: ActivityNoteShareH5Binding
    lateinit var mAgentWeb: AgentWeb
    lateinit var webView: WebView

    private var gestureDetector: GestureDetectorCompat? = null

    private var noteId = ""
    /**
     * Stays null until the view model emits ShowNoteDetail; loadPage and loadCompleteListener do
     * nothing while it is null.
     */
    var bean: NotesDetailBeanNetwork? = null
    /**
     * Gates the save and share buttons. It becomes true once a cached key is found or the page
     * returns any share result, including an empty one.
     */
    var isFinished = false

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {

            super.onReceivedTitle(view, title)
        }
    }

    private var isLoad = false

    /**
     * Called from onDestroy: stops loading, detaches the chrome client, pauses page media through
     * script, and destroys the view last.
     */
    private fun clearWebView() {
        webView?.let { webView ->
            webView.stopLoading()

            webView.webChromeClient = null
            // Pauses every video and audio element in the current document; the script result is
            // ignored because the callback is null.
            webView.evaluateJavascript(
                "(function() {" +
                        "   var videos = document.getElementsByTagName('video');" +
                        "   for(var i=0; i<videos.length; i++) { videos[i].pause(); }" +
                        "   var audios = document.getElementsByTagName('audio');" +
                        "   for(var i=0; i<audios.length; i++) { audios[i].pause(); }" +
                        "})();", null
            )

            // 最后销毁
            webView.destroy()

        }
    }

    /**
     * Only logs page start and finish; URL overriding falls through to the AgentWeb default
     * behaviour.
     */
    private val mWebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {

            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogUtil.i(TAG, "BaseWebActivity onPageStarted")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            ErrorLogger.logWithPrefix("onPageFinished:", url, TAG)
        }
    }

    /**
     * Exposed to page script as "webkit". Its listeners are assigned in initListener, so
     * initWebView must run first or the lateinit access throws.
     */
    private lateinit var webKit: JsBridge

    /**
     * An empty value means no image is available yet. It is filled from the cache in loadPage or
     * by shareImageListener, and it is used both to build the image URL and as the payload of the
     * save and share intents.
     */
    var imageFileKey = ""

    internal fun hideSkeleton() {
        binding.llContent.shimmerViewContainer.stopShimmer()
        binding.llShimmerRoot.gone()
    }

    /**
     * A missing extra shows a toast and calls finish, but onCreate still runs the remaining setup
     * steps with an empty noteId. A present but null extra also yields "".
     */
    private fun initIntentData() {
        if (!intent.hasExtra(KEY_ID)) {
            showToast("id为空")
            finish()
            return
        }
        noteId = intent.getStringExtra(KEY_ID) ?: ""
    }

    private fun initListener() {
        binding.llSave.setOnSingleClickListener {
            // Taps are ignored until a cached image is shown or the page has returned its first
            // share-image result.
            if (!isFinished) return@setOnSingleClickListener
            // Reached once the page has answered with an empty key, so the image can no longer
            // appear on this screen.
            if (imageFileKey.isEmpty()) {
                showToast("图片生成失败,请退出重试")
                return@setOnSingleClickListener
            }
            viewModel.sendUiIntent(
                NoteShareIntent.SaveImageToGalleryIntent(
                    imageFileKey
                )
            )
        }
        // The view model answers with ShowDownloadImage, which carries a local file path and is
        // handled by showShareNote.
        binding.llShare.setOnSingleClickListener {
            if (!isFinished) return@setOnSingleClickListener
            if (imageFileKey.isEmpty()) {
                showToast("图片生成失败,请退出重试")
                return@setOnSingleClickListener
            }
            viewModel.sendUiIntent(
                NoteShareIntent.DownloadImageIntent(
                    imageFileKey
                )
            )
        }
        // The error callback belongs to a shared helper rather than to this screen, and this
        // lambda calls into the activity. It is cleared in onDestroy. Only "QuickSnap" errors are
        // handled here.
        NoteWebHelper.callErrorListener = {
            if (it == "QuickSnap") {
                hideLoading()
            }
        }

        // Runs when the bridge reports that the page has loaded. If the note is already known and
        // no image exists, the detail is opened here, so the request is not lost when the note
        // data arrived before the page.
        webKit.loadCompleteListener = {
            LogUtil.w(TAG, "loadCompleteListener:${imageFileKey},${bean}")
            if (imageFileKey.isEmpty() && bean != null) {
                NoteWebHelper.openDetail(webView,bean!!)
            }
        }

        // Posted through the root view, so quickSnap runs on the main thread 1000 ms after the
        // load signal.
        webKit.onLoadListener = {
            binding.root.postDelayed({
                NoteWebHelper.quickSnap(webView)
            }, 1000L)
        }

        // isFinished is set before the main-thread post, so taps become possible at once. The UI
        // changes are posted because they must run on the main thread.
        webKit.shareImageListener = {
            ErrorLogger.logWithPrefix("shareImageListener:", it, TAG)
            isFinished = true

            binding.root.post {
                hideSkeleton()
                if (it.isNotEmpty()) {
                    imageFileKey = it
                    // Replaces the H5 page in the same WebView with the generated image.
                    webView.loadUrl(ImageUtil.buildUrl(imageFileKey))
                    LogUtil.w(TAG, "shareImageListener-${ImageUtil.buildUrl(imageFileKey)}")

                    // 本地缓存图片的fileKey
                    bean?.let { detail ->
                        val noteId = detail.sourceId
                        // A missing update time counts as 0, so the cache entry for such a note is
                        // keyed by its id and 0.
                        val updateTime = detail.updateTimeInterval ?: 0
                        // This local noteId shadows the field. Without a sourceId nothing is
                        // cached, though the image is still shown.
                        if (!noteId.isNullOrEmpty()) {
                            val localCacheKey = ShareCacheKeys.getShareImageFileKey(
                                noteId,
                                updateTime
                            )
                            // Stored under the same sourceId and update-time key that loadPage
                            // looks up.
                            MMKVUtil.put(localCacheKey, imageFileKey)
                        }
                    }
                } else {
                    showToast("图片生成失败,请重试")
                }
            }
        }
    }

    /**
     * Configures the skeleton shimmer: 50% base alpha, a 1.5 s cycle, 0.5 dropoff and 0.55
     * intensity.
     */
    private fun initShimmer() {
        val builder: Shimmer.Builder<Shimmer.AlphaHighlightBuilder> = Shimmer.AlphaHighlightBuilder()
        builder.setBaseAlpha(0.5f)
            .setDuration(1500)
            .setDropoff(0.5f)
            .setIntensity(0.55f)
        binding.llContent.shimmerViewContainer.setShimmer(builder.build())
    }

    /**
     * Builds AgentWeb with an empty start URL, then loads the note detail page itself once the
     * bridge is registered.
     */
    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient) //传入WebChromeClient
            .setWebViewClient(mWebViewClient) //传入WebViewClient
            .setMainFrameErrorView(R.layout.view_web_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl() //拦截找不到相关页面的url
            .setWebChromeClient(object : WebChromeClient() {

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    LogUtil.d(
                        "ZT5-AgentWeb",
                        "=======onConsoleMessage:" + consoleMessage?.message() + " (Line " + consoleMessage?.lineNumber() + " of " + consoleMessage?.sourceId() + ")"
                    )
                    return super.onConsoleMessage(consoleMessage)
                }

            })
            .createAgentWeb()
            .ready()
            .go("")
        webView = mAgentWeb.webCreator.webView

        // The cast assumes that the WebLayout places the WebView inside a TwinklingRefreshLayout;
        // any other parent throws a ClassCastException.
        val refreshLayout = webView.parent as TwinklingRefreshLayout
        refreshLayout.setEnableOverScroll(false)
        // Turns off pull-to-refresh and load-more, so gestures only scroll the page.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadmore(false)

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.overScrollMode = WebView.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))

        webView.setBackgroundResource(0)
        webKit = JsBridge(this)
        // Registered before loadUrl so that the detail page's script can reach the bridge on its
        // first load.
        mAgentWeb.jsInterfaceHolder.addJavaObject("webkit", webKit)
        webView.loadUrl(NoteWebHelper.getNoteDetailUrl())

        LogUtil.w(TAG, "INIT WEBVIEW-noteId=$noteId")
    }

    /**
     * Called twice: from onCreate, where bean is still null and nothing happens, and from
     * showNoteDetail. On a cache miss, the image arrives later through shareImageListener.
     */
    private fun loadPage() {
        bean?.let {
            val localCacheKey = ShareCacheKeys.getShareImageFileKey(
                it.sourceId,
                it.updateTimeInterval ?: 0
            )
            // Uses "" as the default, so a missing entry falls through to openDetail.
            val imageKey = MMKVUtil.mmkv.decodeString(localCacheKey, "") as String
            if (imageKey.isNotEmpty()) {
                imageFileKey = imageKey
                isFinished = true
                webView.loadUrl(ImageUtil.buildUrl(imageFileKey))
                LogUtil.w(TAG, "loadPage-${ImageUtil.buildUrl(imageFileKey)}")
                hideSkeleton()
            } else {
                NoteWebHelper.openDetail(webView,it)
            }
        }
    }


    /**
     * Runs on the base class's coroutineScope. Each emitted state goes to its matching show
     * method.
     */
    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                when (it) {
                    is NoteShareEvent.ShowDownloadImage -> {
                        showShareNote(it.isSuccess, it.filePath)
                    }

                    is NoteShareEvent.ShowSaveImageToGallery -> {
                        showSaveImageToGallery(it.isSuccess)
                    }

                    is NoteShareEvent.ShowNoteDetail -> {
                        showNoteDetail(bean = it.bean)
                    }
                }
            }
        }
    }

    internal fun showNoteDetail(bean: NotesDetailBeanNetwork?) {
        this.bean = bean
        loadPage()
    }

    /**
     * A successful save closes the screen; a failed save leaves it open so the user can try again.
     */
    internal fun showSaveImageToGallery(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showToast("保存成功")
            NoteShareH5LocalCacheActivity2@ finish()
        } else {
            showToast("保存失败")
        }
    }


    /**
     * finish is called before the share sheet is started, and the finishing activity still serves
     * as the context for the share call.
     */
    internal fun showShareNote(isSuccess: Boolean, filePath: String) {
        hideLoading()
        if (isSuccess && !filePath.isNullOrEmpty()) {
            NoteShareH5LocalCacheActivity2@ finish()
            ShareHelper.shareImageToSystem(this, filePath)
        } else {
            showToast("分享失败")
        }
    }

    private fun showSkeleton() {
        binding.llShimmerRoot.visible()
        binding.llContent.shimmerViewContainer.startShimmer()
    }

    override fun barColor(): Int {
        return R.color.color_ct2
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true)
            .navigationBarColor(barColor()).statusBarColor(R.color.transparent).init()
    }

    /**
     * Handles request code 1009 only. The result is shared when both KEY_IS_SAVE is true and
     * KEY_FILE_PATH is non-empty; the log records whether that file exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.w(TAG, "onActivityResult-requestCode:${requestCode},resultCode:${resultCode}")
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            val isSave = data?.getBooleanExtra("KEY_IS_SAVE", false) ?: false
            val filePath = data?.getStringExtra("KEY_FILE_PATH")
            if (isSave && !filePath.isNullOrEmpty()) {
                ShareHelper.shareImageToSystem(
                    this, filePath!!
                )
            }
            LogUtil.w(TAG, "onActivityResult-ISAVE:$isSave,filePath:$filePath,exist:${filePath != null && File(filePath).exists()}")
        }
    }

    /**
     * The order of these steps matters: the binding must exist before any view work, and
     * initWebView must run before initListener because of webKit. The skeleton stays visible until
     * an image or a share result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteShareH5Binding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initIntentData()
        initShimmer()
        initWebView()
        initListener()
        loadPage()
        observeState()

        showSkeleton()
        viewModel.sendUiIntent(NoteShareIntent.GetNoteByIdIntent(noteId))
    }

    /**
     * Clears the shared error callback so the helper no longer points into this destroyed
     * activity.
     */
    override fun onDestroy() {
        clearWebView()
        NoteWebHelper.callErrorListener = null
        super.onDestroy()
    }

    /**
     * Reloads whatever the WebView currently holds, which may be the image URL rather than the
     * detail page; events arriving before initWebView are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPageEvent(event: RefreshPageEvent) {
        if (this::webView.isInitialized) {
            webView.reload()
        }
    }
}
