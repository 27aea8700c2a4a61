/*
 * Records audio while showing its live transcript, and lets the user pause, write a remark and
 * attach images taken from the camera or gallery at the current recording time. Recorder callbacks
 * reach the screen through uiListener and are rebuilt into adapter rows by parseData. Images go to
 * the view model for processing, come back as a ShowDisposeImageResult state and are then queued
 * on ImageUploadManager, whose flow updates each row. A confirm tap, the recorder's own finish, or
 * an upload result after that finish all lead to handleRecordingFinished. It stops the recorder at
 * most once, resolves the audio path off the main thread and hands a draft to
 * FileAnalysisMultiModalH5Activity.
 */
package com.valmevio.notes.ui.analysis

import adapter.AnalysisAdapter as RecordAnalysisAdapter
import adapter.UploadFileAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.RecordAnalysisBean
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.notes.StopPlayingEvent
import com.valmevio.notes.databinding.ActivityRecordAnalysisPreV2Binding
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.util.NetworkSignalMonitor
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.audio.ContinuousAudioRecorder
import app.audio.RecorderListener2
import app.webbridge.GifSizeFilter as ImageSizeFilter
import app.util.NotesMapper as NotesDraftsMapper
import app.util.gone
import app.util.setDrawableLeft
import app.util.setOnSingleClickListener
import app.util.visible
import app.audio.ImageUploadManager
import app.audio.RecorderManager
import app.audio.ContinuousAudioProcessor
import app.webbridge.StringUtils as CharacterFilter
import app.webbridge.DateUtils as DateUtil
import app.webbridge.SnackbarHelper as HintSnackbar
import app.webbridge.KeyboardUtils as KeyboardUtil
import app.webbridge.AppLog as LogUtil
import app.webbridge.SoftKeyboardObserver as SoftKeyBoardListener
import app.webbridge.RecordingTimeFormatter as TimeFormatUtil
import app.webbridge.UuidGenerator as UuidUtil
import app.webbridge.addSimpleTextWatcher
import app.webbridge.DensityUtils.dp2px
import com.zhihu.matisse.engine.impl.GlideEngine
import app.intent.FileIntent2 as RecordAnalysisIntent
import app.ui.state.ViewState as RecordAnalysisState
import app.viewmodel.VoiceChatViewModel
/**
 * The recorder, the upload manager and the view model each report back on their own path, and the
 * flags below join those paths into one finish flow.
 */
class RecordAnalysisPreV2Activity : BaseActivity() {
    lateinit var binding: ActivityRecordAnalysisPreV2Binding
    /**
     * Only a result with this request code and RESULT_OK is read as a Matisse gallery selection in
     * onActivityResult.
     */
    private val REQUEST_CODE_CHOOSE = 1001
    /**
     * Holds the RecorderManager object itself, so transcript chunks, duration and the file path
     * are read from it rather than kept in this Activity.
     */
    var recorderManager: RecorderManager = RecorderManager
    private var raAdapter: RecordAnalysisAdapter? = null
    private var uploadAdapter: UploadFileAdapter? = null
    /**
     * Built directly, so each Activity instance gets its own view model; its uiShareFlow is
     * collected in observeState.
     */
    private val viewModel = VoiceChatViewModel()
    private var snackbar: HintSnackbar? = null
    /**
     * Filled on the IO dispatcher in recordComplte and read again by showAudioText; it stays null
     * until the finish flow has run.
     */
    var fullFilePath: String? = null
    /**
     * Tracks whether the user paused, so the play button toggles between pause and resume.
     */
    private var isPause = false
    /**
     * Set only by the recorder's onFinished. It lets a later upload success or failure call
     * handleRecordingFinished again.
     */
    var isRecordComplete = false
    /**
     * Guards the stop-and-jump step, so the recorder is stopped and recordComplte runs at most
     * once, whichever path gets there first.
     */
    private var isFinishFlowStarted = false
    /**
     * Seconds on the recording clock when the camera or gallery button was tapped;
     * showDisposeImageResult stores it as the image's timePosition.
     */
    private var clickTimePosition = 0
    private lateinit var monitor: NetworkSignalMonitor
    /**
     * Read when the keyboard hides to decide whether the poor-signal hint comes back; changed only
     * through setSignalGood.
     */
    private var isSignalGood = true
    private var job: Job? = null

