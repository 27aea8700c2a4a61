/*
 * Runs the bottom-sheet control panel for a live screen-recording session: it shows the
 * transcription text, pause and resume controls, and image and document attachments, and turns the
 * finished recording into a note draft. onCreate keeps the screen on, registers with EventBus,
 * starts a NetworkSignalMonitor and asks for screen-capture permission unless
 * MediaProjectionForegroundService is already running. Images from the camera or gallery go
 * through the view model's DisposeImage intent and then ImageUploadManager, while one document
 * goes through DisposeAndUploadFile and then FileUploadManager; results come back through flows
 * collected in observeState. Finishing goes handleRecordingFinished, recordComplte, showAudioText,
 * then jumpFileAnalysisPage, which builds a NotesDraftsBean, opens RecordCategorySelectV2Fragment
 * and dismisses this sheet.
 */
package com.valmevio.notes.ui.analysis

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.valmevio.notes.R
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.RecordAnalysisBean
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.event.KeepScreenOnEvent
import com.valmevio.notes.bean.event.PhoneStateEvent
import com.valmevio.notes.bean.event.StopForegroundServiceEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.StopPlayingEvent
import com.valmevio.notes.service.MediaProjectionForegroundService
import com.valmevio.notes.service.YNoteRecordForegroundService
import com.valmevio.notes.ui.RecordCategorySelectV2Fragment
import com.valmevio.notes.ui.WordBankActivity
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.util.NetworkSignalMonitor
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import adapter.AnalysisAdapter
import adapter.UploadFileAdapter
import app.binding.FragmentScreenRecordAnalysisPreBinding
import com.zhihu.matisse.engine.impl.GlideEngine
import app.util.NotesMapper
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.intent.FileIntent2
import logging.ErrorLogger
import app.audio.ContinuousAudioProcessor
import app.audio.ContinuousAudioRecorder
import app.audio.ImageUploadManager
import app.audio.RecorderManager
import app.ui.state.ViewState
import app.upload.FileUploadManager
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.FileUtil
import app.webbridge.GalleryPermissionHelper
import app.webbridge.GifSizeFilter
import app.webbridge.KeyboardUtils
import app.webbridge.MediaProjectionHelper
import app.webbridge.RecordingTimeFormatter
import app.webbridge.SnackbarHelper
import app.webbridge.SoftKeyboardObserver
import app.webbridge.StringUtils
import app.webbridge.UuidGenerator
import app.viewmodel.VoiceChatViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 录音分析页面
 */

class ScreenRecordAnalysisPreFragment : BottomDialogFragment(10.dpToPx()) {

    /**
     * Inflated in onCreateView, so it is only usable from onCreateView onward; the click
     * listeners, flow collectors and EventBus handlers all read it.
     */
    lateinit var binding: FragmentScreenRecordAnalysisPreBinding
    companion object {
        fun newInstance(): ScreenRecordAnalysisPreFragment {
            return ScreenRecordAnalysisPreFragment()
        }
        private const val TAG = "RecordAnalysisPreV3Fragment"
    }

    private fun barColor(): Int {
        return R.color.transparent
    }

    /**
     * Set only by the mediaProjectionLauncher callback; while it is false, tapping ivPlay launches
     * the capture request again.
     */
    private var hasMediaProjectPermission = false

    /**
     * Registered in onCreate by setupMediaProjectionLauncher and launched by
     * requestMediaProjection, so setup must run first or the lateinit read throws.
     */
    private lateinit var mediaProjectionLauncher: ActivityResultLauncher<Intent>
    private lateinit var mMediaProjectionManager: MediaProjectionManager
    lateinit var screenRecordHelper: MediaProjectionHelper
    private lateinit var uploadAdapter: UploadFileAdapter
    private lateinit var raAdapter: AnalysisAdapter
    private var snackbar: SnackbarHelper? = null
    /**
     * Local copy of the recorder's pause flag. It is seeded from RecorderManager in onCreate and
     * flipped by the ivPlay toggle and the projection result. When true, ivPlay shows
     * icon_record_pause_v2; when false, it shows icon_record_play_v2.
     */
    private var isPause = false
    /**
     * True from the moment the user drags the transcript list until a scroll settles with the last
     * item fully visible; while it is true, smoothScroollBottom does nothing.
     */
    private var isManualScroll = false
    /**
     * When true, every image upload completion or failure calls handleRecordingFinished(false), so
     * finishing is retried without the upload checks.
     */
    var isRecordComplete = false
    private val viewModel: VoiceChatViewModel = VoiceChatViewModel()
    /**
     * Holds the RecorderManager object itself; onCreate assigns the same object again, and every
     * recorder call in this class goes through it.
     */
    var recorderManager = RecorderManager
    /**
     * Filled on an IO thread by recordComplte from getFullFilePath; showAudioText reads it and
     * jumps onward only if the file exists on disk.
     */
    var fullFilePath: String? = null

    /**
     * Request code handed to Matisse.forResult and matched in onActivityResult, because Matisse
     * returns results through the legacy onActivityResult path.
     */
    private val REQUEST_CODE_CHOOSE = 1001
    private val REQUEST_MEDIA_PROJECTION = 1002

