/*
 * Runs the notes home screen. It builds a sticky-header RecyclerView backed by NoteListAdapter,
 * loads notes from the local database first, and falls back to paged server requests when that is
 * empty. It also reacts to EventBus events from recording, sync, analysis and editing flows. User
 * actions and events become HomeIntent values sent to HomeViewModel, and the public show* methods
 * take results back into the adapter, the page counter and the WebView cache. onCreate registers
 * EventBus and the network monitor before initView, initListener, observeState and initData run,
 * and onDestroy stops and releases the recorder and unregisters from EventBus.
 */
package com.valmevio.notes.ui

import adapters.NoteListAdapter
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.VersionInfo
import com.valmevio.notes.bean.event.DeleteItemEvent
import com.valmevio.notes.bean.event.FileAnalysisEvent
import com.valmevio.notes.bean.event.KeepScreenOnEvent
import com.valmevio.notes.bean.event.LocalDataEvent
import com.valmevio.notes.bean.event.PlayStatusEvent
import com.valmevio.notes.bean.event.RecordDurationEvent
import com.valmevio.notes.bean.event.RecordStatusEvent
import com.valmevio.notes.bean.event.RefreshEncryptKeyEvent
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.event.RegenerateNoteEvent
import com.valmevio.notes.bean.event.SaveDraftsEvent
import com.valmevio.notes.bean.event.SyncSuccessEvent
import com.valmevio.notes.bean.event.UpdateUserInfoEvent
import com.valmevio.notes.bean.notes.AnalysisBean
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NoteListBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.NotesDto
import com.valmevio.notes.bean.notes.OperateBean
import com.valmevio.notes.bean.notes.StopPlayingEvent
import com.valmevio.notes.databinding.ActivityHomeBinding
import com.valmevio.notes.ui.analysis.FileAnalysisMultiModalH5Activity
import com.valmevio.notes.ui.analysis.LinkAnalysisPreActivity
import com.valmevio.notes.ui.analysis.PicAnalysisPreActivity
import com.valmevio.notes.ui.analysis.RecordAnalysisPreV2Activity
import com.valmevio.notes.ui.wudong.DraftBoxActivity
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.util.WechatUtil
import com.valmevio.notes.weiget.MyHeaderView
import com.valmevio.notes.weiget.dialog.HomeMoreOperateDialog
import com.valmevio.notes.weiget.dialog.OperateDialog
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.TopSnappedStickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import contract.HomeIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.webbridge.GifSizeFilter as ImageSizeFilter
import tools.NetworkStateMonitor
import notes.cache.NoteDetailManager as NoteDetailCache
import app.crypto.EncryptKeyStore as NoteEncryption
import app.crypto.AesCtrCipher.decryptWithNoteEncryptionKey
import app.util.NotesMapper as NotesDtoMapper
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import media.streaming.StreamingPlayerManager as AudioPlayer
import androidx.media3.common.Player
import app.network.NetworkUtils as NetworkChecker
import app.notes.config.NoteOperateConfig as OperateLists
import app.audio.RecorderManager
import app.notes.sync.SyncCoordinator as SyncManager
import app.webbridge.ClipboardUtil
import app.webbridge.AppLog as Logger
import app.webbridge.PrefKeys as MmkvKeys
import app.webbridge.NoteTypeManager as NoteTypeSetting
import app.webbridge.SnackbarHelper as PermissionSnackbar
import app.webbridge.SortTypeManager as SortTypeSetting
import app.webbridge.RecordingTimeFormatter as TimeFormatter
import app.webbridge.VersionUtils as VersionUtil
import app.webbridge.DensityUtils.dp2px
import app.webview2.WebViewPreloadManager2 as WebViewCache
import app.viewmodel.HomeViewModel
/**
 * Implements NoteListAdapter.Listener, so list rows report more, item, share, retry, type and sort
 * clicks back here.
 */
class HomeActivity : BaseActivity(), NoteListAdapter.Listener {

    /**
     * Request code passed to Matisse.forResult in realOpenGallery and matched in onActivityResult;
     * 1009 is the other code handled there.
     */
    private val REQUEST_CODE_CHOOSE = 1001

    override fun barColor() = R.color.color_grey_04

    private lateinit var binding: ActivityHomeBinding
    private lateinit var layoutManager: StickyLayoutManager
    /**
     * Created with each activity instance; every list, analysis, upload and key request leaves
     * through its sendUiIntent.
     */
    val viewModel = HomeViewModel()
    @SuppressLint("UnsafeOptInUsageError")
    var player: Player? = null

    /**
     * Next server page to request. It is reset to 1 only by a full refresh and advanced only when
     * a list response reports hasMore as "true".
     */
    private var page = 1
    /**
     * Number of notes asked for in each LoadNotes request.
     */
    private var pageSize = 50

    /**
     * Holds the latest id handed to showStartAnalysis.
     */
    private var taskId = ""
    private val AUDIO_URL = "https://api-test.notes.example/api/v1/note/audio/stream/b8e68d7c37b24f58a8a0561bd0773844"
    /**
     * Registered in onCreate before observeState starts collecting its isConnected flow.
     */
    private lateinit var networkStateMonitor: NetworkStateMonitor


