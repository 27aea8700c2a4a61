/*
 * Runs the screen shown while a recording is in progress, driven by the shared RecorderManager
 * object: it shows the live transcript, a remark field and up to 15 attached images taken with the
 * camera or picked from the gallery. onCreate builds the views, then the listeners, then starts
 * collecting the view model's uiShareFlow and ImageUploadManager.uploadFlow, loads the transcript
 * chunks already held by the recorder, and starts recording. Each image goes through a processing
 * step (DisposeImage) and then an upload, and its adapter row is matched by uuid and updated by
 * both flows. Shrinking leaves the recorder running and keeps the remark in RecorderManager.
 * Cancelling stops and releases it. Confirming stops it, reads the audio file path off the main
 * thread, builds a NotesDraftsBean and hands it to FileAnalysisMultiModalH5Activity.
 */
package com.valmevio.notes.ui.analysis

import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.basic.PictureSelector
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.ContinuousAudioProcessor
import app.audio.ImageUploadManager
import app.audio.RecorderManager
import app.binding.RecordAnalysisPreBinding
import app.intent.FileIntent2
import app.ui.state.ViewState
import app.util.ContextViewUtils
import app.util.NotesMapper
import app.viewmodel.VoiceChatViewModel
import adapter.AnalysisAdapter
import adapter.UploadFileAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.valmevio.notes.BuildConfig
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.RecordAnalysisBean
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.event.KeepScreenOnEvent
import com.valmevio.notes.bean.event.PhoneStateEvent
import com.valmevio.notes.bean.notes.StopPlayingEvent
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.util.NetworkSignalMonitor
import com.valmevio.notes.weiget.dialog.CommonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.GalleryPermissionHelper
import app.webbridge.GifSizeFilter
import app.webbridge.KeyboardUtils
import app.webbridge.RecordingTimeFormatter
import app.webbridge.SnackbarHelper
import app.webbridge.SoftKeyboardObserver
import app.webbridge.StringUtils
import app.webbridge.UuidGenerator
import app.webbridge.addSimpleTextWatcher
import java.io.File
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * The back key does nothing here, so the user can leave only through the shrink, cancel or confirm
 * buttons, or through the phone-state and upload paths that call the same code.
 */
class RecordAnalysisPreV3Activity : BaseActivity() {
    lateinit var binding: RecordAnalysisPreBinding
    /**
     * Created directly rather than through a provider, so each new instance of this activity gets
     * a fresh view model.
     */
    private val viewModel = VoiceChatViewModel()
    /**
     * Request code for the Matisse gallery picker; onActivityResult acts only on this code
     * combined with RESULT_OK.
     */
    private val REQUEST_CODE_CHOOSE = 1001
    private lateinit var uploadAdapter: UploadFileAdapter
    /**
     * RecorderManager is a Kotlin object, so the recording, its duration, its text chunks and the
     * saved remark outlive this activity. This is what lets the screen be closed with shrink and
     * opened again later.
     */
    var recorderManager = RecorderManager
    private lateinit var monitor: NetworkSignalMonitor
    /**
     * Only setSignalGood changes this flag. The keyboard-hide callback reads it to decide whether
     * llHint should come back.
     */
    private var isSignalGood = true
    /**
     * Written on the IO dispatcher in recordComplte and read afterwards on the main thread, both
     * in recordComplte and in showAudioText.
     */
    private var fullFilePath: String? = null

    /**
     * Read from recorderManager.isPause() in onCreate, so reopening the screen after shrink shows
     * the recorder's real paused or running state.
     */
    private var isPause = false // 当前录音是否处于暂停状态，来电会触发暂停
    private var isRecordComplete = false
    /**
     * While true, smoothScroollBottom leaves the transcript where the user dragged it. The rvText
     * scroll listener sets and clears it.
     */
    private var isManualScroll = false //是否是手动滑动

    private lateinit var raAdapter: AnalysisAdapter
    private var snackbar: SnackbarHelper? = null


    private var clickTimePosition = 0 //点击选择图片时的录音时间（秒）



