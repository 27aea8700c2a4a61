/*
 * Shows one note in an embedded web page, loading either the edit or the detail page URL with the
 * login token and note id, and connects the page bridge, the toolbar buttons and a double-tap
 * gesture to native screens. onCreate runs its steps in a fixed order: read the extras, build the
 * WebView, attach listeners, load the URL, start collecting view-model state, then request the
 * note detail. Detail results come back through uiShareFlow, and their type number picks the
 * follow-up action: 1 copies, 2 opens the original text and 3 opens chat. mBean caches the last
 * decrypted note so later button presses can skip another request. An EventBus subscription
 * reloads the page, and onDestroy unregisters and tears the WebView down.
 */
package com.valmevio.notes.ui

import android.annotation.SuppressLint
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
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import app.binding.NoteDetailBinding
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.intent.NoteIntent3
import app.ui.state.NoteUiState
import app.viewmodel.NoteIntentViewModel
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.RefreshPageEvent
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.OperateBean
import com.valmevio.notes.bean.notes.ShareNoteBean
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.WebLayout
import com.valmevio.notes.weiget.dialog.OperateDialog
import java.io.File
import kotlinx.coroutines.launch
import app.webbridge.DefaultNoteHolder
import app.webbridge.FileShareUtils
import app.webbridge.AppLog
import app.webbridge.ClipboardUtil
import app.webbridge.H5Bridge
import app.webbridge.JsCaller
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient
import app.webbridge.FileUtil
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import androidx.core.view.GestureDetectorCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.core.content.ContextCompat

class NoteDetailActivity : BaseActivity() {
    
    private lateinit var binding: NoteDetailBinding
    lateinit var mAgentWeb: AgentWeb
    lateinit var webView: WebView
    private lateinit var webKit: H5Bridge
    private lateinit var gestureDetector: GestureDetectorCompat
    /**
     * Built directly as a field, so each activity instance gets its own view model and sends its
     * own first request.
     */
    private val viewModel = NoteIntentViewModel()
    
    /**
     * Read from the launch extra in initIntentData; 0 is also the default passed to getIntExtra.
     */
    private var noteId: Int = 0
    /**
     * loadUrl uses this to pick the edit page over the read-only detail page.
     */
    private var isEdit: Boolean = false
    /**
     * Holds the last note delivered to showNoteDetail, with its content already decrypted. It is
     * null until the first result and is reset to null by a result without a bean. Buttons that
     * need the note send a new GetNoteDetail request while it is null.
     */
    private var mBean: NotesBeanNetwork? = null
    
    companion object {
        const val KEY_IS_EDIT = "isEdit"
        const val KEY_NOTE_ID = "noteId"

        /**
         * Both extras are always put, so initIntentData's hasExtra check passes for any caller
         * that uses this method.
         */
        fun start(context: Context, noteId: Int, isEdit: Boolean) {
            val intent = Intent(context, NoteDetailActivity::class.java)
            intent.putExtra(KEY_NOTE_ID, noteId)
            intent.putExtra(KEY_IS_EDIT, isEdit)
            context.startActivity(intent)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        
        initIntentData()
        initWebView()
        initListener()
        loadUrl()
        observeState()
        
        // 显示加载中
        showLoading()
        
        // Type -1 matches no branch in showNoteDetail, so this first request only fills mBean, or
        // shows the failure toast.
        viewModel.sendUiIntent(NoteIntent3.GetNoteDetail(-1, noteId))
    }
    
    /**
     * Feeds every touch to the double-tap detector but returns false, so the WebView still handles
     * its own scrolling, taps and selection.
     */
    private fun handleWebViewTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return false
    }
    
    override fun barColor(): Int = R.color.color_ct2
    
    /**
     * Stops loading and detaches the chrome client, then pauses every video and audio element in
     * the page before destroying the WebView. onDestroy calls it only when webView was set.
     */
    private fun clearWebView() {
        webView.apply {
            stopLoading()
            setWebChromeClient(null)
            evaluateJavascript(
                "(function() { " +
                        "  var videos = document.getElementsByTagName('video'); " +
                        "  for(var i=0; i<videos.length; i++) { videos[i].pause(); } " +
                        "  var audios = document.getElementsByTagName('audio'); " +
                        "  for(var i=0; i<audios.length; i++) { audios[i].pause(); }" +
                        "})();", null
            )

            destroy()
        }
    }
    
