/*
 * Shows one note's detail inside a bottom dialog by attaching a WebView that
 * WebViewPreloadManager2 prepared for the note id, then passing it the note bean through JsCaller.
 * onViewCreated resolves the id, sets up the skeleton and error views, registers for EventBus and
 * starts loadData. loadData waits for the WebView attach job before initData decides whether to
 * ask NoteIntentViewModel for fresh detail; that answer comes back through observeState into
 * showNoteDetail. Web page progress arrives as EventBus events for the same id, which switch the
 * skeleton and error views and set isCancel so the delayed openDetail call is skipped.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.binding.NoteDetailPreloadBinding
import notes.cache.NoteDetailManager
import com.valmevio.notes.R
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.DoubleClickEvent
import com.valmevio.notes.bean.event.JsErrorEvent
import com.valmevio.notes.bean.event.JsLoadingEvent
import com.valmevio.notes.bean.event.JsOnLoadEvent
import com.valmevio.notes.bean.event.NetworkAvailableEvent
import com.valmevio.notes.bean.event.OpenOriContentEvent
import com.valmevio.notes.bean.event.RefreshPageEvent
import com.valmevio.notes.bean.event.ShareNoteEvent
import com.valmevio.notes.bean.notes.ImageClickEvent
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.ui.wudong.PhotoViewActivity
import com.valmevio.notes.weiget.SafeWebView
import com.facebook.shimmer.Shimmer
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import app.util.CommonUtils
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.intent.NoteIntent3
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webbridge.FileUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.state.NoteUiState
import app.webbridge.AppLog
import app.webbridge.BuildEnv
import app.webbridge.ClipboardUtil
import app.webbridge.FileShareUtils
import app.webbridge.JsCaller
import app.webbridge.LoadStatusCache
import app.webbridge.StringUtils
import app.viewmodel.NoteIntentViewModel
import com.just.agentweb.AgentWebConfig as WebConfig
import app.webview2.WebViewPreloadManager2

/**
 * Bottom dialog hosting a preloaded note WebView; marginTop is passed to BottomDialogFragment and
 * defaults to 69dp.
 */
class NoteDetailPreloadV2Fragment(marginTop: Int = dpToPx(69)) : BottomDialogFragment(marginTop) {


    /**
     * Set by the load and error events so the delayed openDetail posted in initWebView does
     * nothing once the page has reported back; reset to false each time initWebView runs.
     */
    var isCancel: Boolean = false
    /**
     * True once the page has loaded or failed; while true, a JsLoadingEvent no longer brings the
     * skeleton back.
     */
    private var isLoadComplete: Boolean = false
    lateinit var binding: NoteDetailPreloadBinding
    lateinit var webView: SafeWebView
    private val viewModel: NoteIntentViewModel = NoteIntentViewModel()
    var id: String = ""
    var mBean: NotesDetailBeanNetwork? = null
    /**
     * Only dismissAllowingStateLoss invokes this callback; dismiss does not.
     */
    var dismissListener: (() -> Unit)? = null
    override fun dismiss() {
        super.dismiss()

    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissListener?.invoke()
    }