    override fun barColor() = R.color.transparent

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_white_01)
            .statusBarColor(barColor())
            .init()
    }

    /**
     * super is deliberately not called, which is why the missing-super lint check is suppressed.
     * Calling super would finish the activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // 禁用返回键，不执行任何操作
    }

    /**
     * Every exit path goes through finish, so each one gets the slide-out-to-bottom animation that
     * matches the slide-in used by start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordAnalysisPreBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Keeps the screen awake while this screen exists. onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Posted before this activity registers with EventBus, so this activity does not receive
        // it itself.
        EventBus.getDefault().post(StopPlayingEvent())
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recorderManager = RecorderManager
        // Must be read before initView, which picks the ivPlay icon from this flag.
        isPause = recorderManager.isPause()
        // The listener callbacks only write to the log and never call setSignalGood.
        monitor = NetworkSignalMonitor(this, object : NetworkSignalMonitor.NetworkSignalListener {
            override fun onSignalBecameGood() {
                AppLog.d("NetSignal", "信号变好")
            }

            override fun onSignalBecameBad() {
                AppLog.d("NetSignal", "信号变差")
            }
        })
        monitor.startMonitoring()
        initImmersionBar()

        // initView must run before initListener. initListener calls uploadAdapter.setListener on a
        // lateinit property, so swapping the two calls would throw
        // UninitializedPropertyAccessException.
        initView()
        initListener()
        // Restores the remark that the shrink button stored in RecorderManager before the screen
        // was closed.
        binding.etRemark.setText(recorderManager.remark)
        // 收集状态
        observeState()
        startObservingUiFlow()
        initData()
        // Called on every creation, after the adapters, listeners and flow collectors are already
        // in place.
        recorderManager.startRecord()
        // Posted so the animation starts only after the view has been attached and laid out.
        binding.raAnimate.post { binding.raAnimate.start() }

    }


    override fun onDestroy() {
        super.onDestroy()
        monitor.stopMonitoring()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Sent on every destroy, including the shrink path, where the recording itself keeps
        // going.
        viewModel.sendUiIntent(FileIntent2.ClearRecordCache)
        KeyboardUtils.hideKeyboard(this)
        stopObservingUiFlow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * An incoming call that is ringing while recording is running triggers ivPlay's own click
     * handler. That path flips isPause, swaps the icon, pauses the recorder and pauses the
     * animation together. No other call state is handled, so recording is not resumed after the
     * call.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRPhoneStateEvent(event: PhoneStateEvent) {
        val state = event.state
        //当通话处于响铃状态时
        if (state == TelephonyManager.EXTRA_STATE_RINGING) {
            if (!isPause) {
                binding.ivPlay.callOnClick()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts false here, while the shrink button posts true just before the screen closes.
        EventBus.getDefault().post(KeepScreenOnEvent(false))

    }

    /**
     * Turns the gallery selection into upload rows. Each picked path goes through the same add,
     * show, scroll and DisposeImage steps as a camera capture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            val uris: List<Uri>? = Matisse.obtainResult(data)
            if (uris?.get(0) != null) {
                AppLog.i("ZT5", "Matisse:" + Matisse.obtainResult(data))
                val pathList = Matisse.obtainPathResult(data)
                if (!pathList.isNullOrEmpty()) {
                    // Each non-null path becomes a bean with fileType 2 and a fresh uuid.
                    // File.length() gives 0 for a path that does not exist.
                    val list = pathList?.asSequence()?.filterNotNull()?.map {
                        UploadFileBean(
                            fileType = 2,
                            filePath = it,
                            oriPath = it,
                            fileSize = File(it).length(),
                            uuid = UuidGenerator.randomUpperCaseUUID()
                        )
                    }
                    // The row is added before processing starts. The result comes back later as
                    // ShowDisposeImageResult with the same uuid, which is how
                    // showDisposeImageResult finds the row again.
                    list?.forEach { uploadBean ->
                        uploadBean.oriPath?.let { oriPath ->
                            uploadAdapter.addData(uploadBean)
                            updateRvUploadVisiable()
                            binding.rvUpload.smoothScrollToPosition(uploadAdapter.getItemCount())
                            viewModel.sendUiIntent(FileIntent2.DisposeImage(oriPath, uploadBean.uuid))
                        }
                    }
                    AppLog.e("ZT5-OnActivityResult ", Matisse.obtainPathResult(data)[0])
                }
                AppLog.e("ZT5-OnActivityResult ", Matisse.obtainOriginalState(data).toString())
            }
        }
    }

    /**
     * isNeedPending is true only when the confirm button calls this. In that case, images still
     * uploading block completion with a toast, and failed images open showNotUploadDialog. The
     * uploading check comes first, so a mix of uploading and failed images shows only the toast.
     * The upload callbacks pass false and skip both checks.
     */
    private fun handleRecordingFinished(isNeedPending: Boolean) {
        // 检查是否还有在上传或上传失败的图片
        if (this::uploadAdapter.isInitialized && uploadAdapter.isUploading() && isNeedPending) {
            var message = getString(R.string.record_image_uploading_hint)
            showToast(message)
            return
        } else if (this::uploadAdapter.isInitialized && uploadAdapter.isUploadFail() && isNeedPending) {
            showNotUploadDialog()
            return
        }

        // 停止录音
        recorderManager.stop()

        recordComplte()

    }


    private fun initListener() {
        ContextViewUtils.setOnSingleClickListener(binding.clContent) {
        }
        // Shrink keeps the recording running: it saves the remark into RecorderManager, for
        // onCreate to restore, and closes the screen without calling stop or release.
        ContextViewUtils.setOnSingleClickListener(binding.llShrink) {
            EventBus.getDefault().post(KeepScreenOnEvent(true))
            recorderManager.remark = binding.etRemark.text.toString()
            finish()
        }

        // Cancel stops and releases the recorder only after the user agrees. The text is
        // hard-coded rather than taken from resources.
        ContextViewUtils.setOnSingleClickListener(binding.ivCancel) {
            val cancelDialog = CommonDialog(this, confirmText = "确定", content = "确定要取消录音吗?")
            cancelDialog.show()
            cancelDialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    if (isAgree) {
                        recorderManager.stop()
                        recorderManager.release()
                        finish()
                    }
                }
            })
        }


        ContextViewUtils.setOnSingleClickListener(binding.ivConfirm) {
            handleRecordingFinished(true)

        }

        // Toggles pause for the recorder and the animation together. The paused state shows
        // icon_record_pause_v2 and the running state shows icon_record_play_v2, the same mapping
        // initView uses.
        ContextViewUtils.setOnSingleClickListener(binding.ivPlay) {
            AppLog.w(TAG, "PLAYER-setOnSingleClickListener" + isPause)
            if (!isPause) {
                isPause = true
                binding.ivPlay.setImageResource(R.drawable.icon_record_pause_v2)
                recorderManager.pause()
                binding.raAnimate.pause()



            } else {
                binding.ivPlay.setImageResource(R.drawable.icon_record_play_v2)
                isPause = false
                recorderManager.resume()
                binding.raAnimate.resume()


            }
        }


        // While the keyboard is up, the play panel and the signal hint are hidden and the edit
        // icon is removed. On hide, the panel returns, the hint follows isSignalGood, and the icon
        // comes back only if the remark is empty.
        SoftKeyboardObserver.setListener(this, object : SoftKeyboardObserver.KeyboardListener {
            override fun keyBoardHide(height: Int) {
                AppLog.e(TAG, "键盘隐藏 高度" + height)
                ContextViewUtils.visible(binding.clPlayPanel)
                if (isSignalGood) {
                    ContextViewUtils.gone(binding.llHint)
                } else {
                    ContextViewUtils.visible(binding.llHint)
                }

                if (binding.etRemark.text.toString().length == 0) {
                    ContextViewUtils.setDrawableLeft(binding.etRemark, R.drawable.icon_record_edit)
                }

            }

            override fun keyBoardShow(height: Int) {
                AppLog.e(TAG, "键盘显示 高度" + height)
                ContextViewUtils.gone(binding.clPlayPanel)
                ContextViewUtils.gone(binding.llHint)
                ContextViewUtils.setDrawableLeft(binding.etRemark, null)
            }

        })


        // A drag stops auto-scrolling, and coming to rest on the last item turns it back on. With
        // 10 items, totalItemCount is 9, so stopping with item 9 fully visible clears
        // isManualScroll. With an empty list, both sides are -1, so the flag is also cleared.
        binding.rvText.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户手动滑动
                        isManualScroll = true
                        AppLog.d(TAG, "用户手动滑动")
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val layoutManager = recyclerView.layoutManager as
                                LinearLayoutManager
                        val lastVisiblePosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        val totalItemCount = layoutManager.itemCount - 1

                        if (lastVisiblePosition == totalItemCount) {
                            // 手动滑动到底部了
                            isManualScroll = false
                        }
                    }
                }
            }
        })

        uploadAdapter.setListener(object : UploadFileAdapter.Listener {
            override fun onItemClick(position: Int, bean: UploadFileBean) {
            }

            // Processing is cancelled by original path. The row is then removed, and the file is
            // dropped from ImageUploadManager by encryptPath, which is set only after processing
            // has succeeded.
            override fun onItemDelete(position: Int, bean: UploadFileBean) {
                bean.oriPath?.let {
                    viewModel.sendUiIntent(FileIntent2.CancelUpload(it))
                }


                uploadAdapter.removeItem(bean)
                bean.encryptPath?.let { ImageUploadManager.removeUploadFileByEncryptPath(it) }
                updateRvUploadVisiable()
            }

            // A bean that already has an encryptPath has been processed, so only its upload is
            // retried. Otherwise the row is put back to status 1 and the original image is sent
            // through DisposeImage again under the same uuid.
            override fun onItemRetry(position: Int, bean: UploadFileBean) {
                AppLog.w(TAG, "onItemRetry:$position,$bean")
                // 已有 encryptPath 时直接重新上传，否则重新处理图片
                if (!bean.encryptPath.isNullOrEmpty()) {
                    ImageUploadManager.retryUpload(bean)
                    uploadAdapter.updateItem(bean.uuid, bean.status, bean.progress)
                } else {
                    bean.oriPath?.let {
                        uploadAdapter.updateItem(bean.uuid, 1)
                        viewModel.sendUiIntent(
                            FileIntent2.DisposeImage(
                                it, bean.uuid
                            )
                        )
                    }
                }
            }
        })


        //分析备注输入
        binding.etRemark.addSimpleTextWatcher { s ->
            binding.tvTextCount.text = "${s.length.toString()}/200"
        }

        // The camera button does nothing until the adapter exists, and shows the 15-image limit
        // toast when isCanUpload is false. Before opening the camera it stores the displayed
        // recording time in seconds.
        ContextViewUtils.setOnSingleClickListener(binding.ivCamera) {
            if (!this@RecordAnalysisPreV3Activity::uploadAdapter.isInitialized) return@setOnSingleClickListener

            if (!uploadAdapter.isCanUpload()) {
                val message = getString(R.string.record_upload_hint, "15")
                showToast(message)
                return@setOnSingleClickListener
            }

            val timeString = binding.tvCurrentTime.text.toString()
            clickTimePosition = DateUtils.timeStringToSeconds(timeString)
            openCamera()
        }
        // Same guards and time capture as the camera button, but opens the gallery path, which
        // asks for its own permissions.
        ContextViewUtils.setOnSingleClickListener(binding.ivPic) {
            if (!this@RecordAnalysisPreV3Activity::uploadAdapter.isInitialized) return@setOnSingleClickListener


            if (!uploadAdapter.isCanUpload()) {
                val message = getString(R.string.record_upload_hint, "15")
                showToast(message)
                return@setOnSingleClickListener
            }

            val timeString = binding.tvCurrentTime.text.toString()
            clickTimePosition = DateUtils.timeStringToSeconds(timeString)
            openGallery()
        }
    }

    /**
     * Builds both adapters. uploadAdapter is filled from ImageUploadManager.uploadList, so images
     * attached before a shrink show up again. The elapsed time is taken from recordDuration, and 0
     * is used when that is null.
     */
    private fun initView() {
        raAdapter = AnalysisAdapter(this)
        uploadAdapter = UploadFileAdapter(this)
        binding.rvUpload.adapter = uploadAdapter

        binding.rvText.adapter = raAdapter
        binding.rvText.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        if (isPause) {
            binding.ivPlay.setImageResource(R.drawable.icon_record_pause_v2)
        } else {
            binding.ivPlay.setImageResource(R.drawable.icon_record_play_v2)
        }
        uploadAdapter.setData(ImageUploadManager.uploadList)
        updateRvUploadVisiable()
        binding.tvCurrentTime.text = RecordingTimeFormatter.formatSeconds2( recorderManager.recordDuration ?: 0)
    }

    /**
     * Stores the flag as well as toggling llHint, so the keyboard-hide callback can later restore
     * the hint correctly.
     */
    private fun setSignalGood(isGood: Boolean) {
        isSignalGood = isGood
        if (isGood) {
            ContextViewUtils.gone(binding.llHint)
        } else {
            ContextViewUtils.visible(binding.llHint)
        }
    }


    /**
     * Both flows are collected in coroutineScope. Each ViewState variant is sent to the matching
     * show method, and variants not listed in the when are ignored.
     */
    private fun observeState() {
        viewModel.uiShareFlow.onEach { state ->
            AppLog.d("ZT5-StateFlow", "收到新的状态: ${state}")
            when (state) {
                is ViewState.ShowAudioText -> {
                    showAudioText(
                        state.text,
                        state.priority,
                        state.filePath,
                        state.start,
                        state.end
                    )
                }

                is ViewState.ShowAudioTextFail -> {
                    showAudioTextFail(state.msg)
                }

                is ViewState.ShowUploadFail -> {

                    showUploadFail(
                        state.uuid, state.msg
                    )
                }

                is ViewState.ShowUploadComplete -> {
                    showUploadComplete(
                        state.filePath,
                        state.uuid,
                        state.fileType,
                        state.data
                    )
                }


                is ViewState.ShowDisposeImageResult -> {
                    showDisposeImageResult(
                        state.isSuccess,
                        state.oriPath,
                        state.encryptPath,
                        state.uuid
                    )
                }
            }
        }.launchIn(coroutineScope)


        // Upload progress arrives here keyed by bean uuid and updates the row's status and
        // fileKey. Any failed result shows its errorMsg, or the generic upload_fail string when
        // errorMsg is null.
        ImageUploadManager.uploadFlow.onEach {
            AppLog.w(TAG, "ImageUploadManager-collect:$it")
            if (this@RecordAnalysisPreV3Activity::uploadAdapter.isInitialized) {
                uploadAdapter.updateItem(
                    it.bean.uuid,
                    it.bean.status,
                    fileKey = it.bean.fileKey
                )
            }
            if (!it.isSuccess) {
                showToast(it.errorMsg ?: getString(R.string.upload_fail))
            }
        }.launchIn(coroutineScope)

        // The observer only logs when the screen enters and leaves the STARTED state.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                AppLog.i(TAG, "🚀 UI 进入 STARTED 状态")
            }

            override fun onStop(owner: LifecycleOwner) {
                AppLog.i(TAG, "❌ UI 退出 STARTED 状态")
            }
        })
    }

    /**
     * Lets the user finish even though some images failed to upload. Agreeing stops the recorder
     * and completes, and the dialog is dismissed for either answer.
     */
    private fun showNotUploadDialog() {
        var cancel = getString(R.string.cancel)
        var sure = getString(R.string.confirm)
        var content = getString(R.string.record_upload_fail_delete_hint)
        val cancelDialog = CommonDialog(this, cancel, sure, content)
        cancelDialog.show()
        cancelDialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                    recorderManager.stop()
                    recordComplte()
                }
                cancelDialog.dismiss()
            }
        })

    }

    /**
     * Shows loading while the file path is read on IO. Back on Main, it stops the UI job and then
     * either finishes with a toast, if the path is empty or the file is missing, or builds the
     * draft. jumpFileAnalysisPage is what hides the loading.
     */
    private fun recordComplte() {
        showLoading()
        coroutineScope.launch(Dispatchers.IO) {
            fullFilePath = recorderManager.getFullFilePath()
            withContext(Dispatchers.Main) {
                stopObservingUiFlow()
                if (fullFilePath.isNullOrEmpty() || !File(fullFilePath!!).exists()) {
                    showToast("录音文件丢失,请退出重试")
                    finish()
                } else {
                    jumpFileAnalysisPage(fullFilePath!!)
                }
            }
        }

    }

    /**
     * Runs once in onCreate. toList copies both chunk lists, so the adapter is built from a fixed
     * snapshot even if the recorder keeps adding to its lists.
     */
    fun initData() {

        val safeFinal = recorderManager.detailedTextChunks.toList() // 复制快照
        val safeLayered = recorderManager.pendingTextChunks.toList()
        val list = parseData(safeFinal, safeLayered)
        val gson = Gson()
        AppLog.w(TAG, "safeFinal:" + gson.toJson(safeFinal))
        AppLog.w(TAG, "safeLayered:" + gson.toJson(safeLayered))
        AppLog.w(TAG, "list:" + gson.toJson(list))
        raAdapter.setData(list)
        smoothScroollBottom()

    }

    /**
     * Same snapshot-and-render steps as initData, but for chunk lists passed in by the caller.
     */
    private fun showTextResult(
        finalChunks: List<ContinuousAudioProcessor.TextChunk>,
        layeredChunks: List<ContinuousAudioProcessor.TextChunk>
    ) {
        val safeFinal = finalChunks.toList() // 复制快照
        val safeLayered = layeredChunks.toList()
        val list = parseData(safeFinal, safeLayered)
        raAdapter.setData(list)
        smoothScroollBottom()
    }

    /**
     * Final chunks with blank text are dropped, and each of the rest becomes its own row. All
     * pending chunks are merged into one trailing row built with first argument 1, the first
     * chunk's start and the last chunk's end. For pending texts A(p0), B(p1), C(p0), D(p0),
     * walking in reverse gives orText "ABCD" and broadcastText "CD". broadcastText keeps only the
     * priority-0 run after the last non-zero chunk.
     */
    private fun parseData(finalList: List<ContinuousAudioProcessor.TextChunk>, penddingList: List<ContinuousAudioProcessor.TextChunk>): List<RecordAnalysisBean> {
        var list = ArrayList<RecordAnalysisBean>()
        val filteredChunks = finalList
            .asSequence()
            .filter { it.text.trim().isNotEmpty() }  // 先过滤
            .map { chunk ->                          // 再转换
                RecordAnalysisBean(
                    start = chunk.start,
                    end = chunk.end,
                    text = chunk.text
                )
            }
            .toList()
        list.addAll(filteredChunks)
        if (penddingList.isNotEmpty()) {
            val orText = StringBuilder()
            val broadcastText = StringBuilder()
            var isBroadcast = false
            // insert(0, …) while walking in reverse rebuilds the original order. Once a non-zero
            // priority is seen, no earlier chunk is added to broadcastText.
            for (chunk in penddingList.reversed()) {
                orText.insert(0, chunk.text)
                if (chunk.priority != 0) {
                    isBroadcast = true
                }
                if (!isBroadcast&&chunk.priority == 0){
                    broadcastText.insert(0, chunk.text)
                }
            }
            // 获取首尾元素的 start 和 end
            val start = penddingList.first().start
            val end = penddingList.last().end

            list.add(RecordAnalysisBean(1, start, end, orText.toString(), broadcastText.toString()))
        }

        return list
    }

    /**
     * Builds the draft from the transcript HTML, the duration (0 when null), the current time, the
     * remark, a new uuid and a copy of the adapter's image sources. The recorder is released
     * before this screen finishes and the analysis page is opened.
     */
    fun jumpFileAnalysisPage(filePath: String) {
        var text = raAdapter.getTextHtml()
        var duration = recorderManager.recordDuration ?: 0
        var nowTime = DateUtils.getNowTimeInterval()
        var remark = binding.etRemark.text.toString()
        var um=UuidGenerator.randomUpperCaseUUID()
        var notesdraftsdata = NotesDraftsBean(0, 1, duration, filePath, createTime = nowTime.toLong(), text = text, remark = remark, uuid = um, multimodalImageSource = uploadAdapter.imageSourceList.toMutableList())
        AppLog.w(TAG, "jumpFileAnalysisPage:" + notesdraftsdata)
        recorderManager.release()
        hideLoading()
        this@RecordAnalysisPreV3Activity.finish()
        FileAnalysisMultiModalH5Activity.start(this, NotesMapper.toDto(notesdraftsdata), null, 1)

    }

    /**
     * When the camera permission is missing, an explanatory snackbar is shown during the system
     * prompt. The request callback dismisses it whatever the answer.
     */
    private fun openCamera() {
        snackbar?.dismiss()
        if (!PermissionX.isGranted(this@RecordAnalysisPreV3Activity, Manifest.permission.CAMERA)) {
            snackbar = SnackbarHelper(
                this, getString(R.string.camera_permission_usage),
                getString(R.string.camera_permission_usage_desc), DensityUtils.dp2px(this
                    , 50f)
            )
            snackbar?.show()
        }
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                snackbar?.dismiss()
                if (allGranted) {
                    realOpenCamera()
                } else {
                    // 申请权限被用户拒绝
                    val message = getString(R.string.camera_permission_denied)
                    showToast(message)
                }
            }
    }

    /**
     * realOpenGallery is delayed by 300 ms when the helper reports that a tip was shown, and runs
     * with no delay otherwise.
     */
    private fun openGallery() {
        GalleryPermissionHelper.requestGalleryPermissions(
            this,
            { showTip ->
                val delay = if (showTip) 300L else 0L

                binding.root.postDelayed({ realOpenGallery() }, delay)
            }, {
                showToast(getString(R.string.storage_camera_permission_denied))
            })
    }

    /**
     * 真正调用相机
     */
    private fun realOpenCamera() {

        // Only the first non-null captured item is used. Its realPath is both the file path and
        // the original path that processing reads.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onResult(result: ArrayList<LocalMedia>) {
                    val gson = Gson()
                    // 先过滤掉所有 null 元素
                    val uploadBean = result
                        .asSequence()
                        .filterNotNull()
                        .map { localMedia ->
                            val jsonStr = gson.toJson(localMedia)
                            AppLog.w(TAG, "realOpenCamera:$jsonStr")

                            UploadFileBean(
                                fileType = 2,
                                filePath = localMedia.realPath,
                                oriPath = localMedia.realPath,
                                fileSize = localMedia.size,
                                uuid = UuidGenerator.randomUpperCaseUUID()
                            )
                        }
                        .firstOrNull()

                    uploadBean?.let {
                        it.oriPath?.let { oriPath ->
                            uploadAdapter.addData(uploadBean)
                            updateRvUploadVisiable()
                            binding.rvUpload.smoothScrollToPosition(uploadAdapter.getItemCount())
                            viewModel.sendUiIntent(
                                FileIntent2.DisposeImage(
                                    oriPath, uploadBean.uuid
                                )
                            )
                        }
                    }


                }

                override fun onCancel() {
                }
            })


    }

    /**
     * 选择图片
     */
    fun realOpenGallery() {

        // The picker limit is what is left of 15. For example, with 12 rows already, selectCount
        // is 3. Callers have already checked isCanUpload.
        var selectCount = 15
        if (this@RecordAnalysisPreV3Activity::uploadAdapter.isInitialized) {
            selectCount = 15 - uploadAdapter.getItemCount()
        }
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    BuildConfig.APPLICATION_ID + ".fileprovider",
                    "test"
                )
            )
            .maxSelectable(selectCount)
            .countable(false)
            .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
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
     * The upload strip is visible only while it has at least one row. This is called after every
     * add, remove and status change.
     */
    private fun updateRvUploadVisiable() {
        if (uploadAdapter.getItemCount() > 0) {
            ContextViewUtils.visible(binding.rvUpload)
        } else {
            ContextViewUtils.gone(binding.rvUpload)
        }
    }

    /**
     * Does nothing while the user is reading earlier text. The scroll is posted so it runs after
     * the adapter change has been applied, and it targets the last index.
     */
    private fun smoothScroollBottom() {
        if (isManualScroll) {
            return
        }
        binding.rvText.post {
            binding.rvText.scrollToPosition(raAdapter.itemCount - 1)
        }
    }

    /**
     * Clears the loading state and shows the message only when it is non-null.
     */
    private fun showAudioTextFail(msg: String?) {
        hideLoading()
        AppLog.w(TAG, "showAudioTextFail:$msg")
        if (msg != null) {
            showToast(msg)
        }
    }

    /**
     * The row is looked up by uuid and the result is ignored if the row is gone, for example
     * because it was deleted during processing. Success also needs a non-empty encryptPath: the
     * row goes to status 1 and is handed to ImageUploadManager. Any other result sets status -1,
     * which makes retry reprocess the image.
     */
    private fun showDisposeImageResult(
        isSuccess: Boolean,
        oriPath: String,
        encryptPath: String,
        uuid: String
    ) {
        AppLog.w(TAG, "showDisposeImageResult:$isSuccess,$oriPath,$encryptPath")
        var uploadBean = uploadAdapter.getItem(uuid)

        if (uploadBean == null) {
            return
        }

        if (isSuccess && encryptPath.length > 0) {
            uploadBean.oriPath = oriPath
            uploadBean.encryptPath = encryptPath
            uploadBean.status = 1
            uploadAdapter.updateItem(uploadBean)
            updateRvUploadVisiable()

            ImageUploadManager.addUploadFile(uploadBean)
        } else {
            uploadBean.status = -1
            uploadAdapter.updateItem(uploadBean)
        }
    }

    /**
     * The row is marked with status 3 and progress 0, and MMKV stores the returned fileKey mapped
     * to the local file path. If isRecordComplete is set, completion continues without the pending
     * checks.
     */
    private fun showUploadComplete(filePath:String,uuid: String, fileType: Int, resultBean: UploadFileResultBean?) {
        uploadAdapter.updateItem(uuid, 3, 0, resultBean?.fileKey)

        resultBean?.fileKey?.let { MMKVUtil.put(it,filePath) }
        updateRvUploadVisiable()
        if (isRecordComplete) {
            handleRecordingFinished(false)
        }
    }

    /**
     * Marks the row as failed (-1), which the retry button and handleRecordingFinished's
     * failed-upload check rely on.
     */
    private fun showUploadFail(uuid: String, msg: String?) {
        uploadAdapter.updateItem(uuid, -1)
        updateRvUploadVisiable()
        if (isRecordComplete) {
            handleRecordingFinished(false)

        }
    }

    /**
     * Removes loading, filters the text to allowed characters and appends it as a row only if
     * something is left. It then checks fullFilePath exactly as recordComplte does: it finishes
     * with a toast when the file is missing, and builds the draft otherwise.
     */
    private fun showAudioText(
        oriText: String,
        priority: Int,
        filePath: String,
        start: Int,
        end: Int
    ) {
        hideLoading()
        AppLog.w(TAG, "showAudioText-type：,filepath:$filePath,text:$oriText,$start,$end")
        val cleanedText = StringUtils.filterAllowedCharactersPrecise(oriText)
        if (cleanedText.length > 0) {
            var list = ArrayList<RecordAnalysisBean>()
            list.add(RecordAnalysisBean(start = start, end = end, text = cleanedText))
            raAdapter.addData(list)
        }

        if (fullFilePath.isNullOrEmpty() || !File(fullFilePath!!).exists()) {
            showToast("录音文件丢失,请退出重试")
            finish()
        } else {
            jumpFileAnalysisPage(fullFilePath!!)
        }

    }


    /**
     * The launched job is kept in job so stopObservingUiFlow can cancel it.
     */
    private fun startObservingUiFlow() {
        job = CoroutineScope(Dispatchers.Main).launch {
        }
    }

    private var job: Job? = null

    /**
     * A second call does nothing, because job is null after the first one.
     */
    fun stopObservingUiFlow() {
        job?.cancel()
        job = null
    }

    companion object {
        /**
         * Opens the screen with a slide-in from the bottom, which pairs with the slide-out applied
         * in finish.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, RecordAnalysisPreV3Activity::class.java)
            activity.startActivity(intent)

            // Activity 动画（从底部滑入）
            activity.overridePendingTransition(R.anim.slide_in_bottom, 0)

        }
    }
}