    /**
     * Builds the clipboard text as the title, a space and a newline, then the content, skipping
     * any null part. For example, title "A" and content "b" give "A \nb", and a bean with neither
     * gives an empty string.
     */
    private fun copyNote(bean: NotesBeanNetwork?){
        val noteInfo = StringBuilder()
        // 添加标题
        bean?.title?.let { title ->
            noteInfo.append(title)
            noteInfo.append(" \n")
        }
        // 添加内容
        bean?.content?.let { content ->
            noteInfo.append(content)
        }
        ClipboardUtil.copyToClipboard(this, noteInfo.toString())
        showToast(getString(R.string.text_copied))
    }
    
    /**
     * Instead of a server request, the built-in default note's removal is recorded as a persisted
     * flag and the screen closes.
     */
    private fun deleteDefaultNote() {
        MMKVUtil.put("KEY_DELETE_DEFAULT_NOTE", true)
        showToast(getString(R.string.delete_success))
        finish()
    }
    
    /**
     * Delivered on the main thread; EventBus is registered before initWebView runs, so the
     * isInitialized check covers an event that arrives before webView is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPageEvent(event: RefreshPageEvent) {
        AppLog.w(TAG, "onRefreshPageEvent:${::webView.isInitialized}")
        if (::webView.isInitialized) {
            webView.reload()
        }
    }
    
    /**
     * Unregisters first, then destroys the WebView only if initWebView got far enough to assign
     * it; super runs last.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (::webView.isInitialized) {
            clearWebView()
        }
        super.onDestroy()
    }
    
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        if (requestCode == 0x3f1&&resultCode== RESULT_OK){
            var isSave=false
            if (data!=null){
                isSave=data.getBooleanExtra("KEY_IS_SAVE",false)
            }
            var filePath:String?=null
            if (data!=null){
                filePath=data.getStringExtra("KEY_FILE_PATH")
            }
            if (isSave && FileUtil.isFileExists(filePath)){
                FileShareUtils.shareImageToSystem(this, filePath!!)
            }
            // A null path is logged through File("") so the File constructor gets a non-null
            // argument.
            AppLog.w(TAG,"onActivityResult-ISAVE:$isSave,filePath:$filePath,exist:${File(filePath?:"").exists()}")
        }
    }
    
    private fun initIntentData() {
        if (!intent.hasExtra(KEY_NOTE_ID)) {
            showToast("noteId为空")
            finish()
            return
        }
        
        noteId = intent.getIntExtra(KEY_NOTE_ID, 0)
        isEdit = intent.getBooleanExtra(KEY_IS_EDIT, false)
    }
    
    @SuppressLint("CheckResult", "SetJavaScriptEnabled")
    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false

        mAgentWeb = with(AgentWeb.with(this)) {
            setAgentWebParent(binding.llWeb, LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.view_web_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(WebLayout(this@NoteDetailActivity))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .setWebChromeClient(object : WebChromeClient() {
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        AppLog.d(
                            "ZT5-AgentWeb",
                            "=======onConsoleMessage:${consoleMessage?.message()} (Line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()})")
                        return super.onConsoleMessage(consoleMessage)
                    }
                })
                .createAgentWeb()
                .ready()
                .go("")
        }!!
        
        webView = mAgentWeb.webCreator.webView
        (webView.parent as? TwinklingRefreshLayout)?.let {
            it.setEnableOverScroll(false)
            it.setEnableRefresh(false)
            it.setEnableLoadmore(false)
        }
        
        // 设置 WebView
        webView.settings.apply {
            // The page receives the device's default user agent with an app version field and a
            // platform field appended.
            userAgentString = WebSettings.getDefaultUserAgent(this@NoteDetailActivity) +
                "; app_version=1.19.1" +
                    "; platform=android"
            javaScriptEnabled = true
        }
        
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        
        // 设置背景颜色
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))
        webView.setBackgroundResource(0)
        
        // 设置手势监听
        gestureDetector = GestureDetectorCompat(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                // A double tap anywhere on the page opens the editor for the same note, and this
                // activity stays open beneath it.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    NoteEditActivity.start(this@NoteDetailActivity, noteId)
                    return true
                }
            }
        )
        webView.setOnTouchListener { v, event -> handleWebViewTouch(v, event) }
        
        // 设置 JS 交互
        webKit = H5Bridge(this)
        
        // Exposes the bridge to page scripts under the name webkit. initListener assigns the
        // bridge's callbacks afterwards, so it must run after this method.
        with(mAgentWeb.jsInterfaceHolder) {
            addJavaObject("webkit", webKit)
        }
    }
    
    private fun initListener() {
        // Opens chat for the cached note. With nothing cached it requests detail type 3, whose
        // result opens chat from showNoteDetail. If the cached note has no id, return@let yields
        // Unit, the elvis branch is skipped and nothing happens.
        binding.ivWenyiwen.setOnSingleClickListener {
            mBean?.let {
                ChatWebActivity.startByNoteId(
                    this,
                    it.noteId ?: return@let,
                    it.title ?: ""
                )
            } ?: viewModel.sendUiIntent(NoteIntent3.GetNoteDetail(3, noteId))
        }
        binding.ivBack.setOnSingleClickListener { 
            finish() 
        }

        binding.ivShare.setOnSingleClickListener {
            NoteShareH5Activity.start(this@NoteDetailActivity, noteId)
        }
        
        binding.ivMore.setOnSingleClickListener { 
            showMoreDialog()
        }
        // Builds a fresh bean from the page's note type and original content under a fixed title.
        // A null note gives null fields, which openOriContentPage sends to the plain text screen.
        webKit.openOriContentListener = { note ->
            AppLog.e(TAG,"openOriContentListener:$note")
            val originContent = note?.originContent
            val noteType=note?.noteType
            openOriContentPage(NotesBeanNetwork(originContent = originContent,
                noteType=noteType,title = "原文"))
        }
        
        // Posted to the root view so the loading UI changes run on the main thread whatever thread
        // the bridge calls from.
        webKit.onLoadListener = {
            binding.root.post {
                hideLoading()
            }
        }
        // On an error reported by the page, the error layout is shown and the chat button is
        // hidden.
        webKit.onErrorListener = {
            binding.root.post {
                hideLoading()
                binding.inError.clError.visible()
                binding.ivWenyiwen.gone()
            }
        }
    }
    
    /**
     * The auth token falls back to an empty string when LoginInfo has none.
     */
    private fun loadUrl() {
        if (isEdit) {
            webView.loadUrl(JsCaller.getNoteEditUrl(LoginInfo.authToken ?: "", noteId))
        } else {
            webView.loadUrl(JsCaller.getNoteDetailUrl(LoginInfo.authToken ?: "", noteId))
        }
    }
    