    /**
     * Updated by setSignalGood and read when the keyboard hides, to decide whether the weak-signal
     * hint comes back.
     */
    private var isSignalGood = true
    private lateinit var monitor: NetworkSignalMonitor

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * Order matters here: the helper and the MediaProjectionManager are created before
     * requestMediaProjection uses them, and registerForActivityResult inside
     * setupMediaProjectionLauncher has to run during creation, before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenRecordHelper = MediaProjectionHelper(requireContext())
        //设置窗口flags
        activity?.window?.run {
            this.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Broadcasts StopPlayingEvent to any EventBus subscribers before this fragment registers
        // itself.
        EventBus.getDefault().post(StopPlayingEvent())
        // EventBus throws if the same subscriber registers twice, so the check lets onCreate run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mMediaProjectionManager = requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        recorderManager = RecorderManager
        // Read before the view exists, so initView can pick the right play or pause icon for a
        // recording that is already in progress.
        isPause = recorderManager.isPause()
        //启动网络监听器
        monitor = NetworkSignalMonitor(requireContext(), SignalLogListener())
        monitor.startMonitoring()
        // The launcher must be registered before requestMediaProjection calls launch on it.
        setupMediaProjectionLauncher()
        requestMediaProjection()
    }

    /**
     * Kept as one instance so that removeListener in onDestroy gets the same object that
     * addListener received in initListener.
     */
    private val recordListener = FragmentRecordListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentScreenRecordAnalysisPreBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val mimeTypes = arrayOf(
        "application/msword", // .doc
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
        "application/vnd.ms-powerpoint", // .ppt
        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
        "application/pdf" // .pdf
    )

    /**
     * Creates both adapters, so it must run before initListener, observeState and initData, which
     * all use them.
     */
    private fun initView() {
        raAdapter = AnalysisAdapter(requireContext())
        uploadAdapter = UploadFileAdapter(requireContext())
        binding.rvUpload.adapter = uploadAdapter
        binding.rvText.adapter = raAdapter
        binding.rvText.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        if (isPause) {
            binding.ivPlay.setImageResource(R.drawable.icon_record_pause_v2)
        } else {
            binding.ivPlay.setImageResource(R.drawable.icon_record_play_v2)
        }
        // ImageUploadManager keeps its list across fragment instances, so reopening the panel
        // shows images that were queued earlier.
        uploadAdapter.setData(ImageUploadManager.uploadList)
        updateRvUploadVisiable()
        // A null duration shows as zero.
        binding.tvCurrentTime.text = RecordingTimeFormatter.formatSeconds2(recorderManager.recordDuration?:0)

        //更新文件上传UI
        val fileUploadBean = FileUploadManager.uploadList.firstOrNull()
        if (fileUploadBean != null) {
            binding.fuvFile.setUploadFileBean(fileUploadBean)
            binding.fuvFile.visible()
            binding.fuvFile.setStatus(fileUploadBean.status)
        }

    }