    override fun barColor(): Int {
        return R.color.transparent
    }

    companion object {
        /**
         * The page slides in from the bottom; the exit animation of 0 leaves the calling screen
         * still.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RecordAnalysisPreV2Activity::class.java))
            activity.overridePendingTransition(
                R.anim.slide_in_bottom,  // 进入动画
                0 // 退出动画
            )
        }

    }

    /**
     * Pairs with start, so the page slides back out to the bottom on every finish path.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_none,  // 进入动画
            R.anim.slide_out_to_bottom  // 退出动画
        )
    }

    /**
     * monitor is lateinit and set in onCreate, so it is stopped here without a check. Removing
     * uiListener keeps late recorder callbacks from touching views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销网络监听
        monitor.stopMonitoring()
        //清除屏幕常亮标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.sendUiIntent(RecordAnalysisIntent.ClearRecordCache)
        KeyboardUtil.hideKeyboard(this)
        stopObservingUiFlow()
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_white_01)
            .statusBarColor(barColor())
            .init()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordAnalysisPreV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        //设置屏幕常亮标志
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Tells EventBus subscribers of StopPlayingEvent to stop playback before the recorder
        // starts.
        EventBus.getDefault().post(StopPlayingEvent())
        recorderManager = RecorderManager
        // This listener only logs; it does not change isSignalGood or the hint.
        monitor =
            NetworkSignalMonitor(this, object : NetworkSignalMonitor.NetworkSignalListener {
                override fun onSignalBecameBad() {
                    LogUtil.d("NetSignal", "信号变差")
                }

                override fun onSignalBecameGood() {
                    LogUtil.d("NetSignal", "信号变好")
                }

            })
        monitor.startMonitoring()
        initImmersionBar()

        // The order matters. initView creates the adapters that initListener and initData use with
        // !!. The listener is added before initData takes its snapshot, so no text update falls
        // between them. Recording starts last.
        initView()
        initListener()
        observeState()
        startObservingUiFlow()
        initData()
        isPause = false
        recorderManager?.startRecord()

        // 延迟到下一个渲染帧启动动画
        binding.raAnimate.post {
            binding.raAnimate.start()
        }
    }

    private fun initView() {
        // recorderMaxDuration is divided by 1000 before formatting; for example, 3,600,000 becomes
        // 3600 seconds.
        binding.tvTotalTime.text =
            TimeFormatUtil.formatSeconds2(ContinuousAudioRecorder.recorderMaxDuration / 1000)
        raAdapter = RecordAnalysisAdapter(this)
        uploadAdapter = UploadFileAdapter(this)
        binding.rvUpload.adapter = uploadAdapter
        binding.rvText.apply {
            adapter = raAdapter
            layoutManager = LinearLayoutManager(
                this@RecordAnalysisPreV2Activity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
    }


    /**
     * Builds the first transcript from chunks the recorder already holds. The toList copies let
     * parseData work on fixed lists even if the recorder keeps appending.
     */
    fun initData() {
        val safeFinal = recorderManager.detailedTextChunks.toList()
        val safeLayered = recorderManager.pendingTextChunks.toList()
        val list = parseData(safeFinal, safeLayered)
        var myGsonInstance:Gson = Gson()
        LogUtil.w(TAG, "safeFinal:${myGsonInstance.toJson(safeFinal)}")
        LogUtil.w(TAG, "safeLayered:${myGsonInstance.toJson(safeLayered)}")
        LogUtil.w(TAG, "list:${myGsonInstance.toJson(list)}")
        raAdapter!!.setData(list)
        //初始化加载后滑动到底部
        smoothScroollBottom()
    }

    /**
     * Posted so the scroll runs after the adapter's new rows are laid out; the last row is
     * itemCount - 1.
     */
    private fun smoothScroollBottom() {
        binding.rvText.post {
            binding.rvText.apply {
                scrollToPosition(raAdapter!!.itemCount - 1)
            }
        }
    }


    private fun initListener() {
        // A tap on the backdrop runs vTitle's handler and closes the page.
        binding.clRoot.setOnSingleClickListener {
            binding.vTitle.callOnClick()
        }

        // The empty listener makes the content area clickable, so taps inside it are absorbed and
        // do not reach clRoot's close handler.
        binding.clContent.setOnSingleClickListener {

        }
        binding.vTitle.setOnSingleClickListener {
            finish()
        }
        binding.llCancel.setOnSingleClickListener {
            // Cancelling stops and releases the recorder and closes the page without the analysis
            // jump; nothing happens if the user declines.
            val dialog = CommonDialog(
                this@RecordAnalysisPreV2Activity,
                confirmText = "确定",
                content = "确定要取消录音吗?"
            )
            dialog.show()
            dialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    if (isAgree) {
                        //取消录音和转写,并关闭页面
                        recorderManager.stop()
                        recorderManager.release()
                        finish()
                    }
                }
            })
        }
        binding.llConfirm.setOnSingleClickListener {
            // Passing true lets a running or failed upload block the finish with a toast or a
            // dialog.
            handleRecordingFinished(isNeedPending = true)
        }
        binding.ivPlay.setOnSingleClickListener {
            // The icon shows the action the next tap will take. The recorder and the animation are
            // paused or resumed together.
            if (!isPause) {
                isPause = true
                binding.ivPlay.setImageResource(R.drawable.icon_record_play)
                recorderManager.pause()
                binding.raAnimate.pause()
            } else {
                binding.ivPlay.setImageResource(R.drawable.icon_record_pause)
                //app开始计时
                isPause = false
                recorderManager.resume()
                binding.raAnimate.resume()
            }
        }
        // While the keyboard is up, the play panel and the hint are hidden to make room, and the
        // edit icon is removed from the remark field.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.KeyboardListener {
            override fun keyBoardShow(height: Int) {
                LogUtil.e(TAG, "键盘显示 高度$height")
                binding.groupPlayPanel.gone()
                binding.llHint.gone()
                binding.etRemark.setDrawableLeft(null)
            }

            override fun keyBoardHide(height: Int) {
                LogUtil.e(TAG, "键盘隐藏 高度$height")
                binding.groupPlayPanel.visible()
                //展示网络差文字
                if (isSignalGood) {
                    binding.llHint.gone()
                } else {
                    binding.llHint.visible()
                }
                //无字时展示编辑图标
                if (binding.etRemark.text.toString().isEmpty()) {
                    binding.etRemark.setDrawableLeft(R.drawable.icon_record_edit)
                }
            }
        })
        uploadAdapter!!.setListener(object : UploadFileAdapter.Listener {
            override fun onItemClick(position: Int, bean: UploadFileBean) {
            }

            // Deleting cancels processing keyed by the original path, removes the row, then drops
            // the queued upload by encryptPath. encryptPath exists only for images that passed
            // processing.
            override fun onItemDelete(
                position: Int,
                bean: UploadFileBean
            ) {
                bean.oriPath?.let {
                    viewModel.sendUiIntent(RecordAnalysisIntent.CancelUpload(it))
                }
                uploadAdapter?.removeItem(bean)
                bean.encryptPath?.let {
                    ImageUploadManager.removeUploadFileByEncryptPath(it)
                }
                //更新列表适配器显示
                updateRvUploadVisiable()
            }

            // The bean is queued again, then its status and progress are copied into the adapter
            // row matched by filePath.
            override fun onItemRetry(
                position: Int,
                bean: UploadFileBean
            ) {
                LogUtil.w(TAG, "onItemRetry:${position},${bean}")
                ImageUploadManager.retryUpload(bean)
                bean.filePath?.let {
                    uploadAdapter!!.updateItem(
                        it,
                        bean.status, bean.progress
                    )
                }
            }

        })
        binding.etRemark.addSimpleTextWatcher {
            // Shows the remark's current length against 200, for example "37/200".
            binding.tvTextCount.text = "${it.length}/200"
        }
        binding.ivCamera.setOnSingleClickListener {
            // A tap is refused with a hint when the adapter reports it cannot take more images.
            // Otherwise the on-screen clock is turned into seconds before the picker opens, so the
            // image is tied to the moment of the tap.
            uploadAdapter ?: return@setOnSingleClickListener
            if (!uploadAdapter!!.isCanUpload()) {
                val msg = getString(R.string.record_upload_hint, "15")
                showToast(msg)
                return@setOnSingleClickListener
            }
            val timeString = binding.tvCurrentTime.text.toString() // "00:09:26"
            clickTimePosition = DateUtil.timeStringToSeconds(timeString)
            openCamera()
        }
        binding.ivPic.setOnSingleClickListener {
            uploadAdapter ?: return@setOnSingleClickListener
            if (!uploadAdapter!!.isCanUpload()) {
                val msg = getString(R.string.record_upload_hint, "15")
                showToast(msg)
                return@setOnSingleClickListener
            }
            val timeString = binding.tvCurrentTime.text.toString() // "00:09:26"
            clickTimePosition = DateUtil.timeStringToSeconds(timeString)
            openGallery()
        }
    }

    /**
     * Forwards each view model state to its handler; any other state is ignored. Collection runs
     * in the scope from getCoroutineScope.
     */
    private fun observeState() {
        viewModel.uiShareFlow.onEach { state ->
            LogUtil.d("ZT5-StateFlow", "收到新的状态: $state")
            when (state) {
                is RecordAnalysisState.ShowUploadFail -> {
                    showUploadFail(state.uuid)
                }

                is RecordAnalysisState.ShowUploadComplete -> {
                    showUploadComplete(state.filePath, state.fileType, state.data)
                }

                is RecordAnalysisState.ShowDisposeImageResult -> {
                    showDisposeImageResult(state.isSuccess, state.oriPath, state.encryptPath)
                }
                is RecordAnalysisState.ShowAudioTextFail -> {
                    showAudioTextFail(state.msg)
                }
                is RecordAnalysisState.ShowAudioText -> {
                    showAudioText(state.text, state.priority, state.filePath,state.start,state.end)
                }
                else -> {
                }
            }

        }.launchIn(this.getCoroutineScope())

        // Each upload event updates the row matched by the image's original path with its status
        // and fileKey. A failed event also shows its error message, or the generic upload-fail
        // text when that is null.
        ImageUploadManager.uploadFlow.onEach { event ->
            Log.w(TAG, "ImageUploadManager-collect:${event}")
            event.bean.oriPath?.let { path ->
                if (uploadAdapter != null) {
                    //更新UI上的信息
                    uploadAdapter?.updateItem(
                        path,
                        event.bean.status,
                        fileKey = event.bean.fileKey
                    ) // 可拓展 progress 参数
                }
            }
            if (!event.isSuccess) {
                showToast(event.errorMsg ?: getString(R.string.upload_fail))
            }
        }.launchIn(getCoroutineScope())

        // 示例：在 UI（如 Activity）中处理生命周期感知日志
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                LogUtil.i(TAG, "🚀 UI 进入 STARTED 状态")
            }

            override fun onStop(owner: LifecycleOwner) {
                LogUtil.i(TAG, "❌ UI 退出 STARTED 状态")
            }
        })
    }

    /**
     * 打开相机进行拍照
     */
    private fun openCamera() {
        // Any earlier snackbar is dismissed first. The usage snackbar is shown only while the
        // permission is missing, and the request callback dismisses it whatever the result.
        snackbar?.dismiss()
        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            snackbar = HintSnackbar(
                this,
                getString(R.string.camera_permission_usage),
                getString(R.string.camera_permission_usage_desc),
                dp2px(this, 50f)
            )
            snackbar!!.show()
        }
        PermissionX.init(this).permissions(
            Manifest.permission.CAMERA
        ).request { allGranted, _, _ ->
            snackbar?.dismiss()
            if (allGranted) {
                realOpenCamera()
            } else {
                showToast(getString(R.string.camera_permission_denied))
            }
        }
    }

    /**
     * 打开本地相册
     */
    private fun openGallery() {
        // The gallery asks for camera as well as storage, because realOpenGallery enables capture
        // from inside the picker.
        snackbar?.dismiss()
        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)
            || !PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            snackbar = HintSnackbar(
                this,
                getString(R.string.storage_camera_permission_usage),
                getString(R.string.storage_camera_permission_desc),
                dp2px(this, 50f)
            )
            snackbar!!.show()
        }
        PermissionX.init(this).permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        ).request { allGranted, _, _ ->
            snackbar?.dismiss()
            if (allGranted) {
                realOpenGallery()
            } else {
                showToast(getString(R.string.storage_camera_permission_denied))
            }
        }
    }

    /**
     * Final chunks with blank text, once trimmed, are dropped and each of the rest becomes a row.
     * All pending chunks are merged into one type-1 row. text joins them in order, and highText
     * keeps only the run of priority-0 chunks after the last chunk with another priority. Example:
     * pending [A p1, B p0, C p0] gives text "ABC" and highText "BC", with start taken from A and
     * end taken from C. If the last pending chunk has a non-zero priority, highText is empty.
     */
    private fun parseData(
        finalList: List<ContinuousAudioProcessor.TextChunk>,
        penddingList: List<ContinuousAudioProcessor.TextChunk>
    ): List<RecordAnalysisBean> {
        val total = ArrayList<RecordAnalysisBean>()
        total.addAll(finalList
            .asSequence()
            .filter {
                // 去掉空字符串
                it.text.trim().isNotEmpty()
            }
            .map {
                RecordAnalysisBean(
                    start = it.start,
                    end = it.end,
                    text = it.text
                )
            }
            .toList()
        )

        // With no pending chunks, no type-1 row is added.
        if (penddingList.isNotEmpty()) {
            val originText = StringBuilder()
            val sb = StringBuilder()
            var hasValiable = false
            // Walking backwards lets hasValiable turn on at the last non-zero-priority chunk and
            // freeze sb from that point on.
            for (item in penddingList.reversed()) {
                originText.insert(0, item.text)
                if (item.priority != 0) hasValiable = true
                if (!hasValiable && item.priority == 0) {
                    sb.insert(0, item.text)
                }
            }
            total.add(
                RecordAnalysisBean(
                    type = 1,
                    start = penddingList.first().start,
                    end = penddingList.last().end,
                    text = originText.toString(),
                    highText = sb.toString()
                )
            )
        }
        return total
    }

    /**
     * Only the first non-null photo is used. Its real path is sent to DisposeImage as both
     * arguments, and the row appears only once ShowDisposeImageResult reports success.
     */
    private fun realOpenCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                override fun onResult(result: ArrayList<LocalMedia>) {
                    var gson:Gson = Gson()
                    val bean = result.asSequence().filterNotNull().map {
                        val json = gson.toJson(it)
                        LogUtil.w(TAG, "realOpenCamera:${json}")
                        UploadFileBean(
                            fileType = 2,
                            oriPath = it.realPath,
                            fileSize = it.size,
                        )
                    }.firstOrNull()
                    bean?.let {
                        bean.oriPath?.let {
                            viewModel.sendUiIntent(RecordAnalysisIntent.DisposeImage(it, it))
                        }
                    }

                }
            })
    }

    /**
     * Opens Matisse for one image. Capture goes through the app's file provider, and the size
     * filter is built with 320, 320 and 5 * 1024 * 1024 = 5,242,880 bytes. The choice returns
     * through onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private fun realOpenGallery() {
        Matisse.from(this@RecordAnalysisPreV2Activity)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.valmevio.notes.fileprovider", "test"
                )
            )
            .maxSelectable(1)
            .countable(false)
            .addFilter(ImageSizeFilter(320, 320, 5 * 1024 * 1024))
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, pathList ->
                LogUtil.e("ZT5-onSelected", "onSelected: pathList=" + pathList)
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10).autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                LogUtil.e("ZT5-isChecked", "onCheck: isChecked=" + isChecked)
            }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * The first non-null selected path becomes a bean sized from the file on disk, and that path
     * goes to DisposeImage. The upload row is added later, by showDisposeImageResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.w(TAG,"onActivityResult-requestCode:${requestCode},resultCode:${resultCode}")
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            val list = Matisse.obtainResult(data)
            if (list?.get(0) != null) {
                LogUtil.i("ZT5", "Matisse:" + Matisse.obtainResult(data))
                val pathList = Matisse.obtainPathResult(data)
                var bean: UploadFileBean? = null
                if (pathList != null) {
                    if (pathList.isNotEmpty()) {
                        bean = pathList.asSequence()
                            .filterNotNull()
                            .map {
                                val tempFile = File(it)
                                UploadFileBean(
                                    fileType = 2,
                                    oriPath = it,
                                    fileSize = tempFile.length(),
                                )
                            }.firstOrNull()
                        bean?.oriPath?.let {
                            viewModel.sendUiIntent(RecordAnalysisIntent.DisposeImage(it, it))
                        }
                        val str = Matisse.obtainPathResult(data)[0]
                        LogUtil.e("ZT5-OnActivityResult ", str)
                    }
                }
                LogUtil.e("ZT5-OnActivityResult ", Matisse.obtainOriginalState(data).toString())
            }
        }
    }

    /**
     * Paired with stopObservingUiFlow, which removes the same uiListener instance.
     */
    private fun startObservingUiFlow() {
        recorderManager.addListener(uiListener)
    }

    /**
     * Every callback touches views, so each body is posted with runOnUiThread.
     */
    private val uiListener = object : RecorderListener2 {
                    // Each text update rebuilds the whole list from the chunks it carries instead
                    // of appending.
                    override fun onTextResult(finalChunks: List<ContinuousAudioProcessor.TextChunk>, layeredChunks: List<ContinuousAudioProcessor.TextChunk>) = runOnUiThread {
                        showTextResult(finalChunks, layeredChunks)
                    }

                    // Also updates the clock text that the camera and gallery taps read for
                    // clickTimePosition.
                    override fun onTick(sec: Int) = runOnUiThread {
                        val timeStr = TimeFormatUtil.formatSeconds2(sec)
                        LogUtil.w(TAG, "onTick:${sec},${timeStr}")
                        binding.tvCurrentTime.text = timeStr
                    }

                    // A finish from the recorder skips the upload checks by passing false. It sets
                    // isRecordComplete, so upload results that arrive later retry the finish.
                    override fun onFinished() = runOnUiThread {
                        isRecordComplete = true
                        handleRecordingFinished(isNeedPending = false)
                    }
    }

    /**
     * Status -1 marks the row failed. After the recorder has finished, the finish flow is tried
     * again; the isFinishFlowStarted guard makes the retry a no-op once it has run.
     */
    private fun showUploadFail(filePath: String) {
        uploadAdapter!!.updateItem(
            filePath,
            status = -1
        )

        updateRvUploadVisiable()
        if (isRecordComplete) {
            handleRecordingFinished(isNeedPending =  false)
        }
    }


    private fun updateRvUploadVisiable() {
        //更新列表适配器显示
        if (uploadAdapter!!.getItemCount() > 0) {
            binding.rvUpload.visible()
        } else {
            binding.rvUpload.gone()
        }
    }

    /**
     * Status 3 with progress 0 marks the row done. A non-null fileKey is stored in MMKV, mapped to
     * the original file path.
     */
    private fun showUploadComplete(filePath: String, fileType: Int, bean: UploadFileResultBean?) {
        uploadAdapter!!.updateItem(
            filePath,
            status = 3,
            progress = 0,
            if (bean != null) bean.fileKey else null
        )
        if (bean != null) {
            bean.fileKey?.let {
                MMKVUtil.put(it, filePath)
            }
        }
        //更新列表适配器显示
        updateRvUploadVisiable()
        if (isRecordComplete) {
            handleRecordingFinished(isNeedPending =  false)
        }
    }


    /**
     * 录音完成、点击确定页面关闭，对应处理逻辑
     */
    internal fun handleRecordingFinished(isNeedPending:Boolean) {
        //判断是否有上传中的数,上传中，显示提示文字
        if (uploadAdapter?.isUploading() == true && isNeedPending) {
            //当前还有图片上传中
            val msg = getString(R.string.record_image_uploading_hint)
            showToast(msg)
            return
        }
        //判断是否有上传失败的,有则显示提示文字
        if (uploadAdapter?.isUploadFail() == true && isNeedPending) {
            showNotUploadDialog()
            return
        }
        if (isFinishFlowStarted) return
        isFinishFlowStarted = true
        recorderManager?.stop()
        //跳转解析页面
        recordComplte()
    }

    /**
     * CommonDialog takes the cancel text, the confirm text and the message in that order.
     * Confirming continues the finish under the same guard, and the dialog closes on either
     * button.
     */
    private fun showNotUploadDialog() {
        val msg = getString(R.string.record_upload_fail_delete_hint)
        val cancel =  getString(R.string.cancel)
        val confirm =  getString(R.string.confirm)
        val it = CommonDialog(
            this,
            cancel,
            confirm,
            msg
        )
        it.show()
        it.setDialogListener(object : CommonDialog.DialogListener {

            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree && !isFinishFlowStarted) {
                    isFinishFlowStarted = true
                    //语音转写全部结束
                    recorderManager?.stop()
                    //跳转解析页面
                    recordComplte()
                }
                it.dismiss()
            }
        })

    }

    /**
     * 记录完成，跳转解析页面
     */
    private fun recordComplte() {
        // The path is resolved on the IO dispatcher, and then the main thread removes uiListener
        // so ticks and text stop updating. The page jumps only for a non-empty path to an existing
        // file; otherwise it shows a toast and closes.
        showLoading()
        this@RecordAnalysisPreV2Activity.getCoroutineScope().launch(Dispatchers.IO) {
            fullFilePath = recorderManager.getFullFilePath()
            withContext(Dispatchers.Main) {
                stopObservingUiFlow() // 退出时取消回调
                if (fullFilePath?.isNotEmpty() == true) {
                    if (File(fullFilePath!!).exists()) {
                        //执行跳转页面
                        jumpFileAnalysisPage(
                            fullFilePath!!
                        )
                        return@withContext
                    }
                }
                //执行失败逻辑
                showToast("录音文件丢失,请退出重试")
                finish()
            }
        }
    }

    /**
     * This runs from recordComplte and again from onDestroy, so it can be called twice.
     */
    fun stopObservingUiFlow() {
        // 退出时取消回调
        job?.cancel()
        job = null
        recorderManager.removeListener(uiListener)
    }

    /**
     * The draft takes its text from the adapter's HTML, plus the recorder duration, the remark, a
     * fresh uppercase UUID and a copy of the image sources. The duration is read before release,
     * because the recorder is released only after the next page starts.
     */
    internal fun jumpFileAnalysisPage(filePath:String) {
        val textHtml = raAdapter!!.getTextHtml()
        val duration = recorderManager?.recordDuration ?: 0
        var nowTimeInterval = DateUtil.getNowTimeInterval()
        val notes = binding.etRemark.text.toString()
        val uuid = UuidUtil.randomUpperCaseUUID()
        val imageSourceList = uploadAdapter!!.imageSourceList
        var file =
            NotesDraftsBean(
                noteType = 1,
                recordDuration = duration,
                oriFilePath = filePath,
                createTime = nowTimeInterval.toLong(),
                text = textHtml,
                remark = notes,
                uuid = uuid,
                multimodalImageSource = imageSourceList.toMutableList(),
            )
        LogUtil.w(TAG, "jumpFileAnalysisPage:${file}")
        FileAnalysisMultiModalH5Activity.start(this@RecordAnalysisPreV2Activity, NotesDraftsMapper.toDto(file), null, 1)
        recorderManager?.release()
        hideLoading()
        finish()
    }

    /**
     * 处理图片处理结果
     */
    private fun showDisposeImageResult(
        isSuccess: Boolean,
        oriPath: String,
        encryptPath: String
    ) {
        LogUtil.w(TAG,"showDisposeImageResult:${isSuccess},${oriPath},${encryptPath}")
        if(isSuccess && encryptPath.length > 0){
            //成功
            val bean = UploadFileBean(fileType = 2,
                oriPath = oriPath,
                status = 1,
                encryptPath = encryptPath,
                timePosition = clickTimePosition,
                uuid = oriPath)
            uploadAdapter!!.addData(bean)
            //更新列表适配器显示
            updateRvUploadVisiable()
            //加入队列中开始上传
            ImageUploadManager.addUploadFile(bean)
        }else {
            val msg = getString(R.string.upload_fail)
            showToast(msg)
        }
    }

    /**
     * 展示音频转换失败原因
     */
    private fun showAudioTextFail(msg: String?) {
        hideLoading()
        LogUtil.w(TAG,"showAudioTextFail:${msg}")
        if(msg != null){
            showToast(msg)
        }
    }

    /**
     * 展示录音转换结果
     */
    private fun showAudioText(text: String, priority:Int,filePath: String,start: Int, end: Int) {
        hideLoading()
        LogUtil.w(TAG, "showAudioText-type：,filepath:${filePath},text:${text},${start},${end}")
        //原始数据展示
        val removeSymbol = CharacterFilter.filterAllowedCharactersPrecise(text)
        if (removeSymbol.length > 0) {
            val list = ArrayList<RecordAnalysisBean>()
            list.add(
                RecordAnalysisBean(
                    start = start,
                    end = end,
                    text = removeSymbol
                )
            )
            raAdapter!!.addData(list)
        }
        if (fullFilePath?.isNotEmpty() == true) {
            if (File(fullFilePath!!).exists()) {
                //执行跳转页面
                jumpFileAnalysisPage(
                    fullFilePath!!
                )
                return
            }
        }
        //执行失败逻辑
        showToast("录音文件丢失,请退出重试")
        finish()
    }

    /**
     * The lists are copied before parsing, and the result replaces every row before scrolling to
     * the bottom.
     */
    private fun showTextResult(finalChunks: List<ContinuousAudioProcessor.TextChunk>, layeredChunks: List<ContinuousAudioProcessor.TextChunk>) {
        val list = parseData(finalChunks.toList(), layeredChunks.toList())
        // 1. 更新适配器数据
        raAdapter!!.setData(list)
        smoothScroollBottom()
    }

    /**
     * 设置信号是否良好状态
     */
    private fun setSignalGood(isSignalGood: Boolean) {
        this.isSignalGood = isSignalGood
        if (isSignalGood) {
            binding.llHint.gone()
        } else {
            binding.llHint.visible()
        }
    }
}
