/*
 * Hosts a note editor that runs as a web page inside an AgentWeb WebView and connects it to a
 * NoteEditViewModel. The page calls back through the H5Bridge object exposed as "webkit". Those
 * callbacks become NoteIntent4 intents, and observeState routes the NoteUiState2 results back into
 * fields and page calls. onCreate fixes the order: read the extras, build the WebView, attach the
 * bridge listeners, load the editor URL, start collecting state, then request the note detail. The
 * id, isNew, detailBean and bean fields are shared by the save, back, auto-save and result paths.
 * Each result updates them so that later saves update the same note instead of creating a new one.
 */
package com.valmevio.notes.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient.OpenOtherPageWays
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.db.NotesBean
import com.valmevio.notes.bean.event.DeleteNoteEvent
import com.valmevio.notes.bean.event.LocalDataEvent
import com.valmevio.notes.bean.event.NetworkAvailableEvent
import com.valmevio.notes.bean.notes.NoteEditBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.util.WechatUtil
import com.valmevio.notes.weiget.WebLayout
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import notes.cache.LatestNoteEdit
import notes.cache.NoteDetailManager
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.binding.NoteEditBinding
import app.db.NotesDatabaseHelper
import app.intent.NoteIntent4
import app.util.NotesMapper
import app.webbridge.FileUtil
import app.ui.state.NoteUiState2
import app.notes.sync.NotePendingUploader
import app.viewmodel.NoteEditViewModel
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.GalleryPermissionHelper
import app.webbridge.GifSizeFilter
import app.webbridge.H5Bridge
import app.webbridge.JsCaller
import app.webbridge.KeyboardUtils
import app.webbridge.SnackbarHelper
import app.webbridge.SoftKeyHelper
import app.webbridge.StringUtils
import com.zhihu.matisse.engine.impl.GlideEngine

class NoteEditLocalCacheActivity : BaseActivity() {

    /**
     * Created with a plain constructor, so the view model belongs to this activity instance and is
     * rebuilt whenever the activity is recreated.
     */
    val viewModel: NoteEditViewModel = NoteEditViewModel()

    /**
     * Assigned in initWebView; any use before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAgentWeb: AgentWeb
    lateinit var webView: WebView
    /**
     * Bridge object the page calls into; its listener properties are filled in by initListener.
     */
    private lateinit var webKit: H5Bridge

    lateinit var binding: NoteEditBinding
    /**
     * Passed to Matisse in realOpenGallery and matched again in onActivityResult to recognise the
     * picker's result.
     */
    private val REQUEST_CODE_CHOOSE = 1001

    override fun barColor() = R.color.color_ct2

    private val NONE_NOTE_ID= "-6666"
    /**
     * Starts as the "id" extra, or empty when the extra is missing, and is replaced by the id
     * returned from a successful save or auto-save. loadUrl turns a non-numeric value into 1.
     */
    var id: String = ""
    /**
     * Cleared by every successful save or auto-save, so the first save creates the note and later
     * ones update it.
     */
    var isNew: Boolean = false
    /**
     * Last saved state of the note, compared against the page content to decide between deleting,
     * skipping or saving. If it is null while isNew is false, closing the editor discards the page
     * content.
     */
    var detailBean: NotesDetailBeanNetwork? = null

    /**
     * Local database record from the last successful save; finishAndSync publishes it as a
     * LocalDataEvent.
     */
    var bean: NotesBean?=null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * 10 * 1000 ms gives both the 10-second delay before the first auto-save tick and the period
     * between ticks.
     */
    private val timerInterval = 10 * 1000L
    private var isChange = false
    /**
     * Set just before a save intent from the save or back path, so that the save result closes the
     * editor. It is reset before finishing so the close happens only once.
     */
    private var finishAfterSave = false
    private val editNote = NoteEditBean()