    /**
     * The dialog reports the chosen action by type: 31 replaces this screen with the editor, 32
     * copies the note and 33 deletes it. Other types do nothing.
     */
    private fun showMoreDialog() {
        // 显示 Dialog 
        val operateDialog = OperateDialog.createNoteOperateDialog { it: OperateBean ->
            when (it.type) {
                31 -> {
                    NoteEditActivity.start(this, noteId)
                    finish()
                }

                32 -> {
                    // Copies the cached note right away; otherwise it fetches with detail type 1,
                    // and showNoteDetail then does the copy.
                    mBean?.let { it1 -> copyNote(it1) }
                        ?: viewModel.sendUiIntent(NoteIntent3.GetNoteDetail(1, noteId))
                }

                33 -> {
                    // The default note is removed locally through a stored flag. Any other id goes
                    // to the view model, whose outcome arrives as ShowDeleteNote.
                    if (noteId == DefaultNoteHolder.DEFAULT_NOTE_ID) {
                        // 删除默认笔记
                        deleteDefaultNote()
                    } else {
                        // 删除其他笔记
                        viewModel.sendUiIntent(NoteIntent3.DeleteNote(0, noteId))
                    }
                }
            }
        }
        operateDialog.show(supportFragmentManager, "createNoteOperateDialog")
    }
    
