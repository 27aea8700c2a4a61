/*
 * Runs the home screen: onCreate builds the list and note-type adapters, wires the buttons and
 * drawer, starts collecting the view model's one-off states through HomeObserveStateCollector,
 * then fires the first requests. The list is shown first from the local database, and each
 * database result asks the backend for page 1; later pages come from load-more, with page and
 * requestedPage tracking where paging stands. The view model's replies and EventBus events from
 * other screens call the public show and on methods here, which update the adapter and then the
 * empty view. Login, shared-file, share-link and push intents are handled in both onCreate and
 * onNewIntent, their extras removed once read.
 */
package com.valmevio.notes.ui

import app.webbridge.CacheManager
import adapter.NotesAdapter
import adapter.OperateSelectAdapter
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityHomeBinding2
import app.crypto.EncryptKeyStore
import app.intent.NoteIntent2
import app.notes.config.NoteOperateConfig
import app.notes.sync.SyncCoordinator
import app.ui.state.UiState2
import app.util.NotesMapper
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.HomeViewModel
import app.webbridge.AppLog
import app.webbridge.ClipboardUtil
import app.webbridge.DensityUtils.dp2px
import app.webbridge.NoteTypeManager
import app.webbridge.PermissionHelper
import app.webbridge.PrefKeys
import app.webbridge.SnackbarHelper
import app.webbridge.SortTypeManager
import app.webbridge.VersionUtils
import app.webbridge.GalleryPermissionHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.google.gson.Gson
import com.google.gson.JsonParser
import androidx.lifecycle.withResumed
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.CompressResult
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.HomeTodoItemBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.VersionInfo
import com.valmevio.notes.bean.event.DeleteItemEvent
import com.valmevio.notes.bean.event.DeleteNoteEvent
import com.valmevio.notes.bean.event.DeviceAndUserEvent
import com.valmevio.notes.bean.event.LocalDataEvent
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.event.RefreshTodoListEvent
import com.valmevio.notes.bean.event.RefreshUserInfoEvent
import com.valmevio.notes.bean.event.RegenerateNoteEvent
import com.valmevio.notes.bean.event.RegenerateNotePreEvent
import com.valmevio.notes.bean.NotifyPushBean
import com.valmevio.notes.bean.event.SyncSuccessEvent
import com.valmevio.notes.bean.event.UpdateNoteStatusEvent
import com.valmevio.notes.bean.event.UpdateUserInfoEvent
import com.valmevio.notes.bean.notes.AnalysisBean
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.JumpPageBean
import com.valmevio.notes.bean.notes.NoteListBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.NotesDto
import com.valmevio.notes.bean.notes.SharedMediaBean
import com.valmevio.notes.ui.analysis.IdentifyPicAnalysisPreFragment
import com.valmevio.notes.ui.analysis.LinkAnalysisPreFragment
import com.valmevio.notes.ui.analysis.RecordAnalysisPreV3Fragment
import com.valmevio.notes.ui.analysis.ScreenRecordAnalysisPreFragment
import com.valmevio.notes.ui.bracelet.BraceletInfoActivity
import com.valmevio.notes.ui.bracelet.HealthReportListActivity
import com.valmevio.notes.ui.bracelet.SmartReminderActivity
import com.valmevio.notes.ui.bracelet.ScanBindBraceletActivity
import com.valmevio.notes.ui.bracelet.SportsHealthActivity
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.MyHeaderView
import com.valmevio.notes.weiget.dialog.AVSelectDialog
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.valmevio.notes.weiget.dialog.HomeMoreOperateDialog
import com.valmevio.notes.weiget.dialog.NoteOperatePopupWindow
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.content.IntentCompat
import app.webbridge.FileUtil
import com.valmevio.notes.bean.event.FileCopyEvent
import com.valmevio.notes.weiget.dialog.AVImportDialog
import java.io.File
import notes.cache.NoteDetailManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.HomeEventTracker

/**
 * The home screen: the notes list, the drawer and the ways to make a note.
 */
class HomeV3Activity : BaseActivity() {