    companion object {
        const val KEY_ID = "id"

        const val KEY_IS_NEW = "isNew"

        const val KEY_FROM= "from"


        const val FROM_DETAIL= "detail"
        const val FROM_LIST= "list"

        // Puts the three extras that initIntentData reads back.
        fun start(
            context: Context, id: String, isNew: Boolean,from:String) {
            val intent = Intent(context, NoteEditLocalCacheActivity::class.java).apply {
                putExtra(KEY_ID, id)
                putExtra(KEY_IS_NEW, isNew)
                putExtra(KEY_FROM,from)
            }
            context.startActivity(intent)
        }

        // Focuses the page element with the given id, then shows the keyboard in the script's
        // callback, so the keyboard appears only after the focus script has run. Callers post this
        // to the WebView because evaluateJavascript must run on the UI thread.
        private fun focusElement(activity: NoteEditLocalCacheActivity, it: String) {

            activity.webView.evaluateJavascript(
                "document.getElementById('" + it + "').focus();",
                {
                    KeyboardUtils.showKeyboard(activity, activity.webView)
                })

        }

        // Opens the picker directly, without the permission check that openGalleryOnUi goes
        // through.
        private fun launchGalleryOnUi(activity: NoteEditLocalCacheActivity) {
            activity.realOpenGallery()
        }

        private fun openGalleryOnUi(activity: NoteEditLocalCacheActivity) {
            activity.openGallery()
        }

        // Publishes the locally saved note, closes the editor and triggers a full sync
        private fun finishAndSync(activity: NoteEditLocalCacheActivity,) {

            activity.bean?.let {
                NotesMapper.toDto(it)?.let {
                    EventBus.getDefault().post(LocalDataEvent(it))
                }
            }
            activity.finish()
            NotePendingUploader.syncAllNotes(true)
        }
    }

    /**
     * A missing id becomes an empty string, a missing isNew becomes false, and from may stay null;
     * loadUrl passes all three into the editor URL.
     */
    private fun initIntentData() {
        id = intent.getStringExtra(KEY_ID) ?: ""

        isNew = intent.getBooleanExtra(KEY_IS_NEW, false)

        from = intent.getStringExtra(KEY_FROM)
    }

    private var from: String?=null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteEditBinding.inflate(LayoutInflater.from(this))
        // Resizes the window above the soft keyboard so the editor area is not covered while
        // typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(binding.root)