    /**
     * Keys are noteId strings already sent for file analysis, so repeated list loads don't resend
     * the same note; only disposeFileAnalysis reads and writes it.
     */
    private var fileAnalysisMap = hashMapOf<String, String>()


    /**
     * Set by pull-to-refresh and cleared by the first-page branch of showNoteList, which caches
     * WebViews only when this is true.
     */
    private var isManualRefresh = false  // 区分手动/自动刷新

    /**
     * The init order matters: the adapter from initView must exist before initData's database load
     * delivers rows to showNoteListByDb.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //启动网络监控
        networkStateMonitor = NetworkStateMonitor(this)
        // Started before observeState so its connectivity flow has a live source.
        networkStateMonitor.register()

        //初始化控件
        initView()
        //初始化监听器
        initListener()
        //初始化状态监听
        observeState()

        //init
        initData()
        //初始化缓存
        coroutineScope.launch(Dispatchers.IO) {
            loadNoteListCache()
        }

    }

    private fun loadNoteListCache() {
    }

    /**
     * Sets up the refresh header, the avatar, the adapter and the sticky layout manager, then
     * shows the empty state until data arrives.
     */
    private fun initView() {
        //刷新控件
        initRefreshLayout()
        // 初始化用户信息
        val userInfo = LoginInfo.userInfo
        // Pushes the current LoginInfo.userInfo through the same handler that UpdateUserInfoEvent
        // uses, so the avatar loads without waiting for an event.
        this.onUpdateUserInfoEvent(UpdateUserInfoEvent(userInfo))

        // 初始化适配器
        val sortType = SortTypeSetting.getSortType()
        // The adapter is given the saved sort type so its grouping matches the order in which rows
        // will be loaded.
        adapter = NoteListAdapter(this, this, sortType.type)
        // 设置本地缓存
        loadNoteListCache()
        // 设置列表适配器和监听器
        adapter.setListener(this)
        // The adapter is attached before TopSnappedStickyLayoutManager is built, because that
        // manager takes the adapter to find header positions.
        binding.rvNotes.adapter = adapter
        layoutManager = TopSnappedStickyLayoutManager(this, adapter).apply {
            elevateHeaders(true)
        }
        binding.rvNotes.layoutManager = layoutManager
        // 设置粘性头监听器
        layoutManager.setStickyHeaderListener(object : StickyHeaderListener {
            override fun headerAttached(headerView: View, adapterPosition: Int) {}

            override fun headerDetached(headerView: View, adapterPosition: Int) {}
        })

        //设置默认空态
        adapter.setData(null, SortTypeSetting.getSortType().type)


    }

    /**
     * NoteDetailCache is initialised before anything can cache details. syncAll starts a cloud
     * sync while the database load shows local rows at once, and onSyncSuccessEvent reloads from
     * the database when a SyncSuccessEvent arrives.
     */
    private fun initData() {
        //初始化缓存
        NoteDetailCache.init()
        //同步云数据到本地
        SyncManager.syncAll()
        //加载本地数据
        getNoteListByDb()
        //init
        viewModel.sendUiIntent(HomeIntent.Init)
    }

    /**
     * Wires the bottom bar, the drafts hint, the header avatar and the list scroll listener.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun initListener() {
        // 播放点击事件
        binding.rpvRecordPanel.setOnPlayClickListener {
            // 暂停或继续
            RecorderManager.pauseOrResume()
        }
        // 进入录音页面
        binding.rpvRecordPanel.setOnSingleClickListener {
            // Tapping the panel body opens the recording page, while its play button only pauses
            // or resumes the recorder.
            RecordAnalysisPreV2Activity.start(this)
        }
        // 避免点击到录音面板以外区域
        binding.llBottomBar.setOnSingleClickListener {

        }
        //处理草稿箱
        binding.tvToDealWith.setOnSingleClickListener {
            // Both the handle and the close actions store the same timestamp under the drafts key
            // and hide the hint; only this one also opens DraftBoxActivity.
            MMKVUtil.put(MmkvKeys.getDealWithDraftsTimeKey(), System.currentTimeMillis())
            binding.clDraftsHint.gone()
            startActivity(Intent(this, DraftBoxActivity::class.java))
        }
        //关闭草稿栏
        binding.ivClose.setOnSingleClickListener {
            MMKVUtil.put(MmkvKeys.getDealWithDraftsTimeKey(), System.currentTimeMillis())
            binding.clDraftsHint.gone()
        }

        //home more按钮监听
        binding.tvMore.setOnSingleClickListener {
            showHomeMoreOperateDialog()
        }

        // The record-bar icons delegate to tvMore and tvEdit through callOnClick, so each action
        // is defined in one place.
        binding.ivRecordAdd.setOnSingleClickListener {
            binding.tvMore.callOnClick()
        }
        binding.ivRecordEdit.setOnSingleClickListener {
            // 编辑文本
            binding.tvEdit.callOnClick()
        }

        binding.tvEdit.setOnSingleClickListener {
            // 跳转到空白笔记编辑页面
            NoteEditLocalCacheActivity.start(this, "", true, NoteEditLocalCacheActivity.FROM_LIST)
        }
        // 插入录音
        binding.tvRecord.setOnSingleClickListener {
            startRecord()
        }
        // 提问
        binding.tvSearch.setOnSingleClickListener {
            ChatWebActivity.start(this)
        }

        // 个人信息
        binding.ivHeadProtrait.setOnSingleClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
            // 停止当前的播放
            player?.stop()
        }

        // Work is done only when scrolling settles, not on every scroll frame.
        binding.rvNotes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 确认停止滑动
                    // layoutManager is a StickyLayoutManager, which supplies these
                    // LinearLayoutManager lookups; positions are adapter positions and may include
                    // header rows.
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    Logger.d(TAG, "onScrollStateChanged-滑动停止，当前显示项范围: [$firstVisibleItem, $lastVisibleItem]")
                    // 计算中心项位置
                    val centerPosition = (firstVisibleItem + lastVisibleItem) / 2
                    Logger.d(TAG, "onScrollStateChanged-中心项 position = $centerPosition")
                    // 拿到adapter此刻可见的所有item
                    val visibleItems = adapter.getVisibleItems(firstVisibleItem, lastVisibleItem)
                    // 缓存可见项的 WebView
                    WebViewCache.cacheWebView(visibleItems, true)
                }
            }

        })

    }

    /**
     * Asks the ViewModel for the note key only while the stored key is empty; it is called from
     * onResume, so each return to this screen retries.
     */
    private fun initNoteUmk() {
        if (NoteEncryption.getEncryptKey().isEmpty()) {
            // 获取笔记密钥
            viewModel.sendUiIntent(HomeIntent.InitNoteKey)
        }
    }