    private fun observeState() {
        // Collects in the coroutineScope from BaseActivity. Each state type goes to one handler,
        // and the update and add states are received without any action here.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                when (it) {
                    is NoteUiState.ShowDeleteNote -> {
                        // Falls back to this screen's noteId when the state carries none.
                        showDeleteNote(it.isSuccess, it.noteId ?: noteId)
                    }
                    is NoteUiState.ShowShareNote -> {
                        showShareNote(it.isSuccess, it.bean)
                    }
                    is NoteUiState.ShowNoteDetail -> {
                        // Uses contentPlainText when the note is marked as decrypted and otherwise
                        // decrypts with the stored key. A null result from the cipher leaves
                        // content null. Only id, type, title, content and original content are
                        // carried into the new bean.
                        showNoteDetail(it.isSuccess, it.type, it.bean?.let { note ->
                            // The detail's content comes encrypted; the copy takes its plain text.
                            NotesBeanNetwork(noteId = note.noteId, noteType = note.noteType, title = note.title,
                                content = if (note.isDecrypted) note.contentPlainText
                                    else AesCtrCipher.decryptWithNoteEncryptionKey(note.content, EncryptKeyStore.getEncryptKey())?.toString(Charsets.UTF_8),
                                originContent = note.originContent)
                        })
                    }
                    is NoteUiState.ShowUpdateNote -> {
                        // 可以在这里处理更新笔记后的逻辑
                    }
                    is NoteUiState.ShowAddNote -> {
                        // 可以在这里处理添加笔记后的逻辑
                    }
                }
            }
        }
    }
    
    fun showShareNote(isSuccess: Boolean,  bean: ShareNoteBean?) {
    }
    
    /**
     * Only a successful delete closes the screen; a failure leaves it open and shows a retry
     * toast.
     */
    private fun showDeleteNote(isSuccess: Boolean, noteId: Int) {
        if (isSuccess) {
            showToast(getString(R.string.delete_success))
            finish()
        } else {
            showToast(getString(R.string.delete_fail_please_retry))
        }
    }
    
    private fun showNoteDetail(isSuccess: Boolean, type: Int, bean: NotesBeanNetwork?) {
        // Assigned before the success check, so a failed request with a null bean clears the cache
        // and later buttons will request the note again.
        mBean = bean;
        if (isSuccess) {
            when (type) {
                1 -> {
                    copyNote(bean)
                }
                2 ->{
                    openOriContentPage(bean)
                }
                3 ->{
                    bean?.let {
                        // This return leaves showNoteDetail entirely when the note has no id, so
                        // no chat screen opens.
                        val noteId=bean.noteId?:return
                        ChatWebActivity.startByNoteId(
                            this,
                            noteId=noteId,
                            mBean?.title?:""
                        )
                    }

                }
            }
        } else {
            showToast("获取笔记详情失败")
        }
    }
    
    /**
     * Picks the web viewer only for note type 1 whose original content contains "<span"; anything
     * else, including null content, goes to the plain text screen. For example, type 1 with
     * "<span>x</span>" opens the web screen, while type 2 with the same text does not.
     */
    private fun openOriContentPage(bean: NotesBeanNetwork?){
        AppLog.w(TAG,"openOriContentPage:${bean?.noteType},${bean?.originContent?.contains("<span")}")
        bean?.let {
            if (bean.noteType==1&&bean.originContent?.contains("<span")==true){
                NoteOriTextWebActivity.start(this,it)
            }else{
                NoteOriTextActivity.start(this,it)
            }
        }
    }
    
    /**
     * Initialised as a field, so it already exists when initWebView passes it to the AgentWeb
     * builder. URL overriding keeps the default behaviour.
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLog.i("Info", "BaseWebActivity onPageStarted")
        }
        
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The parent is read only for the log line below. The isInitialized check covers a
            // page that finishes before initWebView has assigned webView, and isNotePage limits
            // the key call to note URLs.
            val webParent = mAgentWeb.webCreator.webView.parent as TwinklingRefreshLayout
            if (this@NoteDetailActivity::webView.isInitialized && JsCaller.isNotePage(url)) {
                // The encryption key is sent to the note page after every finished load, including
                // reloads.
                JsCaller.setAppInfo(webView, EncryptKeyStore.getEncryptKey());
            }
            AppLog.w(TAG, "onPageFinished:${webParent}")
        }

    }
    
    /**
     * Only passes received titles on to the default handling. The builder in initWebView is also
     * given a second chrome client that logs console messages.
     */
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }
}