    companion object {
        const val KEY_FROM_LOGIN = "fromLogin"
        const val KEY_GOTO_LOGIN = "gotoLogin"
        /**
         * A push payload as a JSON string, parsed into NotifyPushBean by openJumpPage.
         */
        const val KEY_EXTRA_DATA = "extradata"
        const val KEY_JUMP_PAGE = "jumpPageBean"
        const val KEY_SHARED_MEDIA = "sharedMedia"

        /**
         * Matisse's request code, matched in onActivityResult to take the picked image.
         */
        private const val REQUEST_CODE_CHOOSE = 1001

        /**
         * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
         * activity, hence the check on the context.
         */
        fun start(
            context: Context,
            fromLogin: Boolean = false,
            gotoLogin: Boolean = false,
            extraDataValue: String? = null,
            jumpPageBean: JumpPageBean? = null
        ) {
            val intent = Intent(context, HomeV3Activity::class.java)
            intent.putExtra(KEY_FROM_LOGIN, fromLogin)
            intent.putExtra(KEY_GOTO_LOGIN, gotoLogin)
            intent.putExtra(KEY_EXTRA_DATA, extraDataValue)
            // Put as a Serializable and read back with IntentCompat.getSerializableExtra in
            // openJumpPage.
            intent.putExtra(KEY_JUMP_PAGE, jumpPageBean)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Adds no NEW_TASK flag, so the context has to be an activity.
         */
        fun startWithSingleMediaFile(context: Context, sharedMedia: SharedMediaBean) {
            val intent = Intent(context, HomeV3Activity::class.java)
            intent.putExtra(KEY_SHARED_MEDIA, sharedMedia)
            context.startActivity(intent)
        }

        /**
         * PermissionX calls this when a recording permission was denied but can still be asked
         * for; the dialog explains and asks again.
         */
        @JvmStatic
        fun showRecordRationale(activity: HomeV3Activity, scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(
                deniedList,
                activity.getString(R.string.permission_audio_second_request_explain),
                activity.getString(R.string.allow),
                activity.getString(R.string.reject)
            )
        }

        @JvmStatic
        fun showInnerRecordRationale(activity: HomeV3Activity, scope: ExplainScope, deniedList: List<String>) {
            // Screen recording needs the same microphone permission, so it shares the same
            // explanation.
            showRecordRationale(activity, scope, deniedList)
        }

        @JvmStatic
        fun handleRecordPermission(activity: HomeV3Activity, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            // The explanation snackbar shown before the request is closed whatever the outcome.
            activity.snackbar?.dismiss()
            // allGranted holds only when every permission of the request was granted.
            if (allGranted) {
                RecordAnalysisPreV3Fragment.newInstance().show(activity.supportFragmentManager, "RecordAnalysisPreV3Fragment")
            } else {
                Toast.makeText(activity, activity.getString(R.string.permission_audio_reject_hint), Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun handleInnerRecordPermission(activity: HomeV3Activity, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            activity.snackbar?.dismiss()
            if (allGranted) {
                ScreenRecordAnalysisPreFragment.newInstance().show(activity.supportFragmentManager, "ScreenRecordAnalysisPreFragment")
            } else {
                Toast.makeText(activity, activity.getString(R.string.permission_audio_reject_hint), Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun handleCameraPermission(activity: HomeV3Activity, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            activity.snackbar?.dismiss()
            if (allGranted) {
                // realOpenCamera is public so this static handler can reach it.
                activity.realOpenCamera()
            } else {
                activity.showToast(activity.getString(R.string.camera_permission_denied))
            }
        }

        /**
         * Pull to refresh reloads the first page from the backend and syncs what is pending.
         */
        @JvmStatic
        fun handleRefresh(activity: HomeV3Activity, refreshLayout: RefreshLayout) {
            // With isRefresh true and no noteId, page is reset to 1; the refresh spinner is
            // stopped in showNoteList when the reply comes, not here.
            activity.getNoteList(true, null)
            SyncCoordinator.syncAll()
        }

        @JvmStatic
        fun onBluetoothEnableResult(activity: HomeV3Activity, result: ActivityResult) {
            // Only logged; nothing here depends on whether Bluetooth was turned on.
            AppLog.w(activity.TAG, "onBluetoothEnableResult:${result.resultCode}")
        }

        @JvmStatic
        fun onNotifyPermissionResult(activity: HomeV3Activity, granted: Boolean) {
            AppLog.w(activity.TAG, "onNotifyPermissionResult:$granted")
        }

        /**
         * A share link in the clipboard is offered once the home is shown again.
         */
        @JvmStatic
        fun checkClipboardUrl(activity: HomeV3Activity) {
            // An empty result means no share link was found, and no dialog is shown.
            val url = ClipboardUtil.getShareUrlFromClipboardModern(activity)
            if (url.isEmpty()) return
            // The full clipboard text goes to the listener along with the extracted url.
            val text = ClipboardUtil.paste(activity)
            val dialog = CommonDialog(
                activity,
                activity.getString(R.string.cancel),
                activity.getString(R.string.home_clipboard_open),
                activity.getString(R.string.home_clipboard_title),
                url
            )
            dialog.setDialogListener(ClipboardDialogListener(activity, url, text))
            dialog.show()
        }

        @JvmStatic
        fun onNoOpClick(view: View) {
        }

        @JvmStatic
        fun onGallerySelected(uriList: List<*>, pathList: List<*>) {
            // Selections are only logged; the chosen image is taken in onActivityResult.
            AppLog.e("ZT5-onSelected", "onSelected: pathList=$pathList")
        }

        @JvmStatic
        fun onGalleryChecked(isChecked: Boolean) {
            AppLog.e("ZT5-isChecked", "onCheck: isChecked=$isChecked")
        }
    }

    override fun barColor(): Int = R.color.system_backgrounds_primary

    lateinit var binding: ActivityHomeBinding2
    /**
     * Scoped to this activity by viewModels(), so it outlives a rotation; its share flow is
     * collected in observeState.
     */
    val viewModel: HomeViewModel by viewModels()
    lateinit var adapter: NotesAdapter
    private lateinit var noteTypeAdapter: OperateSelectAdapter

    @SuppressLint("UnsafeOptInUsageError")
    var player: Player? = null
    /**
     * Replaced by showPermissionSnackbar and dismissed by the permission handlers.
     */
    var snackbar: SnackbarHelper? = null
    val isGuest: Boolean get() = LoginInfo.isGuest()

    /**
     * The page the next load-more asks for; showNoteList moves it on only when the backend reports
     * more.
     */
    private var page = 1
    // The page the latest list request asked for; a reply to page 1 replaces the list.
    private var requestedPage = 1
    /**
     * Items per backend page.
     */
    private val pageSize = 20
    /**
     * Ids, as strings, of notes whose file analysis was already asked for, so a note still
     * generating is requested once per activity however many list replies contain it.
     */
    private val fileAnalysisMap = hashMapOf<String, String>()

    /**
     * Result launchers must be registered before the activity reaches STARTED, hence property
     * initialisers.
     */
    private val bluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeV3Callback(this, 3)::onActivityResult)
    private val notifyPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), HomeV3Callback(this, 5)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // When login is asked for, the activity finishes before EventBus registration and setup;
        // onDestroy's isRegistered check copes with that.
        if (gotoLoginIfAsked(intent)) return
        // EventBus throws when the same subscriber registers twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initListener()
        // The share flow keeps no replay, so a state emitted before collection starts is dropped;
        // collection is started before initData sends its first requests.
        observeState()
        initData()
        // Handled after setup, so the adapters and view model exist when they run.
        importSharedMedia(intent)
        openJumpPage(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return the new intent for later reads.
        setIntent(intent)
        // A new intent runs only the login check, shared-file import and jump handling, not the
        // screen setup.
        if (!gotoLoginIfAsked(intent)) {
            importSharedMedia(intent)
            openJumpPage(intent)
        }
    }

    /**
     * A share link's target (KEY_JUMP_PAGE, path /note) opens that note as the list does; a tapped push
     * (KEY_EXTRA_DATA, a NotifyPushBean) opens the screen its path names. Anything else stays on the home.
     */
    private fun openJumpPage(intent: Intent) {
        val jump = IntentCompat.getSerializableExtra(intent, KEY_JUMP_PAGE, JumpPageBean::class.java)
        val push = intent.getStringExtra(KEY_EXTRA_DATA)
        // Removed once read, so the same link or push is not opened twice from this intent.
        intent.removeExtra(KEY_JUMP_PAGE)
        intent.removeExtra(KEY_EXTRA_DATA)
        // Bad JSON or a missing noteId throws inside the try and is only logged; the home stays in
        // front.
        try {
            if (jump?.path == "/note") {
                // params is a JSON object string such as {"noteId":"123"}, and the id is read as a
                // string.
                val noteId = JsonParser.parseString(jump.params).asJsonObject.get("noteId").asString
                NoteDetailPreloadV2Activity.start(this, noteId, 1)
            }
            // A push with no path, or one not listed, matches no branch and nothing opens.
            when (push?.let { Gson().fromJson(it, NotifyPushBean::class.java)?.path }) {
                NotifyPushBean.PATH_NOTE_TODO_LIST -> startActivity(Intent(this, TodoListV2Activity::class.java))
                NotifyPushBean.PATH_NOTE_MESSAGE -> startActivity(Intent(this, MessageCenterActivity::class.java))
                NotifyPushBean.PATH_NOTE_HEALTH_REPORT -> HealthReportListActivity.start(this)
                NotifyPushBean.PATH_NOTE_FITNESS_ALARM -> startActivity(Intent(this, SmartReminderActivity::class.java))
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "openJumpPage: ${e.message}")
        }
    }

    /** A file shared from another app (startWithSingleMediaFile) is copied and offered to the import sheet. */
    private fun importSharedMedia(intent: Intent) {
        val media = IntentCompat.getParcelableExtra(intent, KEY_SHARED_MEDIA, SharedMediaBean::class.java) ?: return
        intent.removeExtra(KEY_SHARED_MEDIA)
        coroutineScope.launch {
            val file = withContext(Dispatchers.IO) { FileUtil.copyUriToFile(this@HomeV3Activity, media.uri, System.currentTimeMillis().toString()) }
            // A null file means the copy failed, and no sheet is shown.
            if (file != null) AVImportDialog(file, null, media.fileName).show(supportFragmentManager, "AVImportDialog")
        }
    }

    /** The audio/video picker opened from the home hands its copied file to the import sheet. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileCopyEvent(event: FileCopyEvent) {
        // Only the end event of a copy started from the home with a non-empty path opens the
        // sheet.
        if (event.from != FileCopyEvent.FROM_HOME || event.type != FileCopyEvent.TYPE_END || event.filePath.isEmpty()) return
        AVImportDialog(File(event.filePath), null, event.fileName).show(supportFragmentManager, "AVImportDialog")
    }

    /**
     * A logged-out user lands here with gotoLogin set: the login screen opens and the home closes.
     */
    private fun gotoLoginIfAsked(intent: Intent): Boolean {
        if (!intent.getBooleanExtra(KEY_GOTO_LOGIN, false)) return false
        LoginSelectActivity.start(this)
        finish()
        // true tells onCreate and onNewIntent to skip the rest of their work.
        return true
    }

    private fun initView() {
        // The current sort type decides how the adapter lays out rows; setData passes it again on
        // each reload.
        adapter = NotesAdapter(this, this, SortTypeManager.getSortType().type)
        adapter.listener = object : NotesAdapter.NoteItemListener {
            override fun onItemClick(position: Int, dto: NotesDto) = onNoteClick(dto)
            override fun onItemLongClick(position: Int, view: View, dto: NotesDto) = showNoteMenu(position, view, dto)
            override fun onRetryClick(position: Int, dto: NotesDto) {
                val draft = dto.draftsBean
                // A note with a backend id, or one with no draft to rebuild from, is retried
                // through the same PopupMenuItemClick action that onRegenerateNotePreEvent
                // invokes.
                if (dto.noteId != null || draft == null) return PopupMenuItemClick(dto, this@HomeV3Activity, position).invoke(34)
                // A note that failed before note/add has no id: it is generated again from its draft.
                adapter.updateStatusByPosition(position, 0)
                // The row was just set to status 0, the generating state onNoteClick refuses to
                // open; the FileAnalysisBean is rebuilt from the draft with the note's number and
                // template.
                viewModel.sendUiIntent(NoteIntent2.StartAnalysis(FileAnalysisBean().copyFrom(draft, dto.noteNumber, null, dto.templateId)))
            }
        }
        binding.rvNotes.layoutManager = LinearLayoutManager(this)
        binding.rvNotes.adapter = adapter

        noteTypeAdapter = OperateSelectAdapter(this)
        // Picking a type saves it and reloads from the database, whose result in turn asks the
        // backend for page 1.
        noteTypeAdapter.listener = { bean ->
            NoteTypeManager.setNoteType(bean)
            getNoteListByDb()
        }
        binding.rvNoteType.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvNoteType.adapter = noteTypeAdapter
        // Marks the saved type as selected among the configured types.
        noteTypeAdapter.setData(NoteOperateConfig.noteTypeList, NoteTypeManager.getNoteType().type)

        with(binding.refreshLayout) {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setRefreshHeader(MyHeaderView(this@HomeV3Activity))
            // Load-more asks with isRefresh false, so it uses page as showNoteList last left it.
            setOnRefreshListener(HomeV3Callback(this@HomeV3Activity, 0))
            setOnLoadMoreListener { getNoteList(false, null) }
        }
        // Called again on the user-info and device events, and after a successful user-info reply.
        binding.lmvMenu.updateVIew()
    }

    private fun initListener() {
        binding.ivHeadProtrait.setOnSingleClickListener(onSingleClick = AvatarClickListener(this))
        binding.tvSearch.setOnSingleClickListener {
            HomeEventTracker.trackHomeSearchClick()
            startActivity(Intent(this, SearchNoteActivity::class.java))
        }
        binding.ivRecord.setOnSingleClickListener {
            HomeEventTracker.trackHomeRecordClick()
            startRecord()
        }
        binding.ivEdit.setOnSingleClickListener {
            HomeEventTracker.trackHomeTextNoteClick()
            NoteEditLocalCacheActivity.start(this, "", true, NoteEditLocalCacheActivity.FROM_LIST)
        }
        binding.ivMore.setOnSingleClickListener {
            HomeEventTracker.trackHomeMoreClick()
            showHomeMoreOperateDialog()
        }
        binding.ivWenyiwen.setOnSingleClickListener {
            HomeEventTracker.trackHomeAIClick()
            ChatWebActivity.start(this)
        }
        binding.ivSort.setOnSingleClickListener {
            HomeEventTracker.trackHomeFilterClick()
            showSortMenu()
        }
        binding.clTodoList.setOnSingleClickListener { openTodoList() }
        binding.tvTodoMore.setOnSingleClickListener { openTodoList() }

        with(binding.lmvMenu) {
            onXuFeiClick = { MemberPayActivity.start(this@HomeV3Activity) }
            onVipAreaClick = { MemberPayActivity.start(this@HomeV3Activity) }
            onHeadPortraitClick = { UserInfoActivity.start(this@HomeV3Activity, LoginInfo.userInfo) }
            onDeviceClick = { startActivity(Intent(this@HomeV3Activity, BraceletInfoActivity::class.java)) }
            onPersonalLetterClick = { startActivity(Intent(this@HomeV3Activity, MessageCenterActivity::class.java)) }
            onMemberCenterClick = { startActivity(Intent(this@HomeV3Activity, MemberInfoActivity::class.java)) }
            onSportsHealthClick = {
                HomeEventTracker.trackProfileSportEntranceClick()
                startActivity(Intent(this@HomeV3Activity, SportsHealthActivity::class.java))
            }
            onSettingClick = { startActivity(Intent(this@HomeV3Activity, SettingActivity::class.java)) }
            onLogoutClick = { showLogoutDialog() }
            // Reconnecting needs the bound bracelet's MAC; with none stored the tap does nothing.
            onToLinkClick = { BraceletInfoBean.deviceInfo?.deviceMac?.let { bindBracelet(it) } }
            onBindShouhuanClick = { startActivity(Intent(this@HomeV3Activity, ScanBindBraceletActivity::class.java)) }
        }
    }

    private fun observeState() {
        coroutineScope.launch {
            // Only UiState2 values on the one-off flow reach the collector, which calls the show
            // methods below; uiStateFlow is not collected here.
            viewModel.uiShareFlow.filterIsInstance<UiState2>().collect(HomeObserveStateCollector(this@HomeV3Activity))
        }
    }

    private fun initData() {
        // Read once and passed to the device-and-user request.
        val token = LoginInfo.authToken
        if (EncryptKeyStore.getEncryptKey().isEmpty()) {
            viewModel.sendUiIntent(NoteIntent2.GetNoteUmk)
        }
        // The database list goes first; its result asks the backend for page 1, so that request is
        // not sent separately here.
        getNoteListByDb()
        viewModel.sendUiIntent(NoteIntent2.GetWelcomeMessage)
        viewModel.sendUiIntent(NoteIntent2.GetTodoList)
        viewModel.sendUiIntent(NoteIntent2.GetPrivateMessageUnread)
        viewModel.sendUiIntent(NoteIntent2.GetTemplateList)
        viewModel.sendUiIntent(NoteIntent2.GetDeviceAndUserInfo(token))
        viewModel.sendUiIntent(NoteIntent2.GetH5ZipVersion)
        viewModel.sendUiIntent(NoteIntent2.RegisterPush)
        viewModel.sendUiIntent(NoteIntent2.DisposeRecordPendingData)
        viewModel.sendUiIntent(NoteIntent2.DecryptedNotes)
        SyncCoordinator.syncAll()
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); older
        // versions have nothing to ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionX.isGranted(this, POST_NOTIFICATIONS)) {
            notifyPermissionLauncher.launch(POST_NOTIFICATIONS)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted to the root view, so the runner executes on a later main-thread pass rather than
        // inside onResume.
        binding.root.post(HomeV3Runner(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because a login redirect finishes the activity before it registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // The list -----------------------------------------------------------------------------------

    private fun getNoteListByDb() {
        // Type and sort are read at call time, so a change from the type list or sort menu applies
        // on the next reload.
        viewModel.sendUiIntent(
            NoteIntent2.GetNoteListByDb(NoteTypeManager.getNoteType().type, SortTypeManager.getSortType().type)
        )
    }

    /**
     * A refresh asks for page 1; a single note (noteId set) is fetched on its own and leaves the
     * paging where it is.
     */
    fun getNoteList(isRefresh: Boolean, noteId: Int?) {
        // Worked: with page 3 after two loads, a pull refresh sets page 1 and asks for page 1; a
        // call with noteId 42 asks for page 1 for that note but leaves page at 3.
        if (isRefresh && noteId == null) {
            page = 1
        }
        val currentPage = if (noteId == null) page else 1
        // Recorded only for list requests, so a single-note reply arriving in between does not
        // change how showNoteList treats the next page reply.
        if (noteId == null) requestedPage = currentPage
        viewModel.sendUiIntent(
            NoteIntent2.GetNoteList(
                NoteTypeManager.getNoteType().type,
                noteId,
                SortTypeManager.getSortType().type,
                currentPage,
                pageSize
            )
        )
    }

    fun showNoteListByDb(items: List<NotesDto>) {
        AppLog.w(TAG, "showNoteListByDb-SIZE:${items.size}")
        // Replaces the adapter's rows with the local list.
        adapter.setData(items, SortTypeManager.getSortType().type)
        showEmpty()
        // The first page always comes from the backend too; the database list stands until it
        // arrives, or when the backend can't be reached.
        getNoteList(true, null)
    }

    fun showNoteList(isSuccess: Boolean, noteId: Int?, bean: NoteListBean?) {
        AppLog.d(TAG, "showNoteList: isSuccess=$isSuccess, noteId=$noteId, page=$page, hasMore=${bean?.hasMore}")
        // Notes still generating on a list page get their file analysis asked for; single-note
        // replies skip this.
        if (noteId == null) {
            bean?.items?.let { disposeFileAnalysis(it) }
        }
        // Both indicators stop whatever the outcome, so a failed load leaves no spinner running.
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
        if (isSuccess && bean != null) {
            // Null items are dropped and each bean becomes a row for the current user.
            val items = bean.items?.filterNotNull()?.map { NotesMapper.toDto(it, uid = LoginInfo.uid) }
            if (noteId != null) {
                // A single-note reply takes the first item and inserts or updates only that row.
                bean.items?.firstOrNull()?.let { adapter.insertOrUpdateItem(noteId, NotesMapper.toDto(it, uid = LoginInfo.uid)) }
            } else if (requestedPage == 1) {
                adapter.addRefreshData(items)
            } else {
                adapter.addData(items)
            }
            if (noteId == null) {
                // Worked: requestedPage 2 with hasMore "true" sets page 3 for the next load-more;
                // with any other value page stays 2 and setNoMoreData turns load-more off. hasMore
                // is compared as the string "true".
                page = if (bean.hasMore == "true") requestedPage + 1 else requestedPage
                binding.refreshLayout.setNoMoreData(bean.hasMore != "true")
            }
        }
        // Runs on failure too, so an empty database list still shows the empty view.
        showEmpty()
    }

    private fun showEmpty() {
        if (adapter.itemCount == 0) {
            binding.clEmpty.visible()
        } else {
            binding.clEmpty.gone()
        }
    }

    private fun disposeFileAnalysis(items: List<NotesBeanNetwork?>) {
        // Status 0 with an id marks a note the backend is still generating; the map entry is
        // written before the intent is sent, so an id repeated on the same page is skipped as
        // well.
        items.asSequence()
            .filterNotNull()
            .filter { it.status == 0 && it.noteId != null }
            .filter { fileAnalysisMap[it.noteId.toString()] == null }
            .forEach {
                fileAnalysisMap[it.noteId.toString()] = "1"
                viewModel.sendUiIntent(NoteIntent2.FileAnalysis(LoginInfo.authToken, it.noteId!!, false))
            }
    }

    private fun onNoteClick(bean: NotesDto) {
        // A note still generating on the backend shows a wait toast; failed (status 2) and local
        // rows do nothing; any other status opens the detail preload screen with the note's
        // sourceId.
        if (bean.status == 0 && bean.local != 1) {
            showToast("正在生成中,请稍后尝试")
            return
        }
        if (bean.status == 2 || bean.local == 1) return
        NoteDetailPreloadV2Activity.start(this, bean.sourceId, bean.status)
    }

    private fun showNoteMenu(position: Int, view: View, bean: NotesDto) {
        // Generating or local notes get the generating menu, others the full one; the position
        // lets PopupMenuItemClick update that row.
        val list = if (bean.status == 0 || bean.local == 1) NoteOperateConfig.noteGenerteOperateList else NoteOperateConfig.noteOperateV2List
        NoteOperatePopupWindow(this, view, list, PopupMenuItemClick(bean, this, position)).showAboveAnchor()
    }

    private fun showSortMenu() {
        NoteOperatePopupWindow(this, binding.ivSort, NoteOperateConfig.sortList) { type ->
            val bean = NoteOperateConfig.sortList.first { it.type == type }
            // Picking the current sort does nothing; a new one is saved and the list reloaded from
            // the database.
            if (SortTypeManager.getSortType().type != type) {
                SortTypeManager.setSortType(bean)
                getNoteListByDb()
            }
        }.showAsDropDown(binding.ivSort)
    }

    fun showDeleteDialog(position: Int, bean: NotesDto) {
        val dialog = CommonDialog(
            this,
            getString(R.string.cancel),
            getString(R.string.confirm),
            getString(R.string.confirm_delete_note_title),
            getString(R.string.confirm_delete_note_content)
        )
        dialog.setDialogListener(DeleteDialogListener(bean, this, dialog))
        dialog.show()
    }

    fun showDeleteNote(isSuccess: Boolean, status: Int, noteId: Int?, uuid: String?) {
        if (!isSuccess) {
            showToast(getString(R.string.delete_fail_please_retry))
            return
        }
        // The row removed depends on what is known: a backend noteId first; else status -999 with
        // a uuid removes by detail uuid; else a uuid removes by draft uuid. With neither, the id
        // stays empty.
        val id = if (noteId != null) {
            adapter.deleteItem(noteId)
            noteId.toString()
        } else if (status == -999 && !uuid.isNullOrEmpty()) {
            adapter.deleteItemByDetailUuid(uuid)
            uuid
        } else if (!uuid.isNullOrEmpty()) {
            adapter.deleteItemByDraftUuid(uuid)
            uuid
        } else {
            ""
        }
        // The cached detail is dropped under the same key the row was removed by.
        NoteDetailManager.removeDetail(id)
        showEmpty()
    }

    // The states the view model sends ------------------------------------------------------------

    fun showUserInfo(isSuccess: Boolean, msg: String) {
        if (isSuccess) {
            binding.lmvMenu.updateVIew()
        } else {
            // A failed user-info reply logs the user out: cached data is cleared, the backend
            // message or a relogin hint is shown, and the login screen replaces the home.
            CacheManager.clear()
            showToast(msg.ifEmpty { getString(R.string.token_invalid_please_relogin) })
            LoginSelectActivity.start(this)
            finish()
        }
    }

    fun showNoteDetail(isSuccess: Boolean, id: String, bean: NotesDetailBeanNetwork?) {
        // Only failure is acted on; a fetched detail is not used by this screen.
        if (!isSuccess || bean == null) showToast("获取笔记详情失败")
    }

    fun showAnalysisResult(isSuccess: Boolean, nodeId: Int, bean: AnalysisBean?) {
        if (isSuccess) {
            // A finished analysis refetches only that note by its id.
            getNoteList(false, nodeId)
        }
    }

    fun showCompressImage(bean: CompressResult, type: Int) {
        val path = bean.filePath
        // A failed or pathless compression shows the error message, or a fixed text when there is
        // none.
        if (bean.isSuccess && !path.isNullOrEmpty()) {
            IdentifyPicAnalysisPreFragment.newInstance(path, type).show(supportFragmentManager, "IdentifyPicAnalysisPreFragment")
        } else {
            showToast(bean.errorMsg ?: "图片处理失败")
        }
    }

    fun showCreateShareImage(isSuccess: Boolean, path: String?) {
        AppLog.w(TAG, "showCreateShareImage-isSuccess:$isSuccess,path:$path")
    }

    fun showH5ZipVersion(bean: VersionInfo?) {
        // A missing or empty stored version counts as 1.0.0.
        val currentVersion = MMKVUtil.get<String>(PrefKeys.h5ZipVersionKey).let { if (it.isNullOrEmpty()) "1.0.0" else it }
        val version = bean?.version
        val url = bean?.url
        if (!version.isNullOrEmpty() && !url.isNullOrEmpty() && VersionUtils.compareVersions(version, currentVersion) == 1) {
            viewModel.sendUiIntent(NoteIntent2.DownloadAndUnZipH5Zip(version, url))
        }
    }

    fun showFileAnalysisStream(noteId: Int, bean: GptAnswerStreamBean?) {
        // Each streamed chunk only keeps the row in the generating state; its content is not shown
        // here.
        adapter.updateStatus(noteId, 0)
    }

    fun showFileAnalysisFail(noteId: Int) {
        // The failure is shown on the row and also sent to the view model as status 2.
        adapter.updateStatus(noteId, 2)
        viewModel.sendUiIntent(NoteIntent2.UpdateNotesStatus(noteId, 2))
    }

    fun showFilenalysisStreamComplete(noteId: Int) {
        // With noteId set, isRefresh leaves page untouched; only that note is fetched again.
        getNoteList(true, noteId)
    }

    fun showStartAnalysis(taskId: String) {
        AppLog.w(TAG, "showStartAnalysis:$taskId")
    }

    fun showWelcomeMessage(content: String) {
        binding.tvTitle.text = content
    }

    fun showTodoList(list: List<HomeTodoItemBean>?) {
        val todos = list.orEmpty().mapNotNull { it.content }
        if (todos.isEmpty()) {
            binding.clTodoList.gone()
        } else {
            binding.clTodoList.visible()
            binding.tvTodoTitle.text = getString(R.string.title_todo)
            binding.tvTodoList.text = todos.joinToString("\n")
        }
    }

    fun showPrivateMessageUnRead(unread: Int) {
        // The unread dot is set both on the home and in the drawer.
        if (unread > 0) binding.vPersonalLetterUnread.visible() else binding.vPersonalLetterUnread.gone()
        binding.lmvMenu.setPersonalLetterUnread(unread > 0)
    }

    fun showDeviceAndUserInfo() {
        binding.lmvMenu.updateVIew()
    }

    // The buttons --------------------------------------------------------------------------------

    private fun openTodoList() {
        HomeEventTracker.trackHomeTodoListClick()
        startActivity(Intent(this, TodoListV2Activity::class.java))
    }

    private fun showLogoutDialog() {
        val dialog = CommonDialog(this, getString(R.string.cancel), getString(R.string.confirm), getString(R.string.confirm_logout))
        dialog.setDialogListener(LogoutDialogListener(this, dialog))
        dialog.show()
    }

    private fun showHomeMoreOperateDialog() {
        val dialog = HomeMoreOperateDialog()
        // Types 1 to 5 open link analysis, camera, gallery, screen recording and audio/video
        // import; the sheet is dismissed after any choice, allowing state loss.
        dialog.listener = { bean ->
            when (bean.type) {
                1 -> LinkAnalysisPreFragment.newInstance().show(supportFragmentManager, "LinkAnalysisPreFragment")
                2 -> openCamera()
                3 -> openGallery()
                4 -> startInnerRecord()
                5 -> AVSelectDialog(1).show(supportFragmentManager, "AVSelectDialog")
            }
            dialog.dismissAllowingStateLoss()
        }
        dialog.show(supportFragmentManager, "HomeMoreOperateDialog")
    }

    private fun showPermissionSnackbar(title: Int, desc: Int, offsetDp: Float) {
        // One explanation shows at a time: the previous one is dismissed, and the offset is
        // converted from dp to pixels.
        snackbar?.dismiss()
        snackbar = SnackbarHelper(this, getString(title), getString(desc), dp2px(this, offsetDp)).also { it.show() }
    }

    private fun startRecord() {
        // The snackbar appears only when a permission is missing; the request itself always runs,
        // and PermissionX answers at once when all are granted.
        if (!PermissionX.isGranted(this, RECORD_AUDIO) || !PermissionX.isGranted(this, READ_PHONE_STATE)) {
            showPermissionSnackbar(R.string.permission_audio_explain_title, R.string.permission_audio_explain_desc, 25f)
        }
        PermissionX.init(this).permissions(RECORD_AUDIO, READ_PHONE_STATE)
            .onExplainRequestReason(HomeV3Callback(this, 0))
            .request(HomeV3Callback(this, 1))
    }

    private fun startInnerRecord() {
        if (!PermissionX.isGranted(this, RECORD_AUDIO)) {
            showPermissionSnackbar(R.string.permission_audio_explain_title, R.string.permission_audio_explain_desc, 25f)
        }
        // Screen recording asks for the microphone alone.
        PermissionX.init(this).permissions(RECORD_AUDIO)
            .onExplainRequestReason(HomeV3Callback(this, 2))
            .request(HomeV3Callback(this, 2))
    }

    private fun openCamera() {
        if (!PermissionX.isGranted(this, CAMERA)) {
            showPermissionSnackbar(R.string.camera_permission_usage, R.string.camera_permission_usage_desc, 50f)
        }
        PermissionX.init(this).permissions(CAMERA).request(HomeV3Callback(this, 4))
    }

    fun realOpenCamera() {
        // The first captured item becomes an upload bean, and only its file path goes on, to be
        // compressed with the camera source type.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val uploadFileBean = result.filterNotNull().map(LocalMediaToUploadFile(Gson(), this@HomeV3Activity)).firstOrNull()
                    uploadFileBean?.filePath?.let {
                        viewModel.sendUiIntent(NoteIntent2.CompressImage(it, IdentifyPicAnalysisPreFragment.SELECT_TYPE_CAMERA))
                    }
                }

                override fun onCancel() {}
            })
    }

    private fun openGallery() {
        // OpenGalleryCallback receives the granted case; a denial shows a toast.
        GalleryPermissionHelper.requestGalleryPermissions(
            this,
            OpenGalleryCallback(this),
            { showToast(getString(R.string.storage_camera_permission_denied)) }
        )
    }

    fun realOpenGallery() {
        // One image at most; the result returns through REQUEST_CODE_CHOOSE to onActivityResult.
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .maxSelectable(1)
            .setOnSelectedListener { uriList, pathList -> onGallerySelected(uriList, pathList) }
            .setOnCheckedListener { isChecked -> onGalleryChecked(isChecked) }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Only the first path is used, compressed with the gallery source type.
            Matisse.obtainPathResult(data)?.firstOrNull()?.let {
                viewModel.sendUiIntent(NoteIntent2.CompressImage(it, IdentifyPicAnalysisPreFragment.SELECT_TYPE_PIC))
            }
        }
    }

    // The bracelet -------------------------------------------------------------------------------

    fun enableBluetooth() {
        // The system dialog asks the user to turn Bluetooth on; the outcome goes to
        // bluetoothLauncher's callback.
        bluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    private fun bindBracelet(address: String) {
        // Shown unconditionally before the request, unlike the recording and camera paths, which
        // check first.
        showPermissionSnackbar(R.string.permission_bluetooth_explain_title, R.string.permission_bluetooth_explain_desc, 50f)
        // BindBraceletCallback is handed the address to connect to.
        PermissionHelper.requestBluetoothPermission(this, BindBraceletCallback(this, address))
    }

    // Events -------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegenerateNoteEvent(event: RegenerateNoteEvent) {
        val bean = event.bean ?: return
        // A note with an id is marked generating at once; one without only starts the analysis.
        bean.noteId?.let { adapter.updateStatus(it, 0) }
        viewModel.sendUiIntent(NoteIntent2.StartAnalysis(bean))
    }

    /** Regenerate from the menu of a note the home opened: as the list's own regenerate, once the home shows again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegenerateNotePreEvent(event: RegenerateNotePreEvent) {
        // Only regenerates asked for from a note the home's list opened are handled here.
        if (event.from != NoteDetailPreloadV2Activity.FROM_LIST) return
        val position = adapter.getAdapterData().indexOfFirst { it.noteId == event.noteId }
        // The note may have left the list meanwhile; then nothing happens.
        if (position == -1) return
        val bean = adapter.getAdapterData()[position]
        // withResumed suspends until the lifecycle is at least RESUMED; the position was taken
        // before the wait.
        coroutineScope.launch { withResumed { PopupMenuItemClick(bean, this@HomeV3Activity, position).invoke(34) } }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteItemEvent(event: DeleteItemEvent) {
        // The delete already went through elsewhere, so success is passed as true.
        showDeleteNote(true, event.status, event.noteId, event.uuid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteNoteEvent(event: DeleteNoteEvent) {
        showDeleteNote(event.isSuccess, event.status, event.noteId, event.uuid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocalDataEvent(event: LocalDataEvent) {
        val type = NoteTypeManager.getNoteType().type
        // Type 0 shows every type; under another filter only notes of that type are added.
        if (type != 0 && type != event.bean.noteType) return
        adapter.addLocalData(event.bean)
        showEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListEvent(event: RefreshListEvent) {
        val type = NoteTypeManager.getNoteType().type
        if (type != 0 && type != event.noteType) return
        val dto = event.dto
        // A ready row is put in directly; without one the note is fetched by id from the backend.
        if (dto != null) {
            adapter.insertOrUpdateItem(dto)
            showEmpty()
        } else {
            getNoteList(true, event.noteId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNoteStatusEvent(event: UpdateNoteStatusEvent) {
        adapter.updateStatus(event.noteId, event.status)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncSuccessEvent(event: SyncSuccessEvent) {
        // After a sync the list is rebuilt from the database, which again asks the backend for
        // page 1.
        getNoteListByDb()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTodoListEvent(event: RefreshTodoListEvent) {
        viewModel.sendUiIntent(NoteIntent2.GetTodoList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceAndUserEvent(event: DeviceAndUserEvent) {
        binding.lmvMenu.updateVIew()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent) {
        binding.lmvMenu.updateVIew()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent) {
        // The reply returns as ShowUserInfo; a failure there logs the user out.
        viewModel.sendUiIntent(NoteIntent2.GetUserInfo(LoginInfo.authToken))
    }
}