    /**
     * Pull-to-refresh is on and load-more is off, so a swipe never triggers paging.
     */
    private fun initRefreshLayout() {
        with(binding.refreshLayout) {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setRefreshHeader(MyHeaderView(this@HomeActivity))
            setOnRefreshListener {
                // The header is told to finish right away with 3000 as its argument, so closing it
                // does not depend on the sync result; showNoteList also calls finishRefresh.
                binding.refreshLayout.finishRefresh(3000)
                // 设置标记为手动刷新
                isManualRefresh = true
                // The manual flag is set before the sync so the next first-page result knows to
                // warm the WebView cache.
                SyncManager.syncAll()

            }
        }
    }


    private fun observeState() {
        lifecycleScope.launchWhenStarted {
            networkStateMonitor.isConnected().collect {
            }
        }
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
            }
        }
    }

    /**
     * One explanation banner shared by the camera, gallery and record flows; each flow dismisses
     * the previous one first, and each permission callback dismisses it again.
     */
    private var snackbar: PermissionSnackbar? = null

    private fun openCamera() {
        snackbar?.dismiss()
        // The banner appears only when the permission is missing, but request is still called in
        // both cases and its callback decides whether the camera opens.
        if (!PermissionX.isGranted(this, CAMERA)) {
            snackbar = PermissionSnackbar(
                this,
                getString(R.string.camera_permission_usage),
                getString(R.string.camera_permission_usage_desc),
                dp2px(this, 50f)
            ).also {
                it.show()
            }
        }
        PermissionX.init(this).permissions(CAMERA)
            .request { allGranted, _, _ ->
                snackbar?.dismiss()
                if (allGranted) {
                    realOpenCamera()
                } else {
                    showToast(getString(R.string.camera_permission_denied))
                }
            }
    }


    private fun openGallery() {
        snackbar?.dismiss()
        // The banner shows if either permission is missing; the request below asks for both, and
        // the gallery opens only when both are granted.
        if (!PermissionX.isGranted(this, CAMERA) || !PermissionX.isGranted(this, WRITE_EXTERNAL_STORAGE)) {
            snackbar = PermissionSnackbar(
                this,
                getString(R.string.storage_camera_permission_usage),
                getString(R.string.storage_camera_permission_desc),
                dp2px(this, 50f)
            ).also {
                it.show()
            }
        }

        PermissionX.init(this).permissions(WRITE_EXTERNAL_STORAGE, CAMERA)
            .request { allGranted, _, _ ->
                snackbar?.dismiss()
                if (allGranted) {
                    realOpenGallery()
                } else {
                    showToast(getString(R.string.storage_camera_permission_denied))
                }
            }
    }

    private fun realOpenCamera() {
        // Opens PictureSelector's camera for a single image capture.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val gson = Gson()
                    // Only the first non-null result is used. Its realPath is wrapped as
                    // UploadFileBean(2, ...) and sent as UploadOriginalPath, the same intent the
                    // gallery path in onActivityResult sends. Gson only serves the log line.
                    val uploadFileBean = result.asSequence().filterNotNull()
                        .map { localMedia ->
                            Logger.d(TAG, "realOpenCamera-media:${gson.toJson(localMedia)}")
                            UploadFileBean(2, oriPath = localMedia.realPath)
                        }
                        .firstOrNull()

                    uploadFileBean?.oriPath?.let {
                        viewModel.sendUiIntent(HomeIntent.UploadOriginalPath(oriPath = it))
                    }

                }

                override fun onCancel() {}

            })

    }

    private fun realOpenGallery() {
        // Configures Matisse for a single image, with in-picker capture through the app's file
        // provider authority. The result comes back through onActivityResult with
        // REQUEST_CODE_CHOOSE; the selected and checked listeners only log.
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.valmevio.notes.fileprovider", "test"))
            .maxSelectable(1)
            .countable(false)
            .addFilter(ImageSizeFilter(320, 320, 5 * Filter.K * Filter.K))
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->
                Logger.e("ZT5-onSelected", "onSelected: pathList=$pathList")
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                // 原图选中监听
                Logger.e("ZT5-isChecked", "onCheck: isChecked=$isChecked")
            }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    // paging 逻辑
    private fun getNoteList(
        isRefresh: Boolean = false, noteId: Int? = null
    ) {
        // Only a full list refresh resets paging; a single-note refresh leaves page untouched.
        if (isRefresh && noteId == null) {
            page = 1
        }

        // A noteId turns this into a single-note fetch that always asks for page 1. For example,
        // with page 3, getNoteList(true, null) resets to page 1, while getNoteList(true, 42)
        // requests page 1 for note 42 and page stays 3.
        val isPaging = noteId == null
        val currentPage = if (isPaging) page else 1
        viewModel.sendUiIntent(
            HomeIntent.LoadNotes(
                NoteTypeSetting.getNoteType().type,
                SortTypeSetting.getSortType().type,
                currentPage,
                pageSize,
                noteId = noteId
            )
        )
    }

    /**
     * Assigned in initView, but EventBus is registered earlier in onCreate, which is why several
     * handlers check isInitialized first.
     */
    lateinit var adapter: NoteListAdapter

    /**
     * Uses the saved note type and sort type; the rows come back through showNoteListByDb.
     */
    private fun getNoteListByDb() {
        viewModel.sendUiIntent(
            HomeIntent.LoadNotesByDb(
                noteType = NoteTypeSetting.getNoteType().type,
                sortType = SortTypeSetting.getSortType().type
            )
        )
    }

    /**
     * On success, refetches just that note, which showNoteList then updates in place; failure and
     * the bean are ignored.
     */
    fun showAnalysisResult(isSuccess: Boolean, nodeId: Int, bean: AnalysisBean?) {
        if (isSuccess) {
            getNoteList(false, nodeId)
        }
    }

    /**
     * Handles both paged list results and single-note results; noteId decides which.
     */
    fun showNoteList(isSuccess: Boolean, noteId: Int?, bean: NoteListBean?) {
        Logger.d(TAG, "请求结果: isSuccess=$isSuccess, noteId=$noteId, page=$page, hasMore=${bean?.hasMore}")
        // File analysis is started only from list loads, not from single-note refreshes.
        if (noteId == null) {
            Logger.d(TAG, "无noteId，尝试处理文件分析数据")
            bean?.items?.let { disposeFileAnalysis(it) }
        }
        // 结束加载更多
        binding.refreshLayout.finishLoadMore()
        // 结束刷新
        binding.refreshLayout.finishRefresh()

        if (isSuccess) {
            bean?.let { bn ->
                val items = bn.items?.filterNotNull()?.map { NotesDtoMapper.toDto(it, uid = LoginInfo.getUid()) }
                Logger.d(TAG, "解析出的items数量=${items?.size}")
                // A first-page list result replaces the list. Because page is advanced afterwards,
                // the next list result lands in the append branch.
                if (page == 1 && noteId == null) {
                    // 首页刷新
                    if (isManualRefresh) {
                        isManualRefresh = false
                        // 仅在手动刷新时执行缓存
                        WebViewCache.cacheWebView(items ?: emptyList(), true)
                    }
                    Logger.d(TAG, "执行刷新操作")
                    adapter.addRefreshData(items)
                    // hasMore is compared as a string, so only exactly "true" advances the page.
                    // For example, page 1 with hasMore "true" becomes 2, while "false" or null
                    // keeps it at 1.
                    if (bn.hasMore == "true") {
                        page++
                        Logger.d(TAG, "还有更多数据，页数加1 -> page=$page")
                    }
                } else if (noteId == null) {
                    // 加载更多
                    Logger.d(TAG, "执行加载更多操作")
                    // Appends to the rows already shown instead of replacing them.
                    adapter.addData(items)
                    if (bn.hasMore == "true") {
                        page++
                        Logger.d(TAG, "还有更多数据，页数加1 -> page=$page")
                    }
                } else {
                    // Only the first returned item is used for the single-note update.
                    val dto = bn.items?.firstOrNull()?.let { NotesDtoMapper.toDto(it, uid = LoginInfo.getUid()) }
                    Logger.d(TAG, "更新单条数据 noteId=$noteId -> $dto")
                    // 单条更新逻辑
                    adapter.insertOrUpdateItem(noteId, dto)
                    // 同步数据
                    SyncManager.syncAll()

                }
            } ?: Logger.w(TAG, "请求成功但返回bean为空")

        } else {
            Logger.e(TAG, "请求失败")

        }
    }

    /**
     * Local rows win when present. An empty database falls back to a first-page server fetch
     * through getNoteList(true, null).
     */
    fun showNoteListByDb(items: List<NotesDto>) {
        Logger.w(TAG, "showNoteListByDb-SIZE:${items.size}")
        if (items.isNotEmpty()) {
            if (this::adapter.isInitialized) {
                adapter.setData(items, SortTypeSetting.getSortType().type)
                // 缓存笔记列表的 WebView
                WebViewCache.cacheWebViewIfEmpty(items)
            }
            // Comparing with true treats a missing stored flag as false, so load-more stays
            // possible until the last sync is recorded as complete.
            binding.refreshLayout.setNoMoreData(MMKVUtil.get(MmkvKeys.getIsSyncDataLastKey(), false) == true)
        } else {
            // 如果本地数据为空，则从服务器获取最新的笔记列表
            getNoteList(true, null)
        }
    }

    /**
     * Removes a deleted note from the list, then drops its cached WebView and detail under the
     * same id.
     */
    fun showDeleteNote(isSuccess: Boolean, status: Int, noteId: Int?, uuid: String?) {
        if (isSuccess) {

            // noteId wins. Without it, status -999 with a uuid deletes by detail uuid, and any
            // other non-empty uuid deletes by draft uuid. For example, noteId 12 gives "12", and
            // noteId null with status -999 and uuid "u1" gives "u1".
            val id = if (noteId != null) {
                adapter.deleteItem(noteId)
                noteId.toString()
            } else if (status == -999 && uuid?.isNotEmpty() == true) {
                adapter.deleteItemByDetailUuid(uuid)
                uuid
            } else if (uuid?.isNotEmpty() == true) {
                adapter.deleteItemByDraftUuid(uuid)
                uuid
            } else {
                ""
            }
            WebViewCache.remove(id)
            NoteDetailCache.removeDetail(id)
        } else {
            showToast("删除失败")
        }
    }

    /**
     * Marks the row with status 0, the value onItemClick and onShareClick treat as still
     * generating; the stream bean is not read.
     */
    fun showFileAnalysisStream(noteId: Int, bean: GptAnswerStreamBean?) {
        if (this::adapter.isInitialized) {
            adapter.updateStatus(noteId, 0)
        }
    }

    /**
     * Status 2 is the failed state that onItemClick ignores and onMoreClick maps to the failure
     * operations; the ViewModel is told of it too.
     */
    fun showFileAnalysisFail(noteId: Int) {
        if (this::adapter.isInitialized) {
            adapter.updateStatus(noteId, 2)
            viewModel.sendUiIntent(HomeIntent.FileAnalysisFail(noteId, 2))
        }

    }

    /**
     * Once the stream completes, the finished note is refetched on its own and updated in place.
     */
    fun showFilenalysisStreamComplete(noteId: Int) {
        // 流结束，文件分析完成
        getNoteList(true, noteId)
    }

    fun showH5ZipVersion(bean: VersionInfo?) {
        // An empty or missing stored version counts as "1.0.0".
        val currentVersion = MMKVUtil.get<String>(MmkvKeys.getH5ZipVersionKey())
            .let { if (it.isNullOrEmpty()) "1.0.0" else it }
        Logger.w(
            TAG,
            "getH5ZipVersion-showH5ZipVersion-key:${MmkvKeys.getH5ZipVersionKey()},currentVersion:${currentVersion},bean.version:${bean?.version}"
        )
        // Both version and url must be non-empty before anything is compared or downloaded.
        if (bean != null && !bean.version.isNullOrEmpty() && !bean.url.isNullOrEmpty()) {
            // A download starts only when VersionUtil.compareVersions(server, current) returns 1;
            // any other result does nothing.
            if (VersionUtil.compareVersions(bean.version!!, currentVersion) == 1) {
                Logger.w(TAG, "getH5ZipVersion-showH5ZipVersion-DownloadAndUnZipH5Zip")
                // 下载并解压新版本 H5 包
                viewModel.sendUiIntent(HomeIntent.DownloadH5Zip(bean.version!!, bean.url!!))
            }
        }
    }

    /**
     * Starts file analysis once per note whose status is 0 and whose noteId is set. For example,
     * note 7 with status 0 that is not yet in fileAnalysisMap is stored as "7" and sent once;
     * later list loads skip it.
     */
    private fun disposeFileAnalysis(items: List<NotesBeanNetwork?>) {
        items.asSequence()
            .filterNotNull()
            .filter {
                // 文件分析状态为0，且笔记id有值
                it.status == 0 && it.noteId != null
            }.filter {
                // 第一次调接口
                fileAnalysisMap[it.noteId.toString()] == null
            }.forEach {
                // The map is filled before the intent is sent, so a result arriving meanwhile
                // can't trigger a second request.
                fileAnalysisMap[it.noteId.toString()] = "1"
                // 调接口文件分析
                viewModel.sendUiIntent(
                    HomeIntent.FileAnalysis(
                        LoginInfo.getAuthToken() ?: "",
                        it.noteId!!,
                        true
                    )
                )
            }
    }

    private fun showHomeMoreOperateDialog() {
        val dialog = HomeMoreOperateDialog()
        dialog.show(supportFragmentManager, "HomeMoreOperateDialog")
        // Type 1 opens link analysis, 2 the camera flow and 3 the gallery flow; other types only
        // dismiss the dialog, which closes after any choice.
        dialog.listener = { bean ->
            when (bean.type) {
                1 -> {
                    startActivity(Intent(this, LinkAnalysisPreActivity::class.java))
                }

                2 -> {
                    openCamera()
                }

                3 -> {
                    openGallery()
                }
            }
            dialog.dismiss()
        }
    }

    fun showStartAnalysis(taskId: String) {
        this.taskId = taskId
    }

    fun showNoteDetail(isSuccess: Boolean, id: String, bean: NotesDetailBeanNetwork?) {
        // A successful fetch with a body is copied; anything else shows the failure toast.
        if (isSuccess && bean != null) copyNote(id, bean)
        else showToast("获取笔记详情失败")
    }


    private fun copyNote(id: String, bean: NotesDetailBeanNetwork) {
        // Builds the title plus " \n" followed by the plain text. For example, title "A" and text
        // "b" give "A \nb".
        var copyText = bean.title?.let { "$it \n" } ?: ""
        if (bean.isDecrypted) {
            bean.contentPlainText?.let { copyText += it }
        } else {
            // Content that is not yet decrypted is decrypted with the stored note key and read as
            // UTF-8.
            val decodeContent = decryptWithNoteEncryptionKey(bean.content, NoteEncryption.getEncryptKey())?.let { String(it, Charsets.UTF_8) }
            // The decrypted text is written back with isDecrypted set to true and cached under id,
            // so later reads of this detail skip decryption.
            bean.contentPlainText = decodeContent
            bean.isDecrypted = true

            bean.contentPlainText?.let { copyText += it }

            NoteDetailCache.cacheDetail(id, bean)
        }

        // Nothing is copied or announced when both title and text are missing.
        if (copyText.isNotEmpty()) {
            ClipboardUtil.copyToClipboard(this, copyText)

            val text = getString(R.string.text_copied)
            showToast(text)
        }
    }

    private fun showNoteTypeDialog() {
        val dialog = OperateDialog(OperateLists.noteTypeList, selectItem = NoteTypeSetting.getNoteType(), isShowSelect = true)
        dialog.listener = { bean ->
            if (NoteTypeSetting.getNoteType().type != bean.type) {
                NoteTypeSetting.setNoteType(bean)
                // 强制清除所有WebView
                WebViewCache.clear()
                // 切换分类时重用数据库获取
                getNoteListByDb()
            }
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "showNoteTypeDialog")
    }

    private fun showSortDialog() {
        val dialog = OperateDialog(
            OperateLists.sortList, getString(R.string.sort), SortTypeSetting.getSortType(), isShowSelect = true
        )
        dialog.listener = { bean ->
            if (SortTypeSetting.getSortType().type != bean.type) {
                SortTypeSetting.setSortType(bean)
                // 强制清除所有WebView
                WebViewCache.clear()
                // 切换排序时重用数据库获取
                getNoteListByDb()
            }
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "showSortDialog")
    }

    fun showCreateShareImage(isSuccess: Boolean, path: String?) {
        // Only logs the result.
        Logger.w(TAG, "showCreateShareImage-isSuccess:${isSuccess},path:${path}")
    }

    fun showCompressImage(compressResult: CompressResult) {
        // A success without a file path is reported like a failure, with errorMsg or the generic
        // message.
        if (compressResult.isSuccess) {
            if (!compressResult.filePath.isNullOrEmpty()) {
                // The compressed file path goes to PicAnalysisPreActivity.
                PicAnalysisPreActivity.start(this, compressResult.filePath!!)
            } else {
                showToast(compressResult.errorMsg ?: "图片处理失败")
            }
        } else {
            showToast(compressResult.errorMsg ?: "图片处理失败")
        }
    }

    // 录音权限申请 -----------------------------------------------------------------------
    private fun startRecord() {
        snackbar?.dismiss()
        // The banner shows if either the audio or the phone-state permission is missing, and both
        // are requested below.
        if (!PermissionX.isGranted(this, RECORD_AUDIO) || !PermissionX.isGranted(this, READ_PHONE_STATE)) {
            snackbar = PermissionSnackbar(
                this,
                getString(R.string.permission_audio_explain_title),
                getString(R.string.permission_audio_explain_desc),
                dp2px(this, 25f)
            ).also {
                it.show()
            }
        }

        PermissionX.init(this).permissions(RECORD_AUDIO, READ_PHONE_STATE)
            .onExplainRequestReason { scope, deniedList ->
                // 申请理由
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.permission_audio_second_request_explain),
                    getString(R.string.allow),
                    getString(R.string.reject)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                snackbar?.dismiss()
                if (allGranted) {
                    // Only when both permissions are granted does the recording page open;
                    // otherwise a long toast explains the refusal.
                    RecordAnalysisPreV2Activity.start(this)
                } else {
                    Toast.makeText(this, getString(R.string.permission_audio_reject_hint), Toast.LENGTH_LONG).show()
                }


            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.w(TAG, "onActivityResult-requestCode:${requestCode},resultCode:${resultCode}")
        // Matisse gallery result: only the first non-null path is used and sent as
        // UploadOriginalPath, matching the camera flow.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            val uri = Matisse.obtainResult(data)
            // The first uri must exist before any path is read.
            if(uri?.get(0) != null){
                Logger.i("ZT5", "Matisse:${Matisse.obtainResult(data)}")
                val pathList = Matisse.obtainPathResult(data)
                if(!pathList.isNullOrEmpty()){
                    val buildString = pathList.asSequence().filterNotNull().map { path -> UploadFileBean(2, oriPath = path) }
                    val uploadFileBean = buildString.firstOrNull()
                    uploadFileBean?.oriPath?.let {
                        viewModel.sendUiIntent(HomeIntent.UploadOriginalPath(oriPath = it))
                    }
                    Logger.e("ZT5-OnActivityResult ", Matisse.obtainPathResult(data)[0])
                }
                Logger.e("ZT5-OnActivityResult ", Matisse.obtainOriginalState(data).toString())
            }
        } else if (requestCode == 1009 && resultCode == RESULT_OK) {
            // Result for request code 1009: when the caller reports a save with a file path, the
            // file is decoded to a bitmap and passed to WechatUtil.
            val isSave = data?.getBooleanExtra("KEY_IS_SAVE", false) ?: false
            val filePath = data?.getStringExtra("KEY_FILE_PATH")
            // 文件被保存时分享到微信
            if (isSave && !filePath.isNullOrEmpty()) {
                val bitmap = BitmapFactory.decodeFile(filePath)
                WechatUtil.shareImageToWeChat(this, bitmap)
            }
            Logger.w(TAG, "onActivityResult-ISAVE:${isSave},filePath:${filePath}")

        }
    }

    // 事件总线 -----------------------------------------------------------------------

    /**
     * 播放状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayStatusEvent(event: PlayStatusEvent) {
        // Events can arrive before initView has assigned the adapter, so they are dropped until
        // then.
        Logger.w(TAG, "onPlayStatusEvent:${event.isComplete},${event.filePath},${this::adapter.isInitialized}")
        if (!this::adapter.isInitialized) return
        adapter.updatePlayStatus(event.filePath, event.isComplete)
    }

    /**
     * 音频录制时长
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordDurationEvent(event: RecordDurationEvent) {
        val duration = event.duration
        // The raw duration is formatted by TimeFormatter.formatSeconds2 before it reaches the
        // panel.
        binding.rpvRecordPanel.setDuration(TimeFormatter.formatSeconds2(duration))
    }

    /**
     * 录制/停止
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordStatusEvent(event: RecordStatusEvent) {
        // Status 0 returns to the text bar, 1 shows the panel with the pause icon, and -1 shows it
        // with the play icon; any other value changes nothing.
        val status = event.status
        when (status) {
            0 -> {
                // 停止
                binding.groupRecord.gone()
                binding.groupText.visible()

                binding.rpvRecordPanel.stop() // 更新状态
            }

            1 -> {
                // 录制
                binding.groupRecord.visible()
                binding.groupText.gone()


                binding.rpvRecordPanel.setPlayIcon(R.drawable.icon_home_record_pause_red)
                binding.rpvRecordPanel.startOrResume()// 更新状态
            }

            -1 -> {
                // 暂停
                binding.groupRecord.visible()
                binding.groupText.gone()

                binding.rpvRecordPanel.setPlayIcon(R.drawable.icon_home_record_play_red)
                binding.rpvRecordPanel.pause() // 更新状态
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncSuccessEvent(event: SyncSuccessEvent) {
        // Reloads rows from the database, which the sync has just updated, then tells the
        // ViewModel.
        getNoteListByDb()
        viewModel.sendUiIntent(HomeIntent.SyncSuccess)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent) {
        // Also called directly from initView with LoginInfo.userInfo; a null userInfo leaves the
        // avatar as it is.
        Logger.w(TAG, "onUpdateUserInfoEvent:${event.userInfo?.avatar},${event.userInfo?.username}")
        // The placeholder and error images are the same default head, so a failed load looks like
        // no avatar.
        event.userInfo?.let { userBean ->
            Glide.with(this).load(userBean.avatar).placeholder(R.drawable.icon_head_portrait)
                .error(R.drawable.icon_head_portrait)
                .apply(RequestOptions().centerCrop().circleCrop()).into(binding.ivHeadProtrait)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteItemEvent(event: DeleteItemEvent) {
        // Routed through showDeleteNote with isSuccess true, so the failure toast never appears
        // from this path.
        if (this::adapter.isInitialized) {
            showDeleteNote(isSuccess = true, event.status, noteId = event.noteId, uuid = event.uuid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegenerateNoteEvent(event: RegenerateNoteEvent) {
        // Events without a noteId are ignored. Otherwise the row is marked generating before
        // analysis is requested again.
        val noteId = event.bean?.noteId ?: return
        adapter.updateStatus(noteId, 0)
        viewModel.sendUiIntent(HomeIntent.FileAnalysis(LoginInfo.getAuthToken() ?: "", noteId, true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocalDataEvent(event: LocalDataEvent) {
        // Note type 0 accepts every local note; any other type accepts only notes of that type.
        // For example, filter 3 drops an event with noteType 2.
        if (NoteTypeSetting.getNoteType().type != 0) {
            val type = NoteTypeSetting.getNoteType().type
            if (type != event.bean.noteType) return
        }
        if (!this::adapter.isInitialized) return
        adapter.addLocalData(event.bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileAnalysisEvent(event: FileAnalysisEvent) {
        // Opens the analysis page for the note, lets the screen sleep again and releases the
        // recorder.
        FileAnalysisMultiModalH5Activity.start(this, NotesDtoMapper.toDto(event.bean), null, 1)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        RecorderManager.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeepScreenOnEvent(event: KeepScreenOnEvent) {
        // Mirrors the recorder's request to keep the screen on or let it sleep.
        if(event.isOpen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEncryptKeyEvent(event: RefreshEncryptKeyEvent) {
        // A forced refresh always asks for the key; otherwise the request is made only while the
        // stored key is empty.
        if (event.isForce) {
            viewModel.sendUiIntent(HomeIntent.InitNoteKey)
        } else if (NoteEncryption.getEncryptKey().isEmpty()) {
            // 获取笔记密钥
            viewModel.sendUiIntent(HomeIntent.InitNoteKey)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListEvent(event: RefreshListEvent) {
        Logger.e(TAG, "onRefreshListEvent:${event.noteId},${event.noteType}")
        // The same type filter as onLocalDataEvent: 0 accepts every note.
        if (NoteTypeSetting.getNoteType().type == 0 || NoteTypeSetting.getNoteType().type == event.noteType) {
            val dto = event.dto
            val noteId = event.noteId
            // A supplied dto is placed in the list directly; without one, the note is refetched on
            // its own through getNoteList.
            if (dto != null) {
                adapter.insertOrUpdateItem(dto)
            } else {
                getNoteList(true, noteId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSaveDraftsEvent(event: SaveDraftsEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopPlayingEvent(event: StopPlayingEvent) {
        // Stops and releases only while playing, then redraws every row so no row still shows a
        // playing state.
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.stop()
            AudioPlayer.release()
            if (this::adapter.isInitialized) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    // 事件总线 -----------------------------------------------------------------------


    // NoteListAdapter.Listener 实现类 --------------------------------------------------------------------
    override fun onMoreClick(position: Int, bean: NotesDto) {
        // Status 0 gets the generating operations and 2 the failure operations; otherwise noteType
        // 4 gets the text list and every other type the normal list. For example, status 1 and
        // noteType 4 give noteTextOperateList.
        val curOperateList: ArrayList<OperateBean> = when (bean.status) {
            0 -> OperateLists.noteGenerteOperateList
            2 -> OperateLists.noteFailOperateList
            else -> if (bean.noteType != 4) OperateLists.noteOperateList else OperateLists.noteTextOperateList
        }

        // A local note (local == 1) always gets the generating list, whatever its status.
        val operateList = if (bean.local == 1) OperateLists.noteGenerteOperateList else curOperateList
        // The operation callback only logs the chosen type.
        OperateDialog.createNoteOperateDialog(operateList) { operateBean ->
            Logger.w(TAG, "onMoreClick-type:${operateBean.type},sourceId:${bean.sourceId}")
        }.show(supportFragmentManager, "createNoteOperateDialog")
    }

    override fun onItemClick(position: Int, bean: NotesDto) {
        // The order matters: status 0 on a local note passes this check but still returns on the
        // next line without a toast.
        if (bean.status == 0 && bean.local != 1) {
            showToast("正在生成中,请稍后尝试")
            return
        }
        if (bean.status == 2 || bean.local == 1) return
        Logger.w(TAG, "onItemClick-id${bean.sourceId},:${bean}")
        // Opens the detail page with sourceId and status once the note is neither generating nor
        // failed nor local.
        NoteDetailPreloadV2Activity.start(this, bean.sourceId, bean.status)
    }

    override fun onNoteTypeClick() {
        showNoteTypeDialog()
    }

    override fun onShareClick(position: Int, bean: NotesDto) {
        // Generating notes, local notes and a missing network each stop sharing, in that order.
        if (bean.status == 0) {
            showToast("正在生成中,请稍后尝试")
            return
        }
        if (bean.local == 1) return
        if (NetworkChecker.isNetworkUnavailable(this)) {
            showToast(getString(R.string.network_unavailable_please_later_share))
            return
        }

        Logger.w(TAG, "onShareClick-click")

        NoteShareH5LocalCacheActivity.start(this, bean.sourceId)
    }

    override fun onSortClick() {
        showSortDialog()
    }

    override fun onRetryClick(position: Int, bean: NotesDto) {
        // Retry needs the drafts bean, whose data is copied into a fresh FileAnalysisBean for the
        // analysis request.
        if (bean.draftsBean != null) {
            val fileAnalysisBean = FileAnalysisBean()
            fileAnalysisBean.copyFrom(bean.draftsBean!!, null)

            // 重试拿到草稿找到文件地址、语言、生成语言重新走file_analysis接口
            viewModel.sendUiIntent(HomeIntent.RetryFileAnalysis(fileAnalysisBean))
        } else {
            Logger.w(TAG, "onRetryClick- draftsBean is null")
        }
    }

    override fun finish() {
        super.finish()
        // The slide animation is applied right after finishing, so it plays for every finish,
        // including the one from onNewIntent.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The recorder is stopped before it is released; EventBus is unregistered last.
        RecorderManager.stop()
        RecorderManager.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a note key still missing after startup is requested again.
        initNoteUmk()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only this extra set to true leads to the login page; then this screen closes.
        if (intent.getBooleanExtra("KEY_IS_GO_TO_LOGIN_PAGE", false)) {
            // 跳转登录页面
            startActivity(Intent(this, LoginActivity::class.java))
            finish() // 关闭当前 Activity
        }
    }

}