        // Registration happens before initWebView, so a sticky NetworkAvailableEvent delivered
        // during this call finds webView not yet initialised. EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        SoftKeyHelper.assistActivity(this)
        // Extras must be read before loadUrl builds the URL from id, isNew and from. initWebView
        // must create webView and webKit before initListener assigns listeners to the bridge.
        initIntentData()
        initWebView()
        initListener()
        loadUrl()
        observeState()
        // The result returns as ShowNoteDetail through observeState, and showNoteDetail then
        // pushes it into the page.
        viewModel.sendUiIntent(NoteIntent4.GetNoteDetailIntent(id))
    }

    /**
     * Loading is stopped and the chrome client detached first, media is paused by script, and the
     * WebView is destroyed last so the script is issued while the view still exists.
     */
    private fun clearWebView() {
        webView.stopLoading()
        webView.webChromeClient = null
        // Pause any playing media before the WebView is destroyed
        webView.evaluateJavascript(
            "(function() {   var videos = document.getElementsByTagName('video');   for(var i=0; i<videos.length; i++) { videos[i].pause(); }   var audios = document.getElementsByTagName('audio');   for(var i=0; i<audios.length; i++) { audios[i].pause(); }})();",
            null
        )
        webView.destroy()
    }
    /**
     * The WebView is torn down before super.onDestroy. stopTimer runs even if no timer was
     * started, because every step in it is null-guarded.
     */
    override fun onDestroy() {
        clearWebView()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        stopTimer()
    }

    private var snackbar: SnackbarHelper? = null

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(
            view: WebView?,
            title: String?
        ) {
            super.onReceivedTitle(view, title)
        }
    }
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        // The cast relies on WebLayout placing the WebView inside a TwinklingRefreshLayout. The
        // layout is only logged here.
        override fun onPageFinished(view: WebView?, p1: String?) {
            super.onPageFinished(view, p1)
            val parent = mAgentWeb.getWebCreator().getWebView().parent
            val refreshLayout = parent as TwinklingRefreshLayout
            // The isInitialized check covers page loads that finish before initWebView has
            // assigned webView, such as the empty initial load.
            if (this@NoteEditLocalCacheActivity::webView.isInitialized && JsCaller.isNotePage(p1)) {
                // The note page receives the encryption key again after every page finish.
                JsCaller.setAppInfo(webView, EncryptKeyStore.getEncryptKey())
            }
            AppLog.w(TAG, "onPageFinished:" + refreshLayout)
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {

            AppLog.i("Info", "BaseWebActivity onPageStarted")
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }



    /**
     * The chain starts with go(""), so the real editor page is loaded later by loadUrl once the
     * intent data is known.
     */
    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        AgentWebConfig.DEBUG = false
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                binding.llWeb,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            ).closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.view_web_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .setWebChromeClient(object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    AppLog.d(
                        "ZT5-AgentWeb",
                        "=======onConsoleMessage:" + consoleMessage?.message() + " (Line " + consoleMessage?.lineNumber() + " of " + consoleMessage?.sourceId() + ")"
                    )
                    return super.onConsoleMessage(consoleMessage)
                }
            }).createAgentWeb()
            .ready()
            .go("")

        webView = mAgentWeb.getWebCreator().getWebView()
        val parent = webView.parent
        // Over-scroll, pull-to-refresh and load-more are all turned off on the wrapping refresh
        // layout, so dragging the editor never triggers them.
        val refreshLayout = parent as TwinklingRefreshLayout
        refreshLayout.setEnableOverScroll(false)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadmore(false)
        val currentUA =
            WebSettings.getDefaultUserAgent(this@NoteEditLocalCacheActivity)
        // Appends an app version and a platform marker to the default user agent, so the page can
        // tell it is running inside the app.
        val customUA = "$currentUA; app_version=1.19.1; platform=android"
        webView.settings.userAgentString = customUA
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.requestFocus(View.FOCUS_DOWN)
        webView.settings.javaScriptEnabled = true
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.system_backgrounds_primary))
        webView.setBackgroundResource(0);

        webKit = H5Bridge(this)
        val mJsInterfaceHolder = mAgentWeb.jsInterfaceHolder
        // Exposes the bridge to page scripts under the name "webkit"; every listener set in
        // initListener is reached through it.
        mJsInterfaceHolder.addJavaObject("webkit", webKit)
    }



    private fun initListener() {
        webKit.focusListener = {
            webView.post { focusElement(this, it) }
        }

        // Each edit from the page is saved under this activity's id, not the noteId argument, and
        // isNew decides between creating and updating the note.
        webKit.editorEditListener = { noteId, title, content ->
            viewModel.sendUiIntent(
                NoteIntent4.SaveOrUpdateLocalNoteIntent(this.id!!,title, content, detailBean?.noteType,isNew)
            )

        }

        webKit.uploadImageListener = {
            binding.root.post { openGalleryOnUi(this) }

        }

        // Together with showNoteDetail, this sends the detail to the page whether the detail or
        // the page load finishes first. If the detail is still null here, showNoteDetail sends it
        // later.
        webKit.loadCompleteListener = {
            detailBean?.let { JsCaller.editorDetail(webView, it) }
        }
        webKit.openOriContentListener = {
            viewModel.sendUiIntent(NoteIntent4.GetNoteDetailIntent(id))
        }



        // Decision order: a null payload, or no detailBean with isNew false, just finishes. Empty
        // title and content delete the note. Content equal to detailBean finishes without saving.
        // Anything else saves first and finishes from the save result. Example: detailBean with
        // title "A" and content "x", and the page sends "A" and "x", so finishAndSync runs with no
        // save.
        webKit.saveNoteListener = setSaveNoteListener@{
            val msg =
                "saveNote2id:" + id + ",isNew:" + isNew + "-it:" + it + ","+detailBean?.toAllString() + ","
            AppLog.w(TAG, msg)
            if(it!=null){
                if(detailBean!=null || isNew ){
                    // An emptied note is deleted locally instead of being saved
                    if((it?.title?.length ?: 0) <= 0 && (it?.content?.length ?: 0) <= 0){
                        // A server noteId takes precedence. The uuid is used only when there is no
                        // noteId and the uuid is non-empty; with neither, nothing is deleted but
                        // the editor still closes.
                        if(detailBean?.noteId !=null){
                            NotesDatabaseHelper.deleteByNoteId(detailBean!!.noteId!!, LoginInfo.getUid())
                            EventBus.getDefault().post(DeleteNoteEvent(true,detailBean!!.status,detailBean!!.noteId!!,null))
                        }else{
                            if(detailBean!=null&& (detailBean!!.uuid?.length?:0)>0){
                                NotesDatabaseHelper.deleteByNoteUuid(detailBean!!.uuid!!, LoginInfo.getUid())
                                EventBus.getDefault().post(DeleteNoteEvent(true,detailBean!!.status,null,detailBean!!.uuid!!))
                            }
                        }
                        finish()
                    }else{
                        // Plain string equality, so a null stored title and an empty page title
                        // count as a change and lead to a save.
                        if (detailBean?.title == it?.title && detailBean?.content == it?.content) {
                            finishAndSync(this)
                            return@setSaveNoteListener
                        }
                        finishAfterSave = true
                        viewModel.sendUiIntent(
                            NoteIntent4.SaveOrUpdateLocalNoteIntent(this.id!!,it?.title ?: "", it?.content ?: "",detailBean?.noteType,isNew)
                        )
                        // finishAndSync reads bean, which only the save result sets, so it runs
                        // once that result arrives.
                    }
                }else{
                    finish()
                }
            }else{
                finish()
            }
        }


        // Follows the same order as saveNoteListener, but takes non-null title and content
        // strings. contentPlainText is only written to the log.
        webKit.backListener = setBackListener@{ title, content, contentPlainText ->
            val msg =
                "saveNote2id:" + id + ",isNew:" + isNew + "-title:" + title + "," +
                        content + "," + contentPlainText + "," + detailBean?.toAllString() + ","
            AppLog.w(TAG, msg)
            // With no loaded detail and a note that is not new, the page content is dropped and
            // the editor closes.
            if (detailBean != null || isNew) {
                // An emptied note is deleted locally instead of being saved
                if(title.isEmpty() && content.isEmpty()){
                    if(detailBean?.noteId !=null){
                        NotesDatabaseHelper.deleteByNoteId(detailBean!!.noteId!!, LoginInfo.getUid())
                        EventBus.getDefault().post(DeleteNoteEvent(true,detailBean!!.status,detailBean!!.noteId!!,null))
                    }else{
                        if(detailBean!=null&& (detailBean!!.uuid?.length?:0)>0){
                            NotesDatabaseHelper.deleteByNoteUuid(detailBean!!.uuid!!, LoginInfo.getUid())
                            EventBus.getDefault().post(DeleteNoteEvent(true,detailBean!!.status,null,detailBean!!.uuid!!))
                        }
                    }
                    finish()
                }else{
                    if (detailBean?.title == title && detailBean?.content == content) {
                        finishAndSync(this)
                        return@setBackListener
                    }
                    finishAfterSave = true
                    viewModel.sendUiIntent(
                        NoteIntent4.SaveOrUpdateLocalNoteIntent(this.id!!,title,content,detailBean?.noteType,isNew)
                    )
                }
            } else {
                finish()
            }
        }

    }

    /**
     * Applies an auto-save result. On success the returned noteId becomes id and isNew is cleared,
     * and detailBean is created if missing so hasChanges has a baseline. Example: noteId 57 makes
     * id "57", and the entry is cached under "57". A failure leaves every field unchanged.
     */
    fun showAutoNote(isSuccess: Boolean, noteId: Int?, titleapi: String?, contentApi: String?) {
        if (isSuccess && noteId!=null) {
            id =noteId.toString()
            isNew = false
           val editBeanNew= detailBean ?: NotesDetailBeanNetwork().also {
                detailBean = it
            }
            editBeanNew?.let {
                it.noteId = noteId
                it.title = titleapi
                // content keeps the encrypted text as sent by onTimerTick. contentPlainText is the
                // decrypted bytes read as UTF-8, or null when decryption returns null.
                val decryptBytes = AesCtrCipher.decryptWithNoteEncryptionKey(contentApi, EncryptKeyStore.getEncryptKey())
                it.content = contentApi
                it.contentPlainText = decryptBytes?.let { bytes -> String(bytes, Charsets.UTF_8) }
                NoteDetailManager.cacheDetail(id, editBeanNew)
            }
        }
    }

    /**
     * Hides the loading indicator shown in onActivityResult. Only a successful result with a
     * non-empty fileKey reaches the page; anything else shows the upload-failure toast.
     */
    fun showCopressImage(data: CompressResult) {
        hideLoading()
        if (data.isSuccess && data.fileKey?.isNotEmpty() == true) {
            if (::webView.isInitialized) {
                JsCaller.handleNativeImageKey(webView, data.fileKey)
            }
        } else {
            showToast(getString(R.string.upload_fail))
        }

    }

    /**
     * detailBean is replaced even when the request failed. A failed load that returns null clears
     * it, and the back path then discards content for a note that is not new.
     */
    fun showNoteDetail(isSuccess: Boolean, bean: NotesDetailBeanNetwork?) {
        AppLog.d(TAG, "showNoteDetail:" + bean?.toAllString())
        detailBean = bean
        detailBean?.let {
            JsCaller.editorDetail(
                webView,
                it
            )
        }
        if (!isSuccess) {
            showToast("获取笔记详情失败")
        }
    }

    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {

                    is NoteUiState2.ShowCompressImage -> {
                        showCopressImage(state.bean)
                    }

                    is NoteUiState2.ShowAutoSaveNote -> {
                        showAutoNote(state.isSuccess, state.noteId, state.title, state.content)
                    }
                    is NoteUiState2.ShowNoteDetail -> {
                        showNoteDetail(state.isSuccess, state.bean)
                    }
                    is NoteUiState2.ShowSaveOrUpdateLocalNote -> {
                        showSaveOrUpdateLocalNote(state.isSuccess, state.id, state.title, state.content,state.bean,state.detailBean)
                    }

                }
            }
        }
    }

    /**
     * Only a successful save updates id, isNew, detailBean and bean. finishAfterSave still closes
     * the editor after a failed save, in which case finishAndSync publishes whatever bean held
     * before.
     */
    fun showSaveOrUpdateLocalNote(isSuccess: Boolean,nid:String, title: String?, content: String?,bean:NotesBean?,dBean:NotesDetailBeanNetwork?) {
        if (isSuccess) {
            isNew = false
            id = nid
            detailBean = dBean
            this.bean = bean
        }
        if (finishAfterSave) {
            finishAfterSave = false
            finishAndSync(this)
        }
    }

    /**
     * Any earlier timer is stopped first, so at most one timer runs. Timer fires on its own
     * background thread, so each tick is moved onto the UI thread with runOnUiThread.
     */
    private fun startTimer() {
        stopTimer()

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                runOnUiThread { onTimerTick() }
            }
        }
        timerTask = task

        timer?.schedule(task, timerInterval, timerInterval)
        AppLog.d(TAG, "定时器启动，每${timerInterval / 1000}秒执行一次")
    }

    // Periodically auto-saves the editor content when it has changed
     fun onTimerTick() {
        AppLog.d(TAG, "定时器执行，当前时间: ${DateUtils.getNowTimeString()}")
         val hasChanges  = LatestNoteEdit.hasChanges(detailBean)
         val editBean = LatestNoteEdit.getEditBean()
         AppLog.d(TAG, "onTimerTick 定时检查 - 是否有编辑变化: $hasChanges, 标题长度: ${editBean?.title?.length ?: 0}, 内容长度: ${editBean?.content?.length ?: 0}")
        AppLog.d(TAG, "onTimerTick: "+hasChanges+",bean:"+detailBean?.toAllString()+",editBean:"+editBean)
        if (hasChanges && editBean!=null) {
            if ((editBean.title?.length ?: 0) > 0 ||(editBean.content?.length ?: 0) > 0 ) {
                val encryptContent = AesCtrCipher.encryptWithNoteEncryptionKey(editBean?.content?:"" ?: "", EncryptKeyStore.getEncryptKey())
                viewModel.sendUiIntent(
                    NoteIntent4.AutoSaveNoteIntent(
                        editBean?.title ?: "",
                        encryptContent ?: "",
                        detailBean?.noteType ?: 4,
                        editBean?.noteId?.toIntOrNull())
                )
            }
       }
    }

    /**
     * Can be called when no timer exists, since every step is null-guarded; both fields end up
     * null, so startTimer can create a fresh pair.
     */
    private fun stopTimer() {
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
        AppLog.d(TAG, "定时器停止")
    }

    /**
     * A non-numeric id, including the empty id of a new note, becomes 1. For example, "42" loads
     * as 42 and "" as 1. A missing token is sent as an empty string.
     */
    private fun loadUrl() {
        var idInt = if (StringUtils.isNumeric(id)) {
            id.toInt()
        } else {
            1
        }
        val token = LoginInfo.getAuthToken()
        webView.loadUrl(JsCaller.getNoteEditUrl(token ?: "", idInt, isNew,from))
    }

    private fun logGalleryChecked(isChecked: Boolean) {
        AppLog.e("ZT5-isChecked", "onCheck: isChecked=$isChecked")
    }

    /**
     * System back does nothing here; the editor closes only through the finish calls in the bridge
     * listeners.
     */
    @android.annotation.SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

    }

    /**
     * The first callback opens the picker in both cases, after 300 ms when isAuthorized is true
     * and immediately otherwise. The second callback only shows the permission-denied toast.
     */
    fun openGallery() {
        GalleryPermissionHelper.requestGalleryPermissions(
            this,
            { isAuthorized ->
                val delay = if (isAuthorized) {
                  300L
                } else {
                   0L
                }
                binding.root.postDelayed({ launchGalleryOnUi(this@NoteEditLocalCacheActivity) }, delay)
            },
            {
                showToast(getString(R.string.storage_camera_permission_denied))
            }
        )
    }

    /**
     * Configured for one still image with camera capture through the app's file provider and a GIF
     * size filter. The result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    fun realOpenGallery() {
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.valmevio.notes.fileprovider",
                    "test"
                )
            )
            .maxSelectable(1)
            .countable(false)
            .addFilter(
                GifSizeFilter(
                    320,
                    320,
                    5 * Filter.K * Filter.K
                )
            )
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, pathList -> logGallerySelected(pathList) }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { logGalleryChecked(it) }
            .forResult(REQUEST_CODE_CHOOSE)

    }

    private fun logGallerySelected(pathList: List<String>) {
        AppLog.e("ZT5-onSelected", "onSelected: pathList=$pathList")
    }

    /**
     * For a picker result, only the first non-null path is used. It is wrapped in an
     * UploadFileBean of type 2, a loading indicator is shown, and a compress intent is sent;
     * showCopressImage later hides the indicator and hands the file key to the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val result = Matisse.obtainResult(data)
            if (result?.get(0) == null) return
            AppLog.i("ZT5", "Matisse:" + Matisse.obtainResult(data))
            val pathList: List<String?>? = Matisse.obtainPathResult(data)
            if (!pathList.isNullOrEmpty()) {
                val fileList = pathList.asSequence()
                    .filterNotNull()
                    .map { path ->
                        val file = File(path)
                        UploadFileBean(
                            fileType = 2,
                            oriPath = path,
                            fileSize = file.length(),
                        )
                    }.firstOrNull()
                fileList?.let {
                    fileList.oriPath?.let { path ->
                        showLoading()
                        viewModel.sendUiIntent(NoteIntent4.CompressImageIntent(path))
                    }
                }

                AppLog.e("ZT5-OnActivityResult ", Matisse.obtainPathResult(data)[0])
            }
            AppLog.e("ZT5-OnActivityResult ", "" + Matisse.obtainOriginalState(data))

        } else {
            // For request code 1009, the file is decoded and shared through WechatUtil only when
            // KEY_IS_SAVE is true and the file exists.
            if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
                val isShare = data?.getBooleanExtra("KEY_IS_SAVE", false) ?: false
                val filePath = data?.getStringExtra("KEY_FILE_PATH")
                if (isShare) {
                    if (FileUtil.fileExists(filePath)) {
                        val bitmap = BitmapFactory.decodeFile(filePath)
                        WechatUtil.shareImageToWeChat(this, bitmap)
                    }

                }
                AppLog.w(TAG, "onActivityResult-ISAVE:$isShare,filePath:$filePath")
            }
        }
    }

    /**
     * Being sticky, it can be delivered during registration in onCreate, before webView exists;
     * the isInitialized check skips the reload then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onNetworkAvailableEvent(event: NetworkAvailableEvent) {
        if (::webView.isInitialized) {
            JsCaller.reloadNetworkResources(webView)
        }
    }
}