    private fun initListener() {
        binding.ivFile.setOnSingleClickListener {
            openFilePicker()
        }

        binding.clContent.setOnSingleClickListener {
        }
        // Shrinking only posts KeepScreenOnEvent(true) and dismisses the panel; unlike ivCancel,
        // it leaves the projection service running.
        binding.llShrink.setOnSingleClickListener {
            EventBus.getDefault().post(KeepScreenOnEvent(true))
            finish()
        }
        binding.ivCancel.setOnSingleClickListener {
            val dialog = CommonDialog(requireActivity(),
                confirmText = "确定",
                content = "确定要取消录音吗?")
            dialog.show()
            dialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    if (isAgree) {
                        // Cancelling after confirmation stops the projection service before
                        // dismissing.
                        screenRecordHelper.stopMediaProjectionService()
                        finish()
                    }
                }
            })
        }
        binding.ivConfirm.setOnSingleClickListener {
            // Passing true makes in-progress or failed uploads block the finish, with a toast or a
            // confirmation dialog.
            handleRecordingFinished(true)
        }
        //暂停或继续录音
        binding.ivPlay.setOnSingleClickListener {
            AppLog.w(TAG,"PLAYER-setOnSingleClickListener$isPause")
            // Requests permission again when it is missing, but the toggle below still runs on the
            // current isPause value.
            if(!hasMediaProjectPermission){
                requestMediaProjection()
            }
            if (!isPause) {
                isPause = true
                binding.ivPlay.setImageResource(R.drawable.icon_record_pause_v2)
                recorderManager.pause()
                binding.raAnimate.pause()
            } else {
                // The comparison to true handles a nullable Boolean. When the time limit is
                // reached, resuming is refused and the toast shows the limit, with
                // recorderMaxDuration converted from milliseconds to seconds (for example
                // 7,200,000 becomes 7200).
                if (RecorderManager.isTimeRunsUp() == true) {
                    if (context != null) {
                        Toast.makeText(
                            requireContext(),
                            RecordingTimeFormatter.formatRecordingTimePrecise(ContinuousAudioRecorder.recorderMaxDuration / 1000),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@setOnSingleClickListener
                }
                binding.ivPlay.setImageResource(R.drawable.icon_record_play_v2)
                isPause = false
                recorderManager.resume()
                binding.raAnimate.resume()
            }
        }
        // While the keyboard is open, the play panel and signal hint are hidden; on hide, the
        // panel returns and the hint shows only if the signal is bad.
        SoftKeyboardObserver.setListener(requireActivity(), object : SoftKeyboardObserver.KeyboardListener {
            override fun keyBoardHide(height: Int) {
                AppLog.e(TAG, "键盘隐藏 高度$height")
                binding.clPlayPanel.visible()
                if (isSignalGood) {
                    binding.llSignalHint.gone()
                } else {
                    binding.llSignalHint.visible()
                }
            }

            override fun keyBoardShow(height: Int) {
                AppLog.e(TAG, "键盘显示 高度$height")
                binding.clPlayPanel.gone()
                binding.llSignalHint.gone()
            }
        })
        //监听手动滑动事件
        binding.rvText.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Auto-scroll resumes only when the last item is fully visible; with 10 items,
                    // lastVisible must be 9.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动停止时检查位置
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        val totalCount = layoutManager.itemCount
                        if (lastVisible == totalCount - 1) {
                            //已滚动到底部，恢复自动滚动
                            isManualScroll = false
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户开始拖动
                        isManualScroll = true
                        AppLog.d(TAG, "用户手动滑动")
                    }
                }
            }
        })

        // With an encrypted path, the file upload is retried through FileUploadManager. Without
        // one, the item is marked status 1 in the image adapter and a DisposeImage intent is sent
        // again for the original path.
        binding.fuvFile.setOnRetryClickListener { bean ->
            bean?.run {
                if (!bean.encryptPath.isNullOrEmpty()) { //上传失败重试上传
                    FileUploadManager.retryUpload(bean)
                    binding.fuvFile.setStatus(bean.status)
                } else {
                    bean.oriPath?.let { oriPath -> //加密图片失败
                        uploadAdapter.updateItem(
                            bean.uuid,
                            1
                        )
                        viewModel.sendUiIntent(FileIntent2.DisposeImage(oriPath, bean.uuid))
                    }
                }
            }
        }

        // Removes the document from FileUploadManager and then clears and hides the view, so a new
        // file can be picked.
        binding.fuvFile.setOnDeleteClickListener { bean ->
            bean?.run {
                FileUploadManager.removeFile(bean)
            }
            binding.fuvFile.gone()
            binding.fuvFile.reset()
        }

        uploadAdapter.setListener(object :UploadFileAdapter.Listener{
            override fun onItemClick(position: Int, bean: UploadFileBean) {
            }

            // Cancels the view model's processing by the original path, removes the row, and
            // cancels the upload by the encrypted path, since the two stages are keyed by
            // different paths.
            override fun onItemDelete(position: Int, bean: UploadFileBean) {
                bean.oriPath?.let { //删除，取消加密
                    viewModel.sendUiIntent(FileIntent2.CancelUpload(it))
                }
                uploadAdapter.removeItem(bean)
                bean.encryptPath?.let {
                    ImageUploadManager.removeUploadFileByEncryptPath(it) //取消上传
                }
                updateRvUploadVisiable()
            }
            override fun onItemRetry(position: Int, bean: UploadFileBean) {
                AppLog.w(TAG,"onItemRetry:$position,$bean")
                // Status and progress are copied back into the adapter after retryUpload.
                if(!bean.encryptPath.isNullOrEmpty()){ //上传失败重试上传
                    ImageUploadManager.retryUpload(bean)
                    uploadAdapter.updateItem(
                        bean.uuid,
                        bean.status,
                        bean.progress
                    )
                }else{
                    bean.oriPath?.let { oriPath -> //加密图片失败
                        uploadAdapter.updateItem(
                            bean.uuid,
                            1
                        )
                        viewModel.sendUiIntent(FileIntent2.DisposeImage(oriPath,bean.uuid))
                    }
                }
            }
        })

        binding.ivCamera.setOnSingleClickListener {
            // Guards against taps that arrive before initView has created the adapter.
            if(!::uploadAdapter.isInitialized){
                return@setOnSingleClickListener
            }
            // isCanUpload enforces the attachment cap; the hint text passes 15 as the limit.
            if(!uploadAdapter.isCanUpload()){
                showToast(getString(R.string.record_upload_hint,"15"))
                return@setOnSingleClickListener
            }
            // Converts the elapsed-time label into seconds at the moment of the tap.
            clickTimePosition = DateUtils.timeStringToSeconds(binding.tvCurrentTime.text.toString())
            openCamera()
        }

        binding.ivPic.setOnSingleClickListener {
            if(!::uploadAdapter.isInitialized){
                return@setOnSingleClickListener
            }
            if(!uploadAdapter.isCanUpload()){
                showToast(getString(R.string.record_upload_hint,"15"))
                return@setOnSingleClickListener
            }
            clickTimePosition = DateUtils.timeStringToSeconds(binding.tvCurrentTime.text.toString())
            openGallery()
        }
        // Paired with removeListener in onDestroy.
        recorderManager.addListener(recordListener)
        AppLog.w(TAG,"recorderManager register :$recordListener")
        binding.ivDictionary.setOnSingleClickListener {
            // The icon forwards its click to the text label, so both open WordBankActivity.
            binding.tvDictionary.callOnClick()
        }
        binding.tvDictionary.setOnSingleClickListener {
            startActivity(Intent(requireActivity(), WordBankActivity::class.java))
        }
    }

    private var clickTimePosition = 0
    /**
     * The explanatory snackbar appears only when the camera permission is missing, so it sits
     * above the system prompt. It is dismissed in the request callback whatever the outcome.
     */
    private fun openCamera() {
        snackbar?.dismiss()
        if (!PermissionX.isGranted(requireContext(),  Manifest.permission.CAMERA)){
            snackbar = SnackbarHelper(requireActivity(),
                getString(R.string.camera_permission_usage),
                getString(R.string.camera_permission_usage_desc),
                DensityUtils.dp2px(requireContext(),50f))
            snackbar?.show()
        }
        PermissionX
            .init(requireActivity())
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                snackbar?.dismiss()
                if (allGranted) {
                    realOpenCamera()
                } else {
                    showToast(getString(R.string.camera_permission_denied))
                }
            }
    }


    /**
     * 处理选择文件的结果回调
     */
    private val filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK with a non-null Uri continues; a cancel or empty result is ignored.
            result.data?.data?.let { uri ->
                handleFileSelection(uri)
            }
        }
    }

    /**
     * 注册通知权限Launcher
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        AppLog.w(TAG,"Notification permission granted: $isGranted")
        //希望启动录音服务
        if (isAdded && !isDetached && context != null) {
            // Starts the service whether or not notification permission was granted; the guards
            // skip the call once the fragment has detached.
            YNoteRecordForegroundService.startForegroundService(requireContext())
        }
    }

    /**
     * 打开文件选择器
     */
    private fun openFilePicker() {
        // Tries ACTION_OPEN_DOCUMENT first and uses ACTION_GET_CONTENT when no activity resolves
        // it; any exception is only logged.
        try {
            // 方式1: 使用系统文件管理器
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }

            // 检查是否有应用可以处理这个Intent
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                filePickerLauncher.launch(intent)
            } else {
                // 如果没有文件管理器，回退到GET_CONTENT
                openFallbackFilePicker()
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "打开文件选择器失败", e)
        }
    }

    /**
     * 当没有文件管理器时的后备方案
     */
    private fun openFallbackFilePicker() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            filePickerLauncher.launch(intent)
        } catch (e: Exception) {
            AppLog.e(TAG, "备用文件选择器也失败", e)
        }
    }

    /**
     * 处理文件选择结果
     */
    private fun handleFileSelection(uri: Uri) {
        // Copying the Uri content into a local file happens on IO, and the UI follow-up switches
        // back to Main. A null result, a missing file or an exception each ends in its own toast.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 使用FileUtil的工具方法复制文件
                val file = FileUtil.copyUriToFile(requireContext(), uri)
                if (file != null && file.exists()) {
                    AppLog.d(TAG, "文件选择成功: ${file.absolutePath}")
                    withContext(Dispatchers.Main) {
                        onFileSelected(file)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showFileConvertFailedToast(this@ScreenRecordAnalysisPreFragment)
                    }
                }
            } catch (e: Exception) {
                AppLog.e(TAG, "处理文件选择失败", e)
                withContext(Dispatchers.Main) {
                    showProcessErrorToast(this@ScreenRecordAnalysisPreFragment)
                }
            }
        }
    }

    /**
     * 显示选中的文件并开始处理
     */
    fun onFileSelected(file: File) {
        AppLog.w(TAG, "onFileSelected:${file.absolutePath}")
        // Clearing the manager first keeps at most one document queued. The bean uses type 1 with
        // status 1, and the processing result arrives later as ShowDisposeFileResult.
        FileUploadManager.clearAll()
        val bean = UploadFileBean(1, uuid = UuidGenerator.randomUpperCaseUUID())
        bean.oriPath = file.absolutePath
        bean.filePath = file.absolutePath
        bean.status = 1
        binding.fuvFile.setUploadFileBean(bean)
        binding.fuvFile.setStatus(1, 0)
        viewModel.sendUiIntent(FileIntent2.DisposeAndUploadFile(file.absolutePath))
        binding.fuvFile.visible()
    }

    /**
     * 实际打开图库的方法
     */
    fun realOpenGallery() {
        // Remaining slots are 15 minus the current count; with 4 images attached, at most 11 can
        // be picked.
        var position = 15
        if (::uploadAdapter.isInitialized) {
            position = 15 - uploadAdapter.itemCount
        }

        Matisse.from(this)
            .choose(MimeType.ofImage(),false) //选图的时候使用
            .countable(false)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.valmevio.notes.fileprovider", "test"))
            .maxSelectable(position)
            .countable(false)
            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, pathList ->
                AppLog.e("ZT5-onSelected", "onSelected: pathList=$pathList")
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                AppLog.e("ZT5-isChecked", "onCheck: isChecked=$isChecked")
            }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * 实际打开相机
     */
    private fun realOpenCamera() {
        // Only the first non-null captured image is used, added as a type 2 bean and then sent for
        // DisposeImage processing keyed by its uuid.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResult(object :
            OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {

            }

            override fun onResult(result: ArrayList<LocalMedia>) {
                val gson = Gson()
                val bean = result.asSequence().filterNotNull().map { media ->
                    val uploadBean = UploadFileBean(2, uuid = UuidGenerator.randomUpperCaseUUID())
                    uploadBean.oriPath = media.realPath
                    uploadBean.filePath = media.realPath
                    AppLog.w(TAG, "realOpenCamera-result:${gson.toJson(uploadBean)}")
                    uploadBean
                }.firstOrNull()
                bean?.oriPath?.let { oriPath ->
                    uploadAdapter.addData(bean)
                    updateRvUploadVisiable()
                    // Scrolls to itemCount after the add so that the new last row comes into view.
                    binding.rvUpload.smoothScrollToPosition(uploadAdapter.itemCount)
                    viewModel.sendUiIntent(FileIntent2.DisposeImage(oriPath, bean.uuid))
                }
            }
        })
    }

    private fun openGallery() {
        GalleryPermissionHelper.requestGalleryPermissions(requireActivity(), {
            realOpenGallery()
        }) {
            showToast(getString(R.string.storage_camera_permission_denied))
        }
    }

    /**
     * 设置媒体投影启动器，处理媒体投影权限回调
     */
    private fun setupMediaProjectionLauncher() {
        // Both outcomes update the permission flag, the pause flag and the icon. On success the
        // result goes to screenRecordHelper and the animation starts; posting to the view queue
        // delays that until the view is ready.
        mediaProjectionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                hasMediaProjectPermission = true
                isPause = false
            }else{
                hasMediaProjectPermission = false
                isPause = true
            }
            AppLog.w(TAG, "hasMediaProjectPermission:$hasMediaProjectPermission")
            if(isPause){
                binding.ivPlay.setImageResource(R.drawable.icon_record_pause_v2)
            }else{
                binding.ivPlay.setImageResource(R.drawable.icon_record_play_v2)
            }

            if (result.resultCode == Activity.RESULT_OK) {
                // 用户同意了屏幕录制
                handleMediaProjectionResult(result.resultCode, result.data)
                binding.raAnimate.post{
                    binding.raAnimate.start()
                }
            } else {
                // 用户拒绝了屏幕录制
                Toast.makeText(context, "屏幕录制需要屏幕捕获权限", Toast.LENGTH_SHORT).show()
                binding.raAnimate.post{
                    binding.raAnimate.stop()
                }
            }
        }
    }


    /**
     * 处理图库选择的结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG,"onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        // Each returned path becomes a type 2 bean that is added to the list and sent for
        // DisposeImage. ShowDisposeImageResult later finds it by uuid.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val result = Matisse.obtainResult(data)
            if (result?.get(0) != null) {
                //选图
                AppLog.i("ZT5", "Matisse:${Matisse.obtainResult(data)}")
                val pathList = Matisse.obtainPathResult(data)
                if (pathList != null && pathList.isNotEmpty()) {
                    val list = pathList.asSequence().filterNotNull().map { path ->
                        UploadFileBean(2, uuid = UuidGenerator.randomUpperCaseUUID()).apply {
                            oriPath = path
                            filePath = path
                        }
                    }
                    list.forEach { bean ->
                        bean.oriPath?.let { oriPath ->
                            uploadAdapter.addData(bean)
                            updateRvUploadVisiable()
                            binding.rvUpload.smoothScrollToPosition(uploadAdapter.itemCount)
                            viewModel.sendUiIntent(FileIntent2.DisposeImage(oriPath, bean.uuid))
                        }
                    }
                    val path = Matisse.obtainPathResult(data)[0]
                    AppLog.e("ZT5-OnActivityResult ", path)
                }
                AppLog.e(
                    "ZT5-OnActivityResult ",
                    Matisse.obtainOriginalState(data).toString()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first because the other three steps use the adapters it creates.
        initView()
        initListener()
        observeState()
        initData()
    }

    /**
     * 接受服务的处理和返回的文本
     */
    fun showTextResult(finalChunks:List<ContinuousAudioProcessor.TextChunk>, layeredChunks:List<ContinuousAudioProcessor.TextChunk>){
        // toList snapshots both lists, so later changes to the recorder's collections do not alter
        // what is shown. The whole adapter list is then replaced.
        val finalList = finalChunks.toList()
        val pendingList = layeredChunks.toList()
        val list = parseData(finalList,pendingList)
        raAdapter.setData(list)
        smoothScroollBottom()
    }

    /**
     * Final chunks with text become type 0 rows after character filtering. All pending chunks
     * merge into one type 1 row: sb1 holds the full pending text, and sb2 holds only the
     * priority-0 tail after the last non-zero chunk. For example, A0 B1 C0 D0 gives sb1 "ABCD" and
     * sb2 "CD".
     */
    private fun parseData(finalList:List<ContinuousAudioProcessor.TextChunk>,penddingList:List<ContinuousAudioProcessor.TextChunk>):MutableList<RecordAnalysisBean>{
        val list = mutableListOf<RecordAnalysisBean>()
        list.addAll(
        finalList.asSequence().filter {
            it.text.isNullOrEmpty() == false
        }.map {
            RecordAnalysisBean(0,it.start,it.end,StringUtils.filterAllowedCharactersPrecise(it.text.orEmpty()))
        }.toList())
        if(penddingList.isNotEmpty()){
            val sb1 = java.lang.StringBuilder()
            val sb2 = java.lang.StringBuilder()
            var isFindHigh = false
            // Walking backwards with insert at index 0 rebuilds the original order, while
            // isFindHigh stops sb2 at the first non-zero priority seen from the end.
            for(item in penddingList.reversed()){
                sb1.insert(0,item.text)
                if(item.priority!=0){
                    isFindHigh = true
                }
                //只收集最后一个非0优先级片段之后的内容
                if(!isFindHigh&&item.priority==0){
                    sb2.insert(0,item.text)
                }
            }
            // The merged row spans from the first pending chunk's start to the last one's end.
            list.add(RecordAnalysisBean(1, penddingList.first().start, penddingList.last().end,
                sb1.toString(),sb2.toString()))
        }
        return list
    }

    fun initData() {
        // Rebuilds the transcript from chunks the recorder already holds, so reopening the panel
        // shows text produced while it was closed.
        val finalList1 = recorderManager.detailedTextChunks
        val finalList = finalList1.toList()
        val pendingList1 = recorderManager.pendingTextChunks
        val pendingList = pendingList1.toList()
        val list = parseData(finalList,pendingList)
        val gson = Gson()
        AppLog.w(TAG,"safeFinal:${gson.toJson(finalList)}")
        AppLog.w(TAG,"safeLayered:${gson.toJson(pendingList)}")
        AppLog.w(TAG,"list:${gson.toJson(list)}")
        raAdapter.setData(list)
        smoothScroollBottom()
    }

    private fun observeState() {
        // All collectors launch in viewLifecycleOwner's scope, so they stop when the view is
        // destroyed and start again with a new view.
        viewModel.uiShareFlow.onEach { data ->
            //在协程中收集一次，就够了，所有事件走这里
            AppLog.d("ZT5-StateFlow", "收到新的状态: $data")
            when (data) {
                is ViewState.ShowAudioText -> {
                    showAudioText(data.text,data.priority,data.filePath,data.start,data.end)
                }
                is ViewState.ShowAudioTextFail -> {
                    showAudioTextFail(data.msg)
                }
                is ViewState.ShowUploadFail -> {
                    showUploadFail(data.uuid,data.msg)
                }
                is ViewState.ShowUploadComplete -> {
                    showUploadComplete(data.filePath,data.uuid,data.fileType,data.data)
                }
                is ViewState.ShowDisposeImageResult -> {
                    showDisposeImageResult(data.isSuccess,data.oriPath,data.encryptPath,data.uuid)
                }
                is ViewState.ShowDisposeFileResult -> {
                    showDisposeFileResult(data.isSuccess,data.oriPath,data.encryptPath,data.msg)
                }
                else -> {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        //在协程中收集
        ImageUploadManager.uploadFlow.onEach { event ->
            AppLog.w(TAG,"ImageUploadManager-collect:$event")
            //处理上传结果
            if (::uploadAdapter.isInitialized) {
                uploadAdapter.updateItem(
                    event.bean.uuid,
                    event.bean.status,
                    fileKey = event.bean.fileKey
                )
            }
            if(!event.isSuccess){
                showToast(event.errorMsg?: getString(R.string.upload_fail))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        FileUploadManager.uploadFlow.onEach { event ->
            AppLog.w(TAG,"FileUploadManager-collect:$event")
            // A null fileKey is passed on as an empty string.
            binding.fuvFile.updateFileKey(event.bean.fileKey?:"")
            // Only statuses 3 and -1 change the file view, showing 100 and 0 percent; progress
            // during upload comes from progressFlow.
            if(event.bean.status == 3){
                binding.fuvFile.setStatus(3,100)
            }else if(event.bean.status == -1){
                binding.fuvFile.setStatus(-1,0)
            }
            if(!event.isSuccess){
                showToast(event.errorMsg?: getString(R.string.upload_fail))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        FileUploadManager.progressFlow.onEach { event ->
            AppLog.w(TAG,"FileUploadManager-collect:$event")
            binding.fuvFile.setUploadProgress(event.progress)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                AppLog.i(TAG, "🚀 UI 进入 STARTED 状态")
            }

            override fun onStop(owner: LifecycleOwner) {
                AppLog.i(TAG, "❌ UI 退出 STARTED 状态")
            }
        })
    }


    private fun showDisposeFileResult(isSuccess: Boolean,oriPath:String?,encryptPath:String, msg: String?) {
        // On success the encrypted path is stored in the view, and the view's bean is handed to
        // FileUploadManager, which starts the upload; on failure the view shows status -1.
        if(isSuccess){
            binding.fuvFile.updateEncryptFilePath(encryptPath)
            binding.fuvFile.getUploadFileBean()?.run {
                FileUploadManager.addUploadFile(this)
            }
        }else{
            binding.fuvFile.setStatus(-1)
        }
    }

    private fun showDisposeImageResult(isSuccess: Boolean,oriPath:String?,encryptPath:String,uuid:String) {
        AppLog.w(TAG,"showDisposeImageResult:$isSuccess,$oriPath,$encryptPath,$uuid")
        // Returns quietly if no row has this uuid.
        val bean = uploadAdapter.getItem(uuid) ?: return
        // Success needs a non-empty encrypted path; only then is the row set to status 1 and
        // queued in ImageUploadManager.
        if(isSuccess && encryptPath.isNotEmpty()){
            bean.oriPath = oriPath
            bean.encryptPath = encryptPath
            //加密成功，可以上传
            bean.status = 1
            uploadAdapter.updateItem(bean)
            updateRvUploadVisiable()
            ImageUploadManager.addUploadFile(bean)
        }else{
            //加密失败了
            bean.status = -1
            uploadAdapter.updateItem(bean)
        }
    }

    private fun showUploadComplete(filePath: String?, uuid: String, fileType: Int,data: UploadFileResultBean?) {
        // Marks the row status 3 and stores the fileKey-to-path mapping in MMKV, so the local file
        // can be found later by its key.
        uploadAdapter.updateItem(
            uuid,
            3,
            0,
            data?.fileKey
        )
        data?.fileKey?.let {
            MMKVUtil.put(it, filePath)
        }
        updateRvUploadVisiable()
        // A recording that was already completed retries finishing with false, which bypasses the
        // upload checks.
        if(isRecordComplete){
            handleRecordingFinished(false)
        }
    }

    private fun showUploadFail(uuid: String, msg: String?) {
        uploadAdapter.updateItem(uuid, -1)
        updateRvUploadVisiable()
        if(isRecordComplete){
            handleRecordingFinished(false)
        }
    }


    /**
     * The scroll is posted so it runs after the adapter's new rows are laid out.
     */
    private fun smoothScroollBottom() {
        //用户手动滑动中，就不再自动滚动
        if(isManualScroll){
            return
        }
        binding.rvText.post {
            binding.rvText.scrollToPosition(raAdapter.itemCount - 1)
        }
    }

    private fun showAudioTextFail(msg: String?) {
        hideLoading()
        ErrorLogger.log("showAudioTextFail:",msg,TAG)
        if(msg!=null){
            showToast(msg)
        }
    }

    /**
     * Appends the filtered text if any remains. After that, every call either opens the analysis
     * page, when the full recording file exists, or stops the projection service and dismisses.
     */
    private fun showAudioText(oriText: String, priority: Int, filePath: String, start:Int, end:Int) {
        hideLoading()
        AppLog.w(TAG, "showAudioText-type：,filepath:$filePath,text:$oriText,$start,$end")
        //允许的文字
        val text = StringUtils.filterAllowedCharactersPrecise((oriText))
        if(text.length>0){
            val list = mutableListOf<RecordAnalysisBean>()
            list.add(RecordAnalysisBean(0,start,end,text))
            raAdapter.addData(list)
        }
        if (!fullFilePath.isNullOrEmpty() && File(fullFilePath!!).exists()) { //最终录屏文件存在，可以做其他处理或跳转
            jumpFileAnalysisPage(fullFilePath!!)
        } else {
            showToast("录音文件丢失,请退出重试")
            screenRecordHelper.stopMediaProjectionService()
            finish()
        }
    }

    /**
     * Confirming proceeds to recordComplte even though some uploads failed; cancelling leaves the
     * panel open.
     */
    private fun showNotUploadDialog(title: String) {
        val dialog = CommonDialog(requireActivity(),
            getString(R.string.cancel),
            getString(R.string.confirm),
            title)
        dialog.show()
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                   recordComplte()
                }
            }
        })
    }
    /**
     * 处理录音完成
     */
    fun handleRecordingFinished(isNeedPending:Boolean) {
        //图片上传中
        if(::uploadAdapter.isInitialized && uploadAdapter.isUploading()&&isNeedPending){
            showToast(getString(R.string.record_image_uploading_hint))
            return
        }
        //文件上传中
        if(binding.fuvFile.isVisible){
            if (binding.fuvFile.getCurrentStatus() == 1&&isNeedPending){
                showToast(getString(R.string.record_file_uploading_hint))
                return
            }
        }
        //图片上传失败
        if(::uploadAdapter.isInitialized && uploadAdapter.isUploadFail()&&isNeedPending){
            showNotUploadDialog(getString(R.string.record_upload_fail_delete_hint))
            return
        }
        //文件上传失败
        if (binding.fuvFile.getCurrentStatus() == -1&&isNeedPending){
            showNotUploadDialog(getString(R.string.record_upload_file_fail_delete_hint))
            return
        }

        recordComplte()
    }

    /**
     * 录音整个完成之前
     */
    private fun recordComplte() {
        // The full path is fetched on IO in a standalone CoroutineScope, which is not tied to the
        // fragment's lifecycle, and then checkRecordComplete runs on Main.
        showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            fullFilePath = recorderManager.getFullFilePath()
            withContext(Dispatchers.Main){
                checkRecordComplete(this@ScreenRecordAnalysisPreFragment)
            }
        }
    }

    /**
     * 实际跳转录屏文件处理界面
     */
    fun jumpFileAnalysisPage(filePath:String) {
        // If still recording, isNeedPlay is set and ivPlay's click is simulated, which takes the
        // pause branch of the toggle.
        if(!isPause){
            recorderManager.isNeedPlay = true
            binding.ivPlay.callOnClick()
        }
        // Failed and in-progress entries are cleared first, so the draft collects image sources
        // only from the remaining entries.
        ImageUploadManager.clearFailAndUploading()
        FileUploadManager.clearFailAndUploading()
        val tempList = mutableListOf<NotesDraftsBean.ImageSourece>()
        tempList.addAll(uploadAdapter.imageSourceList)
        tempList.addAll(FileUploadManager.imageSourceList)
        val html = raAdapter.getTextHtml()
        val duration = recorderManager.recordDuration
        val saveTime = DateUtils.getNowTimeInterval()
        val bean = NotesDraftsBean(
            recordDuration = duration?:0,
            oriFilePath = filePath,
            text = html,
            createTime = saveTime.toLong(),
            noteType = 1,
            multimodalImageSource = tempList,
            uuid = UuidGenerator.randomUpperCaseUUID()) //生成随机id
        AppLog.w(TAG, "jumpFileAnalysisPage:$bean")
        // The category picker is shown on the activity's fragment manager, so it stays up after
        // this sheet dismisses on the next lines.
        RecordCategorySelectV2Fragment.newInstance(FileAnalysisBean().copyFrom(NotesMapper.toDto(bean), null), false, type = 2).show(requireActivity().supportFragmentManager,"RecordCategorySelectFragment")
        hideLoading()
        finish()
    }
    fun finish(){
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after the
        // state has been saved.
        dismissAllowingStateLoss()
    }

    private fun updateRvUploadVisiable() {
        // The attachment strip is hidden while it is empty.
        if(uploadAdapter.itemCount>0){
            binding.rvUpload.visible()
        }else{
            binding.rvUpload.gone()
        }
    }

    /**
     * Stores the flag for the keyboard listener and applies it to the hint right away.
     */
    private fun setSignalGood(signalGood: Boolean) {
        isSignalGood = signalGood
        if(isSignalGood){
            binding.llSignalHint.gone()
        }else{
            binding.llSignalHint.visible()
        }
    }

    /**
     * Only the ringing state acts, and only while recording, by simulating the pause tap; other
     * phone states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneStateEvent(event: PhoneStateEvent) {
        // 1.判断手机通话状态，控制UI以及事件的调用
        if(event.state ==TelephonyManager.EXTRA_STATE_RINGING){
            //响铃
            AppLog.w(TAG,"onPhoneStateEvent-EXTRA_STATE_IDLE-EXTRA_STATE_RINGING-isPause:$isPause")
            if(!isPause){
                binding.ivPlay.callOnClick()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopForegroundServiceEvent(event: StopForegroundServiceEvent) {
        // Only type 2 starts the record foreground service; other types are ignored.
        if(event.type == 2){
            startRecordForegroundService()
        }
    }


    override fun onResume() {
        super.onResume()
        // Posts false here as the counterpart of the true posted when the panel is shrunk.
        EventBus.getDefault().post(KeepScreenOnEvent(false))
        initImmersionBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the monitor start and the keep-screen-on flag from onCreate, and asks the view
        // model to clear its record cache.
        monitor.stopMonitoring()
        activity?.window?.run {
            this.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        viewModel.sendUiIntent(FileIntent2.ClearRecordCache)
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations from onCreate and initListener, using the same recordListener
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        recorderManager.removeListener(recordListener)
        AppLog.w(TAG,"recorderManager unregister :$recordListener")
    }

    override fun initImmersionBar() {
        // Status bar transparent and navigation bar white, without fitting system windows.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .navigationBarColor(R.color.color_white_01)
            .statusBarColor(R.color.transparent)
            .init()
    }

    /**
     * On Android 13 and later, POST_NOTIFICATIONS is requested when missing, and
     * requestPermissionLauncher then starts the service. Otherwise the service starts directly if
     * the fragment is still attached.
     */
    private fun startRecordForegroundService() {
        // Android 13以上需要通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    //有权限
                    //希望启动录音服务
                    if (isAdded && !isDetached && context != null) {
                        YNoteRecordForegroundService.startForegroundService(requireContext())
                    }
                }
                else -> {
                    // 请求权限
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            //希望启动录音服务
            if (isAdded && !isDetached && context != null) {
                YNoteRecordForegroundService.startForegroundService(requireContext())
            }
        }
    }

    /**
     * 请求媒体投影权限
     */
    private fun requestMediaProjection() {
        // A running projection service means capture is already active, so the system prompt is
        // skipped and hasMediaProjectPermission keeps its current value.
        if (MediaProjectionForegroundService.isServiceRunning) {
            AppLog.e(TAG, "Service is already running")
            return
        }
        val captureIntent = mMediaProjectionManager.createScreenCaptureIntent()
        mediaProjectionLauncher.launch(captureIntent)
    }

    /**
     * 处理媒体投影权限结果
     */
    private fun handleMediaProjectionResult(resultCode: Int, data: Intent?) {
        // 通知服务可以开始录屏了
        screenRecordHelper.handlePermissionResult(resultCode, data)
    }
}
