/*
 * Shows one note's detail page inside a preloaded web view and drives the native actions around
 * it: share, export, copy, delete, regenerate and opening attachments. onCreate resolves the note
 * id from the intent, restores the skeleton or error view from a per-id load status cache, wires
 * the listeners and the view-model observer, registers for bus events, and then starts the web
 * view job. Page progress comes back as sticky JsLoading, JsOnLoad and JsError events keyed by
 * note id. These events toggle the skeleton, the error panel, isLoadComplete and isNeedRemove. The
 * public show* methods take the outcomes of detail, export, share, delete and download requests,
 * and onDestroy hands the web view back to the preload manager.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.DeleteItemEvent
import com.valmevio.notes.bean.event.DoubleClickEvent
import com.valmevio.notes.bean.event.FilePreviewEvent
import com.valmevio.notes.bean.event.JsErrorEvent
import com.valmevio.notes.bean.event.JsLoadingEvent
import com.valmevio.notes.bean.event.JsOnLoadEvent
import com.valmevio.notes.bean.event.OpenOriContentEvent
import com.valmevio.notes.bean.event.RefreshPageEvent
import com.valmevio.notes.bean.event.RegenerateNotePreEvent
import com.valmevio.notes.bean.event.ShareNoteEvent
import com.valmevio.notes.bean.notes.BacklogClickEvent
import com.valmevio.notes.bean.notes.ImageClickEvent
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.ShareItemBean
import com.valmevio.notes.bean.notes.ShareNoteV2Bean
import com.valmevio.notes.ui.wudong.PDFViewActivity
import com.valmevio.notes.ui.wudong.PhotoViewActivity
import com.valmevio.notes.util.WechatUtil
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.weiget.SafeWebView
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.valmevio.notes.weiget.dialog.NoteExportTextDialog
import com.valmevio.notes.weiget.dialog.NoteMoreOperateDialog
import com.valmevio.notes.weiget.dialog.NoteShareDialog
import com.facebook.shimmer.Shimmer
import app.binding.ActivityNoteDetailPreloadV2Binding
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import app.intent.NoteIntent3
import app.ui.state.NoteUiState
import app.network.NetworkUtils
import app.util.ContextViewUtils
import app.viewmodel.NoteIntentViewModel
import app.webview2.WebViewPreloadManager2
import notes.cache.NoteDetailManager
import com.just.agentweb.AgentWebConfig as WebConfig
import app.webbridge.AppLog
import app.webbridge.BuildEnv
import app.webbridge.ClipboardUtil
import app.webbridge.DateUtils
import app.webbridge.FileOpener
import app.webbridge.FileShareUtils
import app.webbridge.FileUtil
import app.webbridge.JsCaller
import app.webbridge.LoadStatusCache
import app.webbridge.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Base64

class NoteDetailPreloadV2Activity : BaseActivity() {
    companion object {
        const val FROM_SEARCH = "search"
        const val FROM_LIST = "list"
        const val KEY_FROM = "from"
        const val KEY_ID = "id"
        const val JS_NAME = "webkit"
        const val KEY_NOTE_ID = "noteId"
        const val KEY_STATUS = "status"
        /**
         * Puts the id, status and source into the extras under the KEY_ constants that
         * initIntentData reads back; from defaults to FROM_LIST.
         */
        fun start(context: Context, id: String, status: Int, from: String = FROM_LIST) {
            var intent = Intent(context, NoteDetailPreloadV2Activity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_STATUS, status)
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }
    }

    /**
     * Picks the branch in showShareNote: 1 and 2 send the link to the two chat share targets, 3
     * copies text and 4 opens the system share sheet; any other value only closes the share
     * dialog.
     */
    var shareType = 0

    val viewModel: NoteIntentViewModel = NoteIntentViewModel()

    /**
     * Current detail used by share, more, export, copy and save; onRefreshPageEvent replaces it,
     * so those actions stay null-guarded until a bean has arrived.
     */
    var mBean: NotesDetailBeanNetwork? = null

    /**
     *笔记id
     */
    var id: String = ""

    /**
     *笔记状态
     */
    var status: Int = 0

    /**
     * Reset to false whenever initWebView starts a load, and set to true when this note's load or
     * error event arrives.
     */
    var isCancel: Boolean = false

    private val gson = Gson()

    /**
     *来自
     */
    private var from: String = ""

    lateinit var binding: ActivityNoteDetailPreloadV2Binding

    private var operateDialog: NoteMoreOperateDialog? = null
    private var exportTextDialog: NoteExportTextDialog? = null

    private var shareDialog: NoteShareDialog? = null

    /**
     * Maps share type keys to the display labels filled in by initMap.
     */
    private val shareMap = HashMap<String, String>()

    /**
     * 是否加载完成
     */
    private var isLoadComplete = false

    /**
     * When true, onDestroy also removes this id from the preload manager; it is set only after an
     * error status or error event, so a failed page is not left cached for the next visit.
     */
    private var isNeedRemove: Boolean = false

    lateinit var webView: SafeWebView

    /**
     * Returns at once if the lateinit web view was never assigned. Otherwise it stops loading and
     * detaches the chrome client before the pause script runs, so no callbacks fire while the
     * media are paused, and it calls destroy last.
     */
    private fun clearWebView() {
        if (::webView.isInitialized) {
            // 停止加载
            webView.stopLoading()
            webView.setWebChromeClient(null)
            // 停止所有音视频
            webView.evaluateJavascript(
                "(function() {   var videos = document.getElementsByTagName('video');   for(var i=0; i<videos.length; i++) { videos[i].pause(); }   var audios = document.getElementsByTagName('audio');   for(var i=0; i<audios.length; i++) { audios[i].pause(); }})();",
                null
            )
            // 销毁 WebView
            webView.destroy()
        }
    }

    /**
     * Builds "title \n" plus the plain text. For example, title "A" and text "b" give "A \nb". An
     * encrypted bean is decrypted once with the stored key, flagged as decrypted and re-cached, so
     * later copies skip decryption. A null decryption result copies only the title, and empty
     * content shows no toast.
     */
    private fun copyNote(bean: NotesDetailBeanNetwork) {
        var content = ""
        bean.title?.let {
            content += it + " \n"
        }
        if (bean.isDecrypted) {
            bean.contentPlainText?.let {
                content += it
            }
        } else {
            val bytes = AesCtrCipher.decryptWithNoteEncryptionKey(bean.content, EncryptKeyStore.getEncryptKey())
            bean.contentPlainText = bytes?.let { String(it, Charsets.UTF_8) }
            bean.isDecrypted = true
            bean.contentPlainText?.let {
                content += it
            }
            NoteDetailManager.cacheDetail(id, bean)
        }
        if (content.isNotEmpty()) {
            ClipboardUtil.copyToClipboard(this, content)
            showToast(getString(R.string.text_copied))
        }
    }

    /**
     * A null bean yields an empty list. The recorded-audio entry comes first, and only when
     * extra.source is non-empty; then one entry follows per non-null tab, in tab order. For
     * example, a source plus two tabs gives three items.
     */
    private fun generateShareList(bean: NotesDetailBeanNetwork?): MutableList<ShareItemBean> {
        val shareList = mutableListOf<ShareItemBean>()
        if (bean == null) return shareList
        val shareBean = ShareItemBean(true)
        bean.extra?.let {
            val source = it.source
            if (!source.isNullOrEmpty()) {
                shareBean.name = ("录音音频")
                shareBean.type = ("recorded_audio")
                shareList.add(shareBean)
            }
        }
        bean.tabList?.filterNotNull()?.forEach { it ->
            val shareBean = ShareItemBean(true)
            shareBean.name = it.name
            shareBean.type = it.type
            shareList.add(shareBean)
        }
        return shareList
    }

    /**
     * Only "summary" maps to the summary label; "text" and any other type map to the original-text
     * label used in export filenames.
     */
    private fun getTypeTitle(type: String): String {
        return if (type == "summary") {
            "总结"
        } else "原文"
    }

    /**
     * 隐藏加载图
     */
    private fun hideSkeleton() {
        AppLog.warn(TAG, "hideSkeleton")
        binding.llContent.shimmerViewContainer.stopShimmer()
        ContextViewUtils.gone(binding.llShimmerRoot)
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // A non-numeric id, such as a UUID with no local row, makes no request. With no web view
        // yet, the detail is always fetched. Otherwise the list row's update time is compared with
        // the cached detail's, with null treated as 0. Times of 200 versus 150 trigger a fetch,
        // while 150 versus 150 or a missing row do not.
        if (!StringUtils.isNumeric(id)) return
        val idNum = id.toInt()
        if (!::webView.isInitialized) {
            AppLog.warn(TAG, "initData-webview未初始化,请求接口")
            viewModel.sendUiIntent(NoteIntent3.GetNoteDetail(-1, idNum))
        } else {
            val noteBean = NotesDatabaseHelper.queryNote(LoginInfo.uid, idNum)
            val detailBean = NoteDetailManager.getNoteDetailByDb(idNum.toString())
            AppLog.warn(TAG, "initData BEAN:${noteBean?.updateTimeInterval ?: 0},detail:${detailBean?.updateTimeInterval ?: 0}")
            if ((noteBean?.updateTimeInterval ?: 0) > (detailBean?.updateTimeInterval ?: 0)) {
                AppLog.warn(TAG, "initData-数据不是最新的,请求接口")
                viewModel.sendUiIntent(NoteIntent3.GetNoteDetail(-1, idNum))
            }
        }
    }

    /**
     * Reads the extras and resolves a UUID id to the local numeric id when the database returns a
     * non-zero one; otherwise the UUID stays as the id.
     */
    private fun initIntentData() {
        id = intent.getStringExtra(KEY_ID) ?: ""
        AppLog.error(TAG, "ID:$id")
        if (id.isNotEmpty() && StringUtils.isUUID(id)) {
            val noteId = NotesDatabaseHelper.queryNoteIdByUuid(id)
            if (!(noteId == null || noteId == 0)) id = "$noteId"
        }
        status = intent.getIntExtra(KEY_STATUS, 0)
        from = intent.getStringExtra(KEY_FROM) ?: FROM_LIST
        val loadStatus = LoadStatusCache.get(id)
        // Status -1 is an error and 1 is success; both count as complete, and only 0 or an unknown
        // value leaves sharing blocked.
        isLoadComplete = loadStatus == -1 || LoadStatusCache.get(id) == 1
    }

    /**
     * Each button gets a single-click listener, so rapid repeat taps do not open duplicate dialogs
     * or screens.
     */
    private fun initListener() {
        ContextViewUtils.setOnSingleClickListener(binding.tvSave) {
            saveToClipboard()
        }
        ContextViewUtils.setOnSingleClickListener(binding.ivWenyiwen) {
            mBean?.let { bean ->
                bean.noteId?.let {
                    ChatWebActivity.startByNoteId(this, it, bean.title ?: "")
                }
            }
        }
        ContextViewUtils.setOnSingleClickListener(binding.ivBack) {
            finish()
        }
        ContextViewUtils.setOnSingleClickListener(binding.ivShare) {
            // The share checks run in order: network, then load completion, then a present noteId
            // and noteType. Only then is the list built and the dialog shown.
            if (NetworkUtils.isNetworkUnavailable(this)) {
                showToast(getString(R.string.network_unavailable_please_later_share))
                return@setOnSingleClickListener
            }
            if (!isLoadComplete) {
                showToast(getString(R.string.page_load_fail))
                return@setOnSingleClickListener
            }

            val noteType = mBean?.noteType
            if (mBean?.noteId != null && noteType != null) {
                val shareList = generateShareList(mBean)

                shareDialog = NoteShareDialog(noteType, shareList)
                shareDialog?.listener = ShareTypeSelectListener(this)
                shareDialog?.show(supportFragmentManager, "NoteShareDialog")
            }
        }
        ContextViewUtils.setOnSingleClickListener(binding.ivMore) {
            showMoreDialog()
        }
    }

    private fun initMap() {
        shareMap["recorded_audio"] = "录音音频"
        shareMap["original_content"] = "原文"
        shareMap["smart_summary"] = "智能总结"
        shareMap["meeting_minutes"] = "会议纪要"
        shareMap["todo_items"] = "待办事项"
    }

    /**
     * 初始化加载动画
     */
    private fun initShimmer() {
        val shimmer = Shimmer.AlphaHighlightBuilder() //这里设置默认透明度
            .setBaseAlpha(0.5f) //动画时长
            .setDuration(1500)
            .setDropoff(0.5f) //动画高亮部分的透明度
            .setIntensity(0.55f).build()
        binding.llContent.shimmerViewContainer.setShimmer(shimmer)
    }

    /**
     * The save button is shown only in the debug flavor. The cached status then picks the view: 1
     * hides the skeleton and error panel, -1 shows the error and marks the view for removal, and 0
     * shows the skeleton. Any other value leaves the layout as inflated.
     */
    private fun initView() {
        if (BuildEnv.isDebugFlavor()) {
            ContextViewUtils.visible(binding.tvSave)
        } else {
            ContextViewUtils.gone(binding.tvSave)
        }
        val loadStatus = LoadStatusCache.get(id)
        when (loadStatus) {
            1 -> {
                AppLog.warn(TAG, "initView-SUCCESS")
                hideSkeleton()
                ContextViewUtils.gone(binding.inError.clError)
                isNeedRemove = false
            }

            -1 -> {
                AppLog.warn(TAG, "initView-ERROR")
                hideSkeleton()
                ContextViewUtils.visible(binding.inError.clError)
                isNeedRemove = true
            }

            0 -> {
                AppLog.warn(TAG, "initView-LOADING")
                showSkeleton()
            }
        }
    }

    /**
     * Returns the launched job so loadData can wait for loadWebView before checking whether the
     * web view exists; content debugging is switched off on every call.
     */
    private fun initWebView(): Job {
        isCancel = false
        WebView.setWebContentsDebuggingEnabled(false)
        WebConfig.DEBUG = false
        val job = lifecycleScope.launch {
            loadWebView()
        }
        return job
    }

    /**
     * The join makes initData run after loadWebView finishes, so its web-view-initialized branch
     * sees the result of that load.
     */
    private fun loadData() {
        lifecycleScope.launch {
            val job = initWebView()
            job.join()
            withContext(Dispatchers.Main) {
                initData()
            }
        }
    }

    /**
     * Only NoteUiState values pass the filter to the collector; other values on the shared flow
     * are dropped.
     */
    private fun observeState() {
        getCoroutineScope().launch {
            viewModel.uiShareFlow.filterIsInstance<NoteUiState>().collect(ObserveStateCollector(this@NoteDetailPreloadV2Activity))
        }
    }

    /**
     * 打开原文
     */
    private fun openOriContentPage(bean: NotesBeanNetwork?) {
        AppLog.warn(TAG, "openOriContentPage:${bean?.noteType},${bean?.originContent?.contains("<span")}")
        if (bean != null) {
            // Type 1 notes whose original content contains "<span" open the web-rendered original
            // page; every other case opens the plain-text page, and a null bean opens nothing.
            if (bean.noteType == 1 && (bean.originContent?.contains("<span") == true)) {
                NoteOriTextWebActivity.start(this, bean)
            } else {
                NoteOriTextActivity.start(this, bean)
            }
        }
    }

    /**
     * Builds the string urlInfo + ",detail=" + JSON of {action: openDetail, params: {data:
     * Base64(JSON of mBean)}} and writes it to a file on the IO dispatcher. The toast is shown
     * back on Main, and a null sourceId writes nothing and shows no toast.
     */
    fun saveToClipboard() {
        val data = JsCaller.getUrlInfo()
        val detail = HashMap<String, String>()
        val bean = gson.toJson(mBean)
        val beanBase64 = Base64.getEncoder().encodeToString(bean.toByteArray())
        detail["data"] = beanBase64
        val params = HashMap<String, Any>()
        params["action"] = "openDetail"
        params["params"] = detail
        val detailStr = gson.toJson(params)
        val url = data + ",detail=" + detailStr

        getCoroutineScope().launch(Dispatchers.IO) {
            mBean?.sourceId?.let { sourceId ->
                val result = FileUtil.copyNoteDetailToFile(sourceId, url)
                withContext(Dispatchers.Main) {
                    showSavedToast(result)
                }
            }
        }

    }

    /**
     * Both dialogs are closed only after a successful share of an existing file; a failure keeps
     * them open and shows the message, or an empty toast when the message is null.
     */
    fun shareExportNote(isSuccess: Boolean, file: File?, message: String?) {
        hideLoading()
        if (isSuccess && file != null && file.exists()) {
            FileShareUtils.shareFile(this, file)
            operateDialog?.dismissAllowingStateLoss()
            exportTextDialog?.dismissAllowingStateLoss()
        } else {
            showToast(message ?: "")
        }
    }

    /**
     * Posting DeleteItemEvent before finishing lets other subscribers drop the item with the same
     * status, id and UUID.
     */
    fun showDeleteNote(isSuccess: Boolean, status: Int, noteId: Int?, noteUuid: String?) {
        if (isSuccess) {
            EventBus.getDefault().post(DeleteItemEvent(status, noteId, noteUuid))
            showToast(getString(R.string.delete_success))
            finish()
        } else {
            showToast(getString(R.string.delete_fail_please_retry))
        }
    }

    fun showDownloadFile(success: Boolean, filePath: String, originalName: String, msg: String?) {
        if (success) {
            AppLog.warn(TAG, "showDownloadFile:$originalName")
            // The check uses endsWith on the lowercased name, so "Report.PDF" opens the PDF
            // viewer; any other name goes to the system file opener.
            if (originalName.lowercase().endsWith("pdf")) {
                AppLog.warn(TAG, "showDownloadFile:$originalName  true")
                PDFViewActivity.start(this, filePath, originalName)
            } else {
                AppLog.warn(TAG, "showDownloadFile:$originalName  false")
                FileOpener.openFile(this, File(filePath))
            }
        } else {
            showToast(msg ?: "")
        }
    }

    /**
     * Returns when noteType is unknown. Listener codes: 31 opens the editor, 32 copies, 33 asks to
     * confirm a delete, 34 regenerates.
     */
    private fun showMoreDialog() {
        if (mBean?.noteType == null) return
        operateDialog = NoteMoreOperateDialog(mBean?.noteType!!)
        operateDialog?.exportListener = { type ->
            mBean?.let { exportNote(type, it) }
        }
        operateDialog?.listener = { type ->
            when (type) {
                31 -> NoteEditLocalCacheActivity.start(this, id, false, "detail")
                32 -> mBean?.let { copyNote(it) }
                33 -> {
                    // A numeric id is passed as noteId and a UUID as noteUuid; an id that is
                    // neither leaves both null.
                    var noteId: Int? = null
                    var noteUuid: String? = null
                    if (StringUtils.isNumeric(id)) {
                        noteId = id.toInt()
                    } else if (StringUtils.isUUID(id)) {
                        noteUuid = id
                    }
                    val dialog = CommonDialog(
                        this,
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        getString(R.string.confirm_delete_note_title),
                        getString(R.string.confirm_delete_note_content)
                    )
                    dialog.show()
                    dialog.setDialogListener(ShowMoreDialogListener(this, noteId, noteUuid, dialog))
                }

                34 -> {
                    mBean?.noteId?.let {
                        // Sends the numeric id and the source screen so the subscriber can restart
                        // generation, then closes this page.
                        EventBus.getDefault().post(RegenerateNotePreEvent(it.toInt(), from))
                        finish()
                    }
                }
            }
        }
        operateDialog?.show(supportFragmentManager, "createNoteOperateDialog")
    }

    /**
     * The bean is cached under the current id before the page loads, whether or not the request
     * succeeded. The skeleton and error panel are hidden only on success, and a failure leaves
     * them as they were.
     */
    fun showNoteDetail(success: Boolean, bean: NotesDetailBeanNetwork?) {
        AppLog.verbose(TAG, "showNoteDetail")
        bean?.let {
            NoteDetailManager.cacheDetail(id, it)
        }
        if (!::webView.isInitialized) {
            initWebView()
        } else {
            webView.loadUrl(JsCaller.getNoteDetailUrl())
        }
        if (success) {
            ContextViewUtils.gone(binding.inError.clError)
            ContextViewUtils.gone(binding.llShimmerRoot)
        }
    }

    fun showShareNote(isSuccess: Boolean, bean: ShareNoteV2Bean?, message: String?) {
        hideLoading()
        AppLog.warn(TAG, "share_${bean?.link}")
        // A failure, null bean or empty link shows the message and keeps the share dialog open for
        // another try.
        if (!isSuccess || bean == null || bean.link.isNullOrEmpty()) {
            showToast(message ?: "")
            return
        }
        shareDialog?.dismissAllowingStateLoss()
        when (shareType) {
            1 -> {//微信好友
                WechatUtil.shareWebpageToWeChatSession(
                    this,
                    bean.link!!,
                    bean.title ?: "",
                    bean.content ?: "",
                    base64IconStr = bean.imageBase64
                )
            }

            2 -> {//微信朋友圈
                WechatUtil.shareWebpageToWeChatTimeline(
                    this,
                    bean.link!!,
                    bean.title ?: "",
                    bean.content ?: "",
                    base64IconStr = bean.imageBase64
                )
            }

            // The copied text is title, content and link joined by spaces, followed by a fixed
            // prompt; null title or content become empty strings.
            3 -> {//复制链接
                val content =
                    "${bean.title ?: ""} ${bean.content ?: ""} ${bean.link} 复制后打开【y笔记】查看笔记！"
                ClipboardUtil.copyToClipboard(this, content)
            }

            4 -> {//系统分享
                FileShareUtils.shareLinkToSystem(this, bean.link!!, bean.title ?: "")
            }
        }
    }

    private fun showSkeleton() {
        AppLog.warn(TAG, "showSkeleton")
        ContextViewUtils.gone(binding.inError.clError)
        ContextViewUtils.visible(binding.llShimmerRoot)
        binding.llContent.shimmerViewContainer.startShimmer()
    }

    override fun barColor(): Int {
        return R.color.color_white_01
    }

    /**
     * A bean without noteId is ignored. The filename is
     * "<title>-<label>-<yyyy-MM-dd-HH-mm-ss>.<ext>", with a default label when the title is null.
     * Audio starts loading and requests the export at once. Text and summary first open a format
     * dialog, and a chosen "PDF" becomes ".pdf". Other types do nothing.
     */
    fun exportNote(type: String, bean: NotesDetailBeanNetwork) {
        if (bean.noteId == null) return

        when (type) {
            "audio" -> {
                showLoading(R.layout.dialog_export_loading)
                val noteId = bean.noteId!!
                val filename =
                    "${mBean?.title ?: "笔记"}-" + "音频" + "-" + DateUtils.formatTimestamp(
                        System.currentTimeMillis().toString(),
                        "yyyy-MM-dd-HH-mm-ss"
                    ) + ".mp3"
                val filePath = FileUtil.getAppFileeDir(this)
                val saveFilePath = File(filePath)
                val authToken = LoginInfo.authToken ?: ""
                viewModel.sendUiIntent(
                    NoteIntent3.ExportNote(noteId, "audio", null, filename, saveFilePath, authToken)
                )
            }

            "text", "summary" -> {
                val textDialog = NoteExportTextDialog(type)
                textDialog.listener = { type, format ->
                    showLoading(R.layout.dialog_export_loading)
                    val noteId = bean.noteId!!
                    val filename =
                        "${mBean?.title ?: "笔记"}-" + getTypeTitle(type) + "-" + DateUtils.formatTimestamp(
                            System.currentTimeMillis().toString(),
                            "yyyy-MM-dd-HH-mm-ss"
                        ) + "." + format.lowercase()
                    val filePath = FileUtil.getAppFileeDir(this)
                    val saveFilePath = File(filePath)
                    val authToken = LoginInfo.authToken ?: ""
                    viewModel.sendUiIntent(
                        NoteIntent3.ExportNote(noteId, type, format, filename, saveFilePath, authToken)
                    )
                }
                exportTextDialog = textDialog
                exportTextDialog?.show(supportFragmentManager, "NoteExportTextDialog")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.warn(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        // On an OK result for request 1009 with KEY_IS_SAVE true and a non-empty path, the image
        // at that path goes to the system share sheet.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            val isSave = data?.getBooleanExtra("KEY_IS_SAVE", false) ?: false
            val filePath = data?.getStringExtra("KEY_FILE_PATH")
            if (isSave && !filePath.isNullOrEmpty()) {
                FileShareUtils.shareImageToSystem(this, filePath)
            }
            AppLog.warn(TAG, "onActivityResult-ISAVE:$isSave,filePath:$filePath,exist:${filePath?.let { File(it).exists() }}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBacklogClickEvent(event: BacklogClickEvent) {
        hideLoading()
        AppLog.warn(TAG, "onBacklogClickEvent:${event.id},${event.noteBacklogId}")
        if (id == event.id) {
            val fragment = AddTodoListFragment.newInstance(event.colorType, event.noteBacklogId, event.content)
            ContextViewUtils.showAllowingStateLoss(fragment, supportFragmentManager, "AddTodoListFragment")
        }
    }

    /**
     * initIntentData must run before initView and before registration, because the status lookup
     * and every id check in the handlers use the resolved id. Registering delivers pending sticky
     * Js events at once, before initWebView starts a new load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteDetailPreloadV2Binding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        AppLog.warn(TAG, "onCreate")
        initMap()
        initIntentData()
        initShimmer()
        initView()
        initListener()
        observeState()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initWebView()
    }

    override fun onDestroy() {
        // Audio cleanup runs before the web view goes back to the preload manager under this id;
        // removal follows only when the last known load failed.
        if (::webView.isInitialized) {
            JsCaller.cleanupAudio(webView)
            WebViewPreloadManager2.release(id, webView)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (isNeedRemove) {
            WebViewPreloadManager2.remove(id)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleClickEvent(event: DoubleClickEvent) {
        AppLog.warn(TAG, "onImageClickEvent:${event.id}")
        // Only a double click on this note's page opens the editor.
        if (id == event.id) {
            NoteEditLocalCacheActivity.start(this, id, false, "detail")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilePreviewEvent(event: FilePreviewEvent) {
        val fileName = event.fileName
        // The pattern is anchored at the end, so "a.PDF" or "b.docx" are downloaded into the cache
        // dir for showDownloadFile. Every event is handled whatever its note id.
        val regex = "(pdf|ppt|pptx|doc|docx)$".toRegex(RegexOption.IGNORE_CASE)
        if (regex.containsMatchIn(fileName.lowercase())) {
            val fileKey = event.fileKey
            val authToken = LoginInfo.authToken ?: ""
            val originalName = FileUtil.modifyFileName(event.fileName, event.fileKey)
            val cacheDirPath = FileUtil.getAppCacheDir(this)
            viewModel.sendUiIntent(
                NoteIntent3.DownloadFile(
                    fileKey,
                    authToken,
                    cacheDirPath,
                    originalName,
                    event.isEncrypted == true
                )
            )
        } else {
            // Other file types open in an in-app web page whose address carries the file key, the
            // auth token and the encryption flag.
            WebActivity.start(
                this,
                app.network.BackendSetting.redirect("https://api.notes.example/api/v1/file/view/${event.fileKey}?token=${LoginInfo.authToken}&needDecrypted=${event.isEncrypted}"),
                "文件预览"
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageClickEvent(event: ImageClickEvent) {
        AppLog.warn(TAG, "onImageClickEvent:${event.imageUrl},${event.isEncrypted}")
        // Only images from this note's page open the photo viewer, with their encryption flag.
        if (id == event.id) {
            PhotoViewActivity.start(this, event.imageUrl, event.isEncrypted)
        }
    }

    /**
     * JS加载失败事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJsErrorEvent(event: JsErrorEvent) {
        // `isCancel` is set, and the sticky event removed, only when the event matches this note,
        // so another detail screen can still receive its own.
        AppLog.debug(TAG, "onJsErrorEvent id" + event.id + ",当前id" + id)
        if (id == (event.id)) {
            isCancel = true
            // Counting the failure as a finished load unblocks the share check, and isNeedRemove
            // drops the cached view on destroy.
            isNeedRemove = true
            isLoadComplete = true
            hideSkeleton()
            ContextViewUtils.visible(binding.inError.clError)
            EventBus.getDefault().removeStickyEvent(JsErrorEvent::class.java)
        }
    }

    /**
     * JS加载中事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJsLoadingEvent(event: JsLoadingEvent) {
        AppLog.debug(TAG, "onJsLoadingEvent:id" + event.id + ",当前id" + id)
        if (id == (event.id)) {
            // The skeleton is skipped once a load has finished, so a late loading event cannot
            // cover content that is already shown.
            if (!isLoadComplete) {
                showSkeleton()
            }
            EventBus.getDefault().removeStickyEvent(JsLoadingEvent::class.java)
        }
    }

    /**
     * JS准备就绪事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJsOnLoadEvent(event: JsOnLoadEvent) {
        // As with the error event, `isCancel`, the load flags and views change only for this
        // note.
        AppLog.debug(TAG, "onJsOnLoadEvent:id" + event.id + ",当前id" + id)
        if (id == (event.id)) {
            isCancel = true
            // A success clears any earlier removal mark, so the preloaded view is kept after this
            // screen closes.
            isNeedRemove = false
            isLoadComplete = true
            hideSkeleton()
            ContextViewUtils.gone(binding.inError.clError)
            EventBus.getDefault().removeStickyEvent(JsOnLoadEvent::class.java)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onOpenOriContentEvent(event: OpenOriContentEvent) {
        // Opens the original content only for this note; the sticky event is left in place.
        if (id == event.id) {
            openOriContentPage(event.bean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPageEvent(event: RefreshPageEvent) {
        AppLog.warn(TAG, "onRefreshPageEvent:${::webView.isInitialized}")
        val bean = event.bean
        // This handler has no id check. Before the web view exists the event is ignored and mBean
        // stays unchanged; afterwards the bean replaces mBean and is pushed into the page.
        if (::webView.isInitialized && bean != null) {
            mBean = bean
            JsCaller.openDetail(webView, mBean!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareNoteEvent(event: ShareNoteEvent) {
        // Loading is hidden for every share event, but the share page opens with the image only
        // for this note's id.
        hideLoading()
        AppLog.warn(TAG, "onImageClickEvent:${event.imageUrl},${event.id}")
        if (id == event.id) {
            NoteShareH5V2Activity.start(this, event.imageUrl)
        }
    }
}