    companion object {

        const val KEY_ID: String = "id"
        const val KEY_NOTE_ID: String = "noteId"
        const val JS_NAME: String = "webkit"
        /**
         * Stores the id under KEY_ID, where initArguments reads it back.
         */
        fun newInstance(id: String): NoteDetailPreloadV2Fragment {
            val fragment = NoteDetailPreloadV2Fragment(
                marginTop = dpToPx(
                    69
                )
            )
            val bundle = Bundle()
            bundle.putString(KEY_ID, id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Setup order: arguments first so id is final before initView reads LoadStatusCache with it;
     * EventBus is registered before loadData, and any sticky events already posted are delivered
     * at registration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.warn(TAG, "onViewCreated")
        initArguments()
        initShimmer()
        initView()
        initListener()
        observeState()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadData()
    }


    /**
     * A UUID id is swapped for the numeric note id from the database when one is found and it is
     * not 0; otherwise id stays as given, and initData then skips its request because the id is
     * not numeric.
     */
    private fun initArguments() {
        id = arguments?.getString(KEY_ID) ?: ""
        AppLog.error(TAG, "ID:${id}")
        if (id.isNotEmpty() && StringUtils.isUUID(id)) {
            val noteId = NotesDatabaseHelper.queryNoteIdByUuid(id)
            if (noteId != null && noteId != 0) {
                id = noteId.toString()
            }
        }
        // Example: LoadStatusCache returns 1 or -1, so isLoadComplete is true and a later
        // JsLoadingEvent will not show the skeleton; for 0 it stays false.
        isLoadComplete =
            LoadStatusCache.get(id) == -1 || LoadStatusCache.get(id) == 1

    }

    private fun loadData() {
        lifecycleScope.launch {
            // initData must run only after the attach attempt finishes, because it checks whether
            // webView was initialized to choose between requesting detail and comparing
            // timestamps.
            initWebView().join()
            withContext(Dispatchers.Main) {
                initData()
            }
        }
    }

    /**
     * Runs on lifecycleScope, so the view work happens on the main thread; only the
     * NoteDetailManager read moves to IO.
     */
    private fun initWebView(): Job {
        isCancel = false
        WebView.setWebContentsDebuggingEnabled(false)
        WebConfig.DEBUG = false
        return lifecycleScope.launch {
            WebView.setWebContentsDebuggingEnabled(false)
            val cachedWebView = WebViewPreloadManager2.getWebView(id)
            // With no cached WebView, or one already destroyed, the error view is shown and
            // webView stays uninitialized, which makes initData request the detail from the view
            // model.
            if (cachedWebView?.webView == null || cachedWebView.webView!!.isDestroyed) {
                AppLog.error(TAG, "initWebView-${id}:${cachedWebView}")
                binding.inError.clError.visible()
                binding.llShimmerRoot.gone()
                return@launch
            }
            webView = cachedWebView.webView!!
            // The preloaded WebView may still sit in another parent; it is detached first because
            // a view can belong to only one parent when added to llWeb.
            CommonUtils.removeFromParentIfNeeded(webView)
            binding.llWeb.addView(webView)
            withContext(Dispatchers.IO) {
                mBean = NoteDetailManager.getNoteDetail(id)
            }
            AppLog.error(TAG, "addView")
            // After 3000 ms the bean is pushed into the page unless a load or error event has set
            // isCancel in the meantime; nothing is pushed when mBean is null.
            binding.llWeb.postDelayed(
                {
                    AppLog.error(
                        TAG, "loadpostDelayedCompleteListener" + isCancel + " :" + mBean.toString()
                    )
                    if (!isCancel) {
                        mBean?.let {
                            JsCaller.openDetail(webView, it)
                        }
                    }
                }, 3000
            )
        }
    }


    /**
     * Requests note detail only for numeric ids: always when no WebView was attached, otherwise
     * only when the note row is newer than the cached detail.
     */
    fun initData() {
        if (StringUtils.isNumeric(id)) {
            val noteId = id.toInt()
            if (!this::webView.isInitialized) {
                AppLog.warn(TAG, "initData-webview未初始化,请求接口")
                viewModel.sendUiIntent(NoteIntent3.GetNoteDetail(-1, noteId))
            } else {
                val bean = NotesDatabaseHelper.queryNote(LoginInfo.uid, noteId)
                val detail = NoteDetailManager.getNoteDetailByDb(noteId.toString())
                AppLog.warn(
                    TAG,
                    "initData BEAN:${bean?.updateTimeInterval ?: 0},detail:${detail?.updateTimeInterval ?: 0}"
                )
                // Missing values count as 0. Example: note updateTimeInterval 200 against detail
                // 150 sends GetNoteDetail; with no cached detail any positive note time triggers
                // it.
                if ((bean?.updateTimeInterval ?: 0) > (detail?.updateTimeInterval ?: 0)) {
                    AppLog.warn(TAG, "initData-数据不是最新的,请求接口")
                    viewModel.sendUiIntent(
                        NoteIntent3.GetNoteDetail(
                            -1,
                            noteId
                        )
                    )
                }
            }
        }
    }

    private fun initShimmer() {
        binding.llContent.shimmerViewContainer.setShimmer(
            Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.5f).setDuration(1500L).setDropoff(0.5f)
                .setIntensity(0.55f).build()
        )
    }

    private fun initListener() {
        binding.tvSave.setOnSingleClickListener {
            saveToClipboard()
        }
        binding.vTitle.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }
    /**
     * Caches a non-null bean under id, then either attaches a WebView through initWebView or
     * reloads the detail URL in the existing one.
     */
    fun showNoteDetail(success: Boolean, bean: NotesDetailBeanNetwork?) {
        AppLog.verbose(TAG, "showNoteDetail")
        if (bean != null) {
            NoteDetailManager.cacheDetail(id, bean)
        }
        if (!this::webView.isInitialized) {
            initWebView()
        } else {
            webView.loadUrl(JsCaller.getNoteDetailUrl())
        }
        // On failure the error and skeleton views are left as they are.
        if (success){
            binding.inError.clError.gone()
            binding.llShimmerRoot.gone()
        }
    }

    /**
     * The save button is only visible in the debug flavor.
     */
    private fun initView() {
        if (BuildEnv.isDebugFlavor()) {
            binding.tvSave.visible()
        } else {
            binding.tvSave.gone()
        }
        // -1 and 1 both hide the skeleton and the error view, 0 shows the skeleton, and any other
        // value leaves the inflated layout untouched.
        when (LoadStatusCache.get(id)) {
            -1 -> {
                AppLog.warn(TAG, "initView-LOADING")
                hideSkeleton()
                binding.inError.clError.gone()
            }

            1 -> {
                AppLog.warn(TAG, "initView-LOADING")
                hideSkeleton()
                binding.inError.clError.gone()
            }

            0 -> {
                AppLog.warn(TAG, "initView-LOADING")
                showSkeleton()
            }
        }

    }

    /**
     * Collects view model states for as long as the view lifecycle lasts; only ShowNoteDetail is
     * acted on.
     */
    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is NoteUiState.ShowNoteDetail -> {
                        showNoteDetail(state.isSuccess, state.bean)
                    }

                    is NoteUiState.ShowUpdateNote -> {
                    }

                }
            }
        }

    }

    private fun showSkeleton() {
        AppLog.warn(TAG, "showSkeleton")
        binding.inError.clError.gone()
        binding.llShimmerRoot.visible()
        binding.llContent.shimmerViewContainer.startShimmer()

    }

    private fun hideSkeleton() {
        AppLog.warn(TAG, "hideSkeleton")
        binding.llContent.shimmerViewContainer.stopShimmer()
        binding.llShimmerRoot.gone()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = NoteDetailPreloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.warn(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        // Shares the image only when the result carries KEY_IS_SAVE true and FileUtil reports that
        // the returned path exists.
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            val saved = data?.getBooleanExtra("KEY_IS_SAVE", false) ?: false
            val filePath = data?.getStringExtra("KEY_FILE_PATH")

            if (saved && FileUtil.fileExists(filePath)) {
                FileShareUtils.shareImageToSystem(requireContext(), filePath!!)
            }
            AppLog.warn(
                TAG, "onActivityResult-ISAVE:$saved,filePath:$filePath,exist:${filePath != null && File(filePath).exists()}"
            )
        }
    }

    /**
     * Audio in the page is cleaned up before the WebView is handed back to WebViewPreloadManager2
     * under this id; skipped when no WebView was ever attached.
     */
    override fun onDestroyView() {
        if (this::webView.isInitialized) {
            // 清理音频资源
            JsCaller.cleanupAudio(webView)
            // 释放 WebView
            WebViewPreloadManager2.release(id, webView)
        }
        super.onDestroyView()
    }


    /**
     * Unregisters here, in onDestroy, matching the registration made in onViewCreated.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Sticky, so a load finished before this fragment registered is still delivered; events for
     * other ids are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJsOnLoadEvent(event: JsOnLoadEvent) {
        AppLog.debug(TAG, "onJsOnLoadEvent:id${event.id},当前id${id}")
        if (id == event.id) {
            isCancel = true
            isLoadComplete = true
            hideSkeleton()
            binding.inError.clError.gone()
            // Removes the sticky event of this type so it is not delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(JsOnLoadEvent::class.java)
        }
    }

    /**
     * Same as the load handler, except the error view is shown instead of hidden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJsErrorEvent(event: JsErrorEvent) {
        AppLog.debug(TAG, "onJsErrorEvent id${event.id},当前id${id}")
        if (id == event.id) {
            isCancel = true
            isLoadComplete = true
            hideSkeleton()
            binding.inError.clError.visible()
            EventBus.getDefault().removeStickyEvent(JsErrorEvent::class.java)
        }
    }

    /**
     * The skeleton is shown only while no load or error has been reported; the sticky event is
     * consumed either way.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJsLoadingEvent(event: JsLoadingEvent) {
        AppLog.debug(TAG, "onJsLoadingEvent:id${event.id},当前id${id}")
        if (id == event.id) {
            if (!isLoadComplete) {
                showSkeleton()
            }
            EventBus.getDefault().removeStickyEvent(JsLoadingEvent::class.java)
        }
    }

    /**
     * Not filtered by id, and the sticky event is not removed, so each new registration with an
     * attached, live WebView reloads network resources.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNetworkAvailableEvent(event: NetworkAvailableEvent) {
        if (this::webView.isInitialized && !webView.isDestroyed) {
            JsCaller.reloadNetworkResources(webView)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onOpenOriContentEvent(event: OpenOriContentEvent) {
        if (id == event.id) {
            openOriContentPage(
                event.bean
            )
        }

    }


    /**
     * Not filtered by id: any RefreshPageEvent with a bean replaces mBean and pushes it into the
     * attached WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPageEvent(event: RefreshPageEvent) {
        AppLog.warn(TAG, "onRefreshPageEvent:${this::webView.isInitialized}")
        if (this::webView.isInitialized && event.bean != null) {
            mBean = event.bean
            JsCaller.openDetail(webView, mBean!!)
        }
    }

    /**
     * A double click on this note opens the local cache editor for the same id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleClickEvent(event: DoubleClickEvent) {
        AppLog.warn(TAG, "onImageClickEvent:${event.id}")
        if (id == event.id) {
            NoteEditLocalCacheActivity.start(
                requireContext(),
                id,
                false,
                "detail"
            )
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageClickEvent(event: ImageClickEvent) {
        AppLog.warn(TAG, "onImageClickEvent:${event.imageUrl},${event.isEncrypted}")
        if (id == event.id) {
            PhotoViewActivity.start(
                requireContext(),
                event.imageUrl,
                event.isEncrypted
            )
        }

    }


    /**
     * hideLoading runs for every share event, even one for another note; the share page opens only
     * for this id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareNoteEvent(event: ShareNoteEvent) {
        hideLoading()
        AppLog.warn(TAG, "onImageClickEvent:${event.imageUrl},${event.id}")
        if (id == event.id) {
            NoteShareH5V2Activity.start(
                requireContext(),
                event.imageUrl,
            )
        }
    }

    /**
     * Builds the title plus " \n" and the plain text content, decrypting it first when the bean is
     * not yet decrypted.
     */
    private fun copyNote(bean: NotesDetailBeanNetwork) {
        var shareText = bean.title?.plus(" \n") ?: ""

        if (bean.isDecrypted) {
            bean.contentPlainText?.let {
                shareText += it
            }
        } else {
            // Decrypts with the key from EncryptKeyStore; a null result leaves contentPlainText
            // null, so only the title is copied.
            val decryptedContentBytes = AesCtrCipher.decryptWithNoteEncryptionKey(
                bean.content, EncryptKeyStore.getEncryptKey()
            )
            val decryptedContent = decryptedContentBytes?.toString(Charsets.UTF_8)
            bean.contentPlainText = decryptedContent

            // Marking the bean decrypted and caching it again lets the next copy use
            // contentPlainText without decrypting.
            bean.isDecrypted = true
            bean.contentPlainText?.let {
                shareText += it
            }
            NoteDetailManager.cacheDetail(
                id, bean
            )
        }
        // With neither a title nor content the text is empty, and nothing is copied or toasted.
        if (shareText.isNotEmpty()) {
            ClipboardUtil.copyToClipboard(requireContext(), shareText)
            showToast(getString(R.string.text_copied))
        }
    }

    /**
     * Debug-only action behind tvSave: copies the JsCaller URL info followed by the full dump of
     * mBean.
     */
    private fun saveToClipboard() {
        val info = JsCaller.getUrlInfo()
        val detail = ",detail=${mBean?.toAllString()}"
        ClipboardUtil.copyToClipboard(requireContext(), "${info}${detail}")
    }


    private fun openOriContentPage(
        bean: NotesBeanNetwork?
    ) {
        val type = bean?.noteType
        AppLog.warn(TAG, "openOriContentPage:${type},${bean?.originContent?.contains("<span")}")
        if (bean != null) {
            // Note type 1 whose original content contains a span tag opens the web-based original
            // text page; every other non-null bean opens the plain text page, and a null bean
            // opens nothing.
            if (type == 1 && bean.originContent?.contains("<span") == true) {
                NoteOriTextWebActivity.start(requireContext(), bean)
            } else {
                NoteOriTextActivity.start(requireContext(), bean)
            }
        }
    }
}
