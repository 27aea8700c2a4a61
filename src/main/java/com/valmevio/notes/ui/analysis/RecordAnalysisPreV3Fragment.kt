/*
 * Runs the bottom-sheet panel of a voice recording in progress. It starts the shared
 * RecorderManager, shows the live transcript, lets the user pause or resume, attach images and one
 * document, and on confirm turns the recording into a draft note. Attachments flow as intents to
 * viewModel (DisposeImage, DisposeAndUploadFile). The ShowDispose*Result states then hand them to
 * ImageUploadManager or FileUploadManager, whose flows update the image adapter and the file view.
 * Confirming runs handleRecordingFinished, then recordComplte, then RecordCompleteTask; a later
 * ShowAudioText state calls jumpFileAnalysisPage, which builds NotesDraftsBean, opens
 * RecordCategorySelectV2Fragment and closes this panel. Setup order matters: onCreate reads the
 * pause state before initView, and initView creates the adapters that initListener dereferences.
 */
package com.valmevio.notes.ui.analysis

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.valmevio.notes.R
import com.valmevio.notes.base.MyApplication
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
import com.valmevio.notes.service.YNoteRecordForegroundService
import com.valmevio.notes.ui.RecordCategorySelectV2Fragment
import com.valmevio.notes.ui.WordBankActivity
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.util.NetworkSignalMonitor
import com.valmevio.notes.weiget.dialog.CommonDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.RecordAnalysisPreV3Binding
import app.viewmodel.VoiceChatViewModel
import app.audio.ContinuousAudioRecorder
import app.audio.ImageUploadManager
import app.audio.RecorderManager
import app.audio.ContinuousAudioProcessor.TextChunk
import app.upload.FileUploadManager
import adapter.AnalysisAdapter
import adapter.UploadFileAdapter
import app.webbridge.AppLog
import app.webbridge.DensityUtils
import app.webbridge.FileUtil
import app.webbridge.GalleryPermissionHelper
import app.webbridge.GifSizeFilter
import app.webbridge.KeyboardUtils
import app.webbridge.RecordingTimeFormatter
import app.webbridge.SnackbarHelper
import app.webbridge.StringUtils
import app.webbridge.UuidGenerator
import logging.ErrorLogger
import app.ui.state.ViewState.ShowAudioText
import app.ui.state.ViewState.ShowAudioTextFail
import app.ui.state.ViewState.ShowDisposeFileResult
import app.ui.state.ViewState.ShowDisposeImageResult
import app.ui.state.ViewState.ShowUploadComplete
import app.ui.state.ViewState.ShowUploadFail
import app.intent.FileIntent2.CancelUpload
import app.intent.FileIntent2.ClearRecordCache
import app.intent.FileIntent2.DisposeAndUploadFile
import app.intent.FileIntent2.DisposeImage
import app.util.NotesMapper
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.engine.impl.GlideEngine
import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.basic.PictureSelector
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.webbridge.DateUtils
import app.webbridge.SoftKeyboardObserver as SoftKeyBoardListener
import app.util.dpToPx
import app.util.gone
import app.util.visible
import app.util.setOnSingleClickListener
/**
 * Reads recording state (pause flag, duration, accumulated text chunks) from RecorderManager, a
 * shared object used without construction, so a reopened panel rebuilds its screen from that state
 * instead of starting blank.
 */
class RecordAnalysisPreV3Fragment : BottomDialogFragment(dpToPx(10)) {

    /**
     * Request code that onActivityResult matches to pick out the Matisse gallery result started in
     * realOpenGallery; other request codes are ignored there.
     */
    private val REQUEST_CODE_CHOOSE = 1001
    /**
     * Constructed directly rather than obtained from a ViewModelProvider, so it belongs to this
     * fragment instance only; its uiShareFlow is collected in observeState and all processing and
     * transcription requests go through sendUiIntent.
     */
    private val viewModel = VoiceChatViewModel()
    var recorderManager = RecorderManager
    /**
     * True while recording is paused; it decides which icon ivPlay shows and which branch the play
     * click takes, and onCreate seeds it from RecorderManager.
     */
    private var isPause = false
    /**
     * Filled off the main thread by recordComplte; showAudioText checks that it names an existing
     * file before building the draft, and closes the panel with an error toast if not.
     */
    internal var fullFilePath: String? = null
    /**
     * Marks a pause caused by an incoming call, so that the idle phone state resumes only that
     * pause; a manual resume clears it so a later call end does not toggle the recorder.
     */
    private var isBecausePhonePause = false
    private lateinit var uploadAdapter: UploadFileAdapter
    private lateinit var raAdapter: AnalysisAdapter
    /**
     * Set when the user drags the transcript list and cleared once a scroll stops with the last
     * row fully visible; while true, smoothScroollBottom skips the automatic jump to the bottom.
     */
    private var isManualScroll: Boolean = false
    /**
     * Explanation shown above the camera permission prompt; openCamera dismisses any earlier one
     * first, and the permission callback dismisses it when the request returns.
     */
    private var snackbar: SnackbarHelper? = null
    /**
     * Set on the main thread once recordComplte has the file path; after that, every image upload
     * success or failure calls handleRecordingFinished(false), which goes straight back to
     * recordComplte.
     */
    var isRecordComplete = false
    /**
     * Assigning it shows or hides the weak-signal hint, so it must only be assigned after
     * onCreateView has set binding; the keyboard-hide callback reads it to restore the hint.
     */
    private var isSignalGood: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.llHint.gone()
            } else {
                binding.llHint.visible()
            }
        }
    /**
     * Started in onCreate and stopped in onDestroyView; lateinit, so it is only valid between
     * those two callbacks.
     */
    private lateinit var monitor: NetworkSignalMonitor
    /**
     * Built once per fragment so the same instance is registered in initListener and removed in
     * onDestroy.
     */
    private val recordListener = RecordListener(this)
    /**
     * Recording time in seconds, parsed from the on-screen clock when the camera or gallery button
     * is tapped.
     */
    private var clickTimePosition = 0
    private val mimeTypes = arrayOf(
        "application/msword",                                           // .doc
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
        "application/vnd.ms-powerpoint",                                // .ppt
        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
        "application/pdf"                                               // .pdf
    )
    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException,
     * which is why isSignalGood and all click handlers depend on the view existing.
     */
    lateinit var binding: RecordAnalysisPreV3Binding
    private fun barColor(): Int {
        return R.color.transparent
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * before STARTED. Only RESULT_OK with a non-null data URI goes on; a cancelled or empty pick
     * is dropped without feedback.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (null != uri) {
                handleFileSelection(uri)
            }

        }
    }


    /**
     * Copies the picked content URI to a local file on the IO dispatcher, then returns to Main
     * because onFileSelected touches views. A null or missing copy and any exception are only
     * logged, so the file view stays unchanged.
     */
    private fun handleFileSelection(uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val file = FileUtil.copyUriToFile(requireContext(), uri)

                if (file != null && file.exists()) {
                    AppLog.d(TAG, "文件选择成功: ${file.absolutePath}")
                    withContext(Dispatchers.Main) {
                        onFileSelected(file)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        AppLog.w(TAG, "文件选择为空")
                    }
                }
            } catch (e: Exception) {
                AppLog.e(TAG, "处理文件选择失败", e)
                withContext(Dispatchers.Main) {
                    AppLog.w(TAG, "文件选择错误")
                }
            }
        }
    }

    /**
     * Keeps a single document: FileUploadManager is cleared first, a new bean with status 1 is
     * shown with progress 0, and DisposeAndUploadFile is sent. The outcome comes back as a
     * ShowDisposeFileResult state handled by showDisposeFileResult.
     */
    fun onFileSelected(file: File) {
        AppLog.w(TAG, "onFileSelected:${file.absolutePath}")
        FileUploadManager.clearAll()
        val uploadFileBean = UploadFileBean(
            1,
            uuid = UuidGenerator.randomUpperCaseUUID(),
        )
        uploadFileBean.oriPath = file.absolutePath
        uploadFileBean.filePath = file.absolutePath
        uploadFileBean.status = 1
        binding.fuvFile.setUploadFileBean(uploadFileBean)
        binding.fuvFile.setStatus(1, 0)
        viewModel.sendUiIntent(
            DisposeAndUploadFile(
                file.absolutePath
            )
        )

        binding.fuvFile.visible()
    }

    /**
     * Uses dismissAllowingStateLoss so closing still works when it is called from async callbacks
     * after onSaveInstanceState.
     */
    fun finish() {

        dismissAllowingStateLoss()
    }


    /**
     * With isNeedPending true (the confirm button), it checks in this order: images uploading, the
     * document uploading (status 1), an image failed, the document failed (status -1). The first
     * match shows a toast or a confirm dialog and stops. With false, every branch is skipped and
     * recordComplte runs. Example: confirm while one image is uploading shows the image hint toast
     * and nothing else.
     */
    fun handleRecordingFinished(isNeedPending: Boolean) {


        // The isInitialized guard keeps a confirm that arrives before initView from throwing on
        // the lateinit adapter.
        if (::uploadAdapter.isInitialized && uploadAdapter.isUploading() && isNeedPending) {
            showToast(getString(R.string.record_image_uploading_hint))
        } else if (binding.fuvFile.visibility == View.VISIBLE && binding.fuvFile.getCurrentStatus() == 1 && isNeedPending) {
            showToast(getString(R.string.record_file_uploading_hint))
        } else if (::uploadAdapter.isInitialized && uploadAdapter.isUploadFail() && isNeedPending) {
            showNotUploadDialog(getString(R.string.record_upload_fail_delete_hint))
        } else if (binding.fuvFile.getCurrentStatus() == -1 && isNeedPending) {
            showNotUploadDialog(getString(R.string.record_upload_file_fail_delete_hint))
        } else {
            recordComplte()
        }


    }

    private fun initListener() {
        binding.ivFile.setOnSingleClickListener {
            openFilePicker()

        }
        binding.clContent.setOnSingleClickListener {
            // 仅消费点击
        }
        // Posts KeepScreenOnEvent(true) and closes only the panel; unlike the cancel button, it
        // does not stop the recorder or the foreground service.
        binding.llShrink.setOnSingleClickListener {
            EventBus.getDefault().post(KeepScreenOnEvent(true))
            finish()

        }
        binding.ivCancel.setOnSingleClickListener {
            // Asks for confirmation; cancelling stops and releases the recorder and its service
            // before the panel closes, so the recording is discarded.
            CommonDialog(
                requireActivity(),
                confirmText = "确定",
                content = "确定要取消录音吗?"
            ).apply {
                show()
            }.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(agree: Boolean) {
                    if (agree) {
                        recorderManager.stop()
                        recorderManager.release()
                        YNoteRecordForegroundService.stopForegroundService(MyApplication.getInstance())
                        finish()
                    }
                }

            })

        }
        // Confirm path; uploads still running or failed are handled before the recording is
        // finished.
        binding.ivConfirm.setOnSingleClickListener {

            handleRecordingFinished( true)
        }
        // Toggles pause: while paused, ivPlay shows the pause drawable and the animation is paused
        // too. Resuming is refused once RecorderManager reports the time limit reached; then a
        // toast shows the limit, and the recording stays paused.
        binding.ivPlay.setOnSingleClickListener {
            AppLog.w(TAG, "PLAYER-setOnSingleClickListener$isPause")
            if (!isPause) {
                isPause = true
                binding.ivPlay.setImageResource(R.drawable.icon_record_pause_v2)
                recorderManager.pause()
                binding.raAnimate.pause()
            } else {
                AppLog.e(TAG, "RecorderManager.isTimeRunsUp():${RecorderManager.isTimeRunsUp()}")
                // Compared with == true so that a null result counts as not run out and allows the
                // resume.
                if (RecorderManager.isTimeRunsUp() == true) {
                    context?.let {
                        Toast.makeText(
                            requireContext(),
                            RecordingTimeFormatter.formatRecordingTimePrecise(ContinuousAudioRecorder.recorderMaxDuration / 1000),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } else {
                    // A manual resume clears the phone flag so that a later idle phone state does
                    // not click play again.
                    isBecausePhonePause = false
                    binding.ivPlay.setImageResource(R.drawable.icon_record_play_v2)
                    isPause = false
                    recorderManager.resume()
                    binding.raAnimate.resume()
                }


            }
        }
        // Hides the play panel and the signal hint while the soft keyboard is up; on hide, the
        // hint comes back only if isSignalGood is false.
        SoftKeyBoardListener.setListener(requireActivity(), object : SoftKeyBoardListener.KeyboardListener {
            override fun keyBoardShow(height: Int) {
                AppLog.e(TAG, "键盘显示 高度$height")
                binding.clPlayPanel.gone()
                binding.llHint.gone()

            }

            override fun keyBoardHide(height: Int) {
                AppLog.e(TAG, "键盘隐藏 高度$height")
                binding.clPlayPanel.visible()
                if (isSignalGood) {
                    binding.llHint.gone()
                } else {
                    binding.llHint.visible()
                }

            }
        })
        // Auto-scroll pauses on any drag and resumes only when the user scrolls back to the end
        // themselves.
        binding.rvText.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // 判断是否滑到最后一项
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                            isManualScroll = false
                            // 恢复自动滚动
                            // 移除用户手动滑动标志
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isManualScroll = true
                        AppLog.d(TAG, "用户手动滑动")
                        // 标记为用户手动滑动
                    }
                }
            }

        })
        // A non-empty encryptPath means local processing already succeeded, so only the upload is
        // retried. Otherwise processing restarts from oriPath through DisposeAndUploadFile. A null
        // bean, or one without oriPath, leaves the view as is.
        binding.fuvFile.setOnRetryClickListener { bean ->
            if (bean != null && !bean.encryptPath.isNullOrEmpty()) {
                FileUploadManager.retryUpload(bean)
                // Mirrors whatever status the bean holds after retryUpload.
                binding.fuvFile.setStatus(bean.status)
                return@setOnRetryClickListener
            }
            if (bean != null) {
                bean.oriPath?.let {
                    binding.fuvFile.setStatus(1, 0)
                    viewModel.sendUiIntent(DisposeAndUploadFile(it))
                }
            }

        }
        // Removes the bean from FileUploadManager and then hides and resets the view, so a later
        // pick starts from an empty file view.
        binding.fuvFile.setOnDeleteClickListener { bean ->
            if (bean != null) {
                FileUploadManager.removeFile(bean)
            }
            binding.fuvFile.gone()
            binding.fuvFile.reset()
        }
        uploadAdapter.setListener(object : UploadFileAdapter.Listener {
            override fun onItemClick(position: Int, bean: UploadFileBean) {

            }

            // Cancels any processing still running for the original path. It then drops the item
            // from the adapter and from ImageUploadManager, keyed by its encrypted path, and hides
            // the list if it became empty.
            override fun onItemDelete(position: Int, bean: UploadFileBean) {
                bean.oriPath?.let { viewModel.sendUiIntent(CancelUpload(it)) }
                uploadAdapter.removeItem(bean)
                bean.encryptPath?.let { ImageUploadManager.removeUploadFileByEncryptPath(it) }
                updateRvUploadVisiable()
            }

            override fun onItemRetry(position: Int, bean: UploadFileBean) {
                AppLog.w(TAG, "onItemRetry:$position,$bean")
                // Same split as the document retry: if an encrypted copy exists, only the upload
                // is retried; otherwise the item is set to status 1 and DisposeImage is sent again
                // with its uuid.
                if (!bean.encryptPath.isNullOrEmpty() && bean.encryptPath!!.isNotEmpty()) {
                    ImageUploadManager.retryUpload(bean)
                    uploadAdapter.updateItem(
                        bean.uuid,
                        bean.status,
                        bean.progress
                    )
                } else {
                    bean.oriPath?.let {
                        uploadAdapter.updateItem(
                            bean.uuid,
                            1
                        )
                        viewModel.sendUiIntent(
                            DisposeImage(
                                it,
                                bean.uuid

                            )
                        )

                    }
                }

            }
        })

        // Refuses new images when isCanUpload is false and shows the limit hint with 15; the guard
        // returns early if the adapter is not created yet.
        binding.ivCamera.setOnSingleClickListener {
            if (!::uploadAdapter.isInitialized) return@setOnSingleClickListener
            if (uploadAdapter.isCanUpload()) {
                // Records the moment the picture was requested, read from the visible recording
                // clock.
                clickTimePosition = DateUtils.timeStringToSeconds(binding.tvCurrentTime.text.toString())
                openCamera()

            } else {
                showToast(
                    getString(
                        R.string.record_upload_hint,
                        "15"
                    )
                )
            }
        }
        // Same gate as the camera button, leading to the gallery picker after its permission
        // request.
        binding.ivPic.setOnSingleClickListener {
            if (!::uploadAdapter.isInitialized) return@setOnSingleClickListener
            if (uploadAdapter.isCanUpload()) {
                clickTimePosition = DateUtils.timeStringToSeconds(binding.tvCurrentTime.text.toString())
                openGallery()

            } else {
                showToast(
                    getString(
                        R.string.record_upload_hint,
                        "15"
                    )
                )
            }

        }
        // Paired with removeListener in onDestroy, so recorder callbacks reach this fragment from
        // view setup until it is destroyed.
        recorderManager.addListener(recordListener)
        AppLog.w(TAG, "recorderManager register :$recordListener")
        // Forwards to tvDictionary so that both views share one handler that opens
        // WordBankActivity.
        binding.ivDictionary.setOnSingleClickListener {
            binding.tvDictionary.callOnClick()
        }
        binding.tvDictionary.setOnSingleClickListener {
            // 启动 WordBankActivity
            startActivity(Intent(requireActivity(), WordBankActivity::class.java))
        }

    }

    /**
     * Tries ACTION_OPEN_DOCUMENT first; when no activity resolves the intent, it falls back to
     * ACTION_GET_CONTENT. Any exception while building or launching is only logged.
     */
    private fun openFilePicker() {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                filePickerLauncher.launch(intent)
            } else {
                openFallbackFilePicker()
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "打开文件选择器失败", e)
        }
    }

    // 没有应用处理 OPEN_DOCUMENT 时改用 GET_CONTENT
    private fun openFallbackFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            filePickerLauncher.launch(intent)
        } catch (e: Exception) {
            AppLog.e(TAG, "备用文件选择器也失败", e)
        }
    }

    /**
     * The rationale snackbar is shown only when CAMERA is not yet granted, but the PermissionX
     * request always runs; when already granted it goes straight to the callback and
     * realOpenCamera.
     */
    private fun openCamera() {

        snackbar?.dismiss()
        if (!PermissionX.isGranted(requireContext(), Manifest.permission.CAMERA)) {
            snackbar = SnackbarHelper(
                requireActivity(),
                getString(R.string.camera_permission_usage),
                getString(R.string.camera_permission_usage_desc),
                topMarginPx = DensityUtils.dp2px(requireContext(), 50f)
            )
            snackbar!!.show()
        }

        PermissionX
            .init(requireActivity())
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, _ ->
                snackbar?.dismiss()
                if (allGranted) {
                    // 所有权限已授予
                    realOpenCamera()
                } else {
                    showToast(getString(R.string.camera_permission_denied))
                }
            }

    }

    /**
     * Delegates permission handling to GalleryPermissionHelper; only the granted path opens the
     * picker, and denial shows a toast.
     */
    private fun openGallery() {
        GalleryPermissionHelper.requestGalleryPermissions(
            requireActivity(),
            onGranted = {
                realOpenGallery()
            },
            onDenied = {
                showToast(getString(R.string.storage_camera_permission_denied))
            }
        )
    }

    /**
     * Creates both adapters; this must run before initListener, which dereferences them. It
     * restores the play icon from isPause and reloads ImageUploadManager.uploadList and the first
     * FileUploadManager entry, so a reopened panel still shows attachments in progress.
     */
    private fun initView() {
        raAdapter = AnalysisAdapter(requireContext())
        uploadAdapter = UploadFileAdapter(requireContext())
        binding.rvUpload.adapter = uploadAdapter
        binding.rvText.adapter = raAdapter
        binding.rvText.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        if (isPause) {
            binding.ivPlay.setImageResource(R.drawable.icon_record_pause_v2)
        } else {
            binding.ivPlay.setImageResource(R.drawable.icon_record_play_v2)
        }
        uploadAdapter.setData(ImageUploadManager.uploadList)
        updateRvUploadVisiable()
        binding.tvCurrentTime.text =
            RecordingTimeFormatter.formatSeconds2(recorderManager.recordDuration ?: 0)
        FileUploadManager.uploadList.firstOrNull()?.let {
            binding.fuvFile.setUploadFileBean(it)
            binding.fuvFile.visible()
            binding.fuvFile.setStatus(it.status)
        }
    }

    /**
     * Final chunks with priority 0 become type-0 rows; other final chunks are dropped. The pending
     * list is merged into one type-1 row from the first chunk's start to the last one's end. text
     * holds all pending texts in original order; oriText holds only the trailing priority-0 run
     * after the last non-zero chunk. Example: pending A(0), B(1), C(0), D(0) gives text "ABCD" and
     * oriText "CD".
     */
    private fun parseData(
        finalList: List<TextChunk>,
        penddingList: List<TextChunk>
    ): MutableList<RecordAnalysisBean> {
        val list = mutableListOf<RecordAnalysisBean>()
        val analysisBeans = finalList.asSequence().filter { it.priority == 0 }.map { model ->
            RecordAnalysisBean(
                0,
                model.start,
                model.end,
                model.text
            )
        }.toList()
        list.addAll(analysisBeans)
        if (penddingList.isNotEmpty()) {
            val textBuilder = StringBuilder()
            val oriTextBuilder = StringBuilder()
            var hasAppliedPriority = false

            // 倒序遍历
            val sortedDescending = penddingList.reversed()

            // Walking in reverse while inserting at index 0 rebuilds the original order; reversing
            // lets the first non-zero priority found mark where the trailing run stops.
            sortedDescending.forEach { chunk ->
                textBuilder.insert(0, chunk.text)
                // 第一次遇到非零 priority 后后续都设置为1
                if (chunk.priority != 0) {
                    hasAppliedPriority = true
                }
                // 未被分区的句子
                if (!hasAppliedPriority && chunk.priority == 0) {
                    oriTextBuilder.insert(0, chunk.text)
                }
            }
            // first and last cannot fail here because the list was checked non-empty above.
            val start = penddingList.first().start
            val end = penddingList.last().end
            val text = textBuilder.toString()
            val oriText = oriTextBuilder.toString()
            list.add(RecordAnalysisBean(1, start, end, text, oriText))


        }
        return list
    }

    /**
     * Only the first non-null camera result is used. It is converted by LocalMediaToUpload and
     * skipped if it has no oriPath, then added to the list and sent as DisposeImage. The uuid is
     * passed so showDisposeImageResult can find the same row later.
     */
    private fun realOpenCamera() {
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
            .forResult(object : com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: java.util.ArrayList<LocalMedia?>) {

                    val gson = Gson()
                    result
                        .asSequence()
                        .filterNotNull()
                        .map { item -> LocalMediaToUpload(gson, this@RecordAnalysisPreV3Fragment)(item) }
                        .firstOrNull()
                        ?.let { bean ->
                            val path = bean.oriPath ?: return@let  // 防止 null 直接退出

                            uploadAdapter.addData(bean)
                            updateRvUploadVisiable()
                            binding.rvUpload.smoothScrollToPosition(uploadAdapter.itemCount)

                            viewModel.sendUiIntent(DisposeImage(path, bean.uuid))
                        }
                }

                override fun onCancel() {


                }
            })
    }

    /**
     * The selection cap is 15 minus the images already listed, for example 3 when 12 are shown, or
     * 15 if the adapter does not exist yet. The result comes back through onActivityResult with
     * REQUEST_CODE_CHOOSE.
     */
    fun realOpenGallery() {

        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(true)                 // 启用拍照功能
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.valmevio.notes.fileprovider",
                    "test"
                )
            )  // 设置拍照策略
            .maxSelectable(
                if (::uploadAdapter.isInitialized) 15 - uploadAdapter.itemCount else 15
            )
            .countable(false)
            .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, pathList ->
                AppLog.e(
                    "ZT5-onSelected",
                    "onSelected: pathList=$pathList"
                )
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                AppLog.e(
                    "ZT5-isChecked",
                    "onCheck: isChecked=$isChecked"
                )
            }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * Shows loading and reads the recorder's full file path on the IO dispatcher, then on Main
     * marks the recording complete and runs RecordCompleteTask. It uses a new CoroutineScope, so
     * the work is not cancelled with the fragment's lifecycle.
     */
    private fun recordComplte() {
        showLoading()

        CoroutineScope(Dispatchers.IO).launch {
            fullFilePath = recorderManager.getFullFilePath()

            // 切换到主线程处理UI更新

            withContext(Dispatchers.Main) {
                isRecordComplete = true
                RecordCompleteTask(this@RecordAnalysisPreV3Fragment)()
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .navigationBarColor(R.color.color_white_01)
            .statusBarColor(R.color.transparent)
            .init()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * Handles only the Matisse result. Each non-null path becomes a bean through
     * UploadFileBeanFromPath; beans without oriPath are skipped, and each remaining one is added,
     * scrolled to, and sent as DisposeImage with its uuid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.w(TAG, "onActivityResult-requestCode:$requestCode,resultCode:$resultCode")
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val uriList = Matisse.obtainResult(data)
            if (null != uriList && null != uriList[0]) {
                AppLog.i("ZT5", "Matisse:${Matisse.obtainResult(data)}")
                Matisse.obtainPathResult(data)?.takeIf { it.isNotEmpty() }?.let { paths ->
                    paths.asSequence()
                        .filterNotNull()
                        .map { UploadFileBeanFromPath(it) }
                        .forEach { bean ->
                            val path = bean?.oriPath ?: return@forEach // null 不发送
                            uploadAdapter.addData(bean)
                            updateRvUploadVisiable()
                            binding.rvUpload.smoothScrollToPosition(uploadAdapter.getItemCount())
                            viewModel.sendUiIntent(DisposeImage(path, bean.uuid))
                        }
                    val pathResult = Matisse.obtainPathResult(data)
                    val path = pathResult!![0]
                    AppLog.e("ZT5-OnActivityResult ", path)
                }
                AppLog.e(
                    "ZT5-OnActivityResult ",
                    Matisse.obtainOriginalState(data).toString()
                )

            }
        }

    }

    /**
     * Keeps the screen on for the recording and posts StopPlayingEvent. It registers for EventBus
     * events only once, because registering the same subscriber twice makes EventBus throw. The
     * pause state is read here so initView can set the right icon, and signal monitoring starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().post(StopPlayingEvent())
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recorderManager = RecorderManager
        isPause = recorderManager.isPause()
        monitor = NetworkSignalMonitor(requireContext(), SignalLogListener())
        monitor.startMonitoring()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecordAnalysisPreV3Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The callback starts the foreground service whatever the answer; isAdded and context are
     * checked because the result may arrive after the fragment has left its activity.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        AppLog.w(TAG, "Notification permission granted: $isGranted")
        if (isAdded && !isDetached && context != null) {
            YNoteRecordForegroundService.startForegroundService(requireContext())
        }
    }
    /**
     * 检查并安全启动前台服务
     */
    private fun startRecordForegroundService() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. If it is already granted,
        // the service starts at once; if not, it starts from requestPermissionLauncher's callback.
        // Below API 33 it starts directly. Every path checks that the fragment is still attached
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 检查通知权限
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // 权限已授予，可以启动服务
                if (isAdded && !isDetached && context != null) {
                    YNoteRecordForegroundService.startForegroundService(requireContext())
                }
            } else {
                // 请求权限
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // Android 13 以下不需要检查权限，直接启动
            if (isAdded && !isDetached && context != null) {
                YNoteRecordForegroundService.startForegroundService(requireContext())
            }
        }
    }

    /**
     * Undoes onCreate and initListener: EventBus unregistration is guarded so a second call does
     * not throw, and the recorder listener is removed.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        recorderManager.removeListener(recordListener)
        AppLog.w(TAG, "recorderManager unregister :$recordListener")
    }

    /**
     * Runs each time the panel closes, including after jumpFileAnalysisPage. It stops the signal
     * monitor, drops keep-screen-on, asks the view model to clear the record cache and hides the
     * keyboard.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        monitor.stopMonitoring()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.sendUiIntent(ClearRecordCache)

        KeyboardUtils.hideKeyboard(requireActivity())


    }

    /**
     * Simulates play clicks rather than calling the recorder, so icon, animation and flags stay in
     * step. Ringing pauses a running recording and sets the phone flag after the click; idle
     * resumes only a pause the phone caused. Off-hook is ignored, so an answered call keeps the
     * recording paused until the line is idle.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onPhoneStateEvent(event: PhoneStateEvent) {


        if (TelephonyManager.EXTRA_STATE_RINGING == event.state) {
            AppLog.w(
                TAG,
                "onPhoneStateEvent-EXTRA_STATE_IDLE-EXTRA_STATE_RINGING-isPause:$isPause"
            )
            if (!isPause) {
                binding.ivPlay.callOnClick()
                isBecausePhonePause = true
            }

        } else if (TelephonyManager.EXTRA_STATE_IDLE == event.state) {
            AppLog.w(
                TAG,
                "onPhoneStateEvent-EXTRA_STATE_IDLE-isBecausePhonePause:$isBecausePhonePause,isPause:$isPause"
            )
            if (isBecausePhonePause && isPause) {
                // If the time limit was reached, this click only shows the limit toast and the
                // recording stays paused; the flag is still cleared.
                binding.ivPlay.callOnClick()
                isBecausePhonePause = false
            }


        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the shrink button, which posts true before closing the panel.
        EventBus.getDefault().post(KeepScreenOnEvent(false))
        initImmersionBar()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onStopForegroundServiceEvent(event: StopForegroundServiceEvent) {
        // Only type 2 restarts the foreground service; other types are ignored here.
        if (event.type == 2) {
            startRecordForegroundService()
        }
    }


    /**
     * Order matters: initView creates the adapters, and initListener uses them and registers the
     * recorder listener. observeState then starts collecting, and initData shows text gathered so
     * far, all before startRecord. The animation starts in a post so the view is laid out first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListener()
        observeState()
        initData()
        recorderManager.startRecord()
        binding.raAnimate.post {


            binding.raAnimate.start()
        }
        startRecordForegroundService()
    }

    private fun observeState() {

        // All four collectors run in viewLifecycleOwner.lifecycleScope, so they stop at
        // onDestroyView and never touch binding after the view is gone.
        viewModel.uiShareFlow.onEach { state ->
            AppLog.d("ZT5-StateFlow", "收到新的状态: $state")
            when (state) {


                is ShowAudioText -> {
                    showAudioText(state.text, state.priority, state.filePath, state.start, state.end)

                }

                is ShowAudioTextFail -> {
                    showAudioTextFail(state.msg)
                }

                is ShowUploadFail -> {

                    showUploadFail(state.uuid, state.msg)
                }

                is ShowUploadComplete -> {
                    showUploadComplete(
                        state.filePath,
                        state.uuid,
                        state.fileType,
                        state.data
                    )
                }

                is ShowDisposeImageResult -> {
                    showDisposeImageResult(
                        state.isSuccess,
                        state.oriPath,
                        state.encryptPath,
                        state.uuid
                    )
                }

                is ShowDisposeFileResult -> {
                    showDisposeFileResult(
                        state.isSuccess,
                        state.oriPath,
                        state.encryptPath,
                        state.msg
                    )
                }

                else -> {}

            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)


        ImageUploadManager.uploadFlow.onEach { state ->
            AppLog.w(TAG, "ImageUploadManager-collect:$state")
            // Updates the matching row by uuid, including its fileKey; any failed state also shows
            // its error message, or a default upload-failed text when none is given.
            if (::uploadAdapter.isInitialized) uploadAdapter.updateItem(
                state.bean.uuid,
                state.bean.status,
                fileKey = state.bean.fileKey
            )
            if (!state.isSuccess) {
                val message = state.errorMsg ?: getString(R.string.upload_fail)
                showToast(message)
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)


        // A null fileKey is stored as an empty string. Status 3 sets progress to 100 and status -1
        // resets it to 0; any other status only updates the key.
        FileUploadManager.uploadFlow.onEach { state ->
            AppLog.w(TAG, "FileUploadManager-collect:$state")

            binding.fuvFile.updateFileKey(state.bean.fileKey ?: "")
            when (state.bean.status) {
                3 -> {
                    binding.fuvFile.setStatus(3, 100)
                }

                -1 -> {
                    binding.fuvFile.setStatus(-1, 0)
                }
            }
            if (!state.isSuccess) {
                val message = state.errorMsg ?: getString(R.string.upload_fail)
                showToast(message)

            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Drives the document progress bar from its own flow, separately from status changes.
        FileUploadManager.progressFlow.onEach { state ->
            AppLog.w(TAG, "FileUploadManager-collect:$state")
            binding.fuvFile.setUploadProgress(state.progress)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only logs STARTED transitions; no state depends on it.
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
     * On success, the encrypted path is stored on the view's bean and that bean is queued in
     * FileUploadManager for upload. On failure, the view goes to -1; with no encryptPath, a retry
     * then runs DisposeAndUploadFile again from the original path.
     */
    private fun showDisposeFileResult(
        isSuccess: Boolean,
        oriPath: String,
        encryptPath: String,
        msg: String
    ) {
        if (isSuccess) {
            binding.fuvFile.updateEncryptFilePath(encryptPath)

            binding.fuvFile.getUploadFileBean()?.let {
                FileUploadManager.addUploadFile(it)
            }


        } else {
            binding.fuvFile.setStatus(-1)

        }
    }

    /**
     * Finds the row by uuid and returns if it was deleted meanwhile. Success also needs a
     * non-empty encrypted path; then the row goes to status 1 and is queued in ImageUploadManager.
     * Otherwise it goes to -1, and retry takes the DisposeImage branch again while encryptPath
     * stays empty.
     */
    private fun showDisposeImageResult(
        isSuccess: Boolean,
        oriPath: String,
        encryptPath: String,
        uuid: String
    ) {
        AppLog.w(TAG, "showDisposeImageResult:$isSuccess,$oriPath,$encryptPath,$uuid")
        val bean = uploadAdapter.getItem(uuid) ?: return
        if (isSuccess && encryptPath.isNotEmpty()) {
            bean.oriPath = oriPath
            bean.encryptPath = encryptPath
            bean.status = 1
            uploadAdapter.updateItem(bean)
            updateRvUploadVisiable()
            ImageUploadManager.addUploadFile(bean)
        } else {
            bean.status = -1
            uploadAdapter.updateItem(bean)
        }
    }

    /**
     * Hides the loading shown by recordComplte and appends the filtered text as one row if
     * anything survives the filter. It then needs fullFilePath to name an existing file: if so, it
     * builds the draft; if not, it stops the service and closes with a lost-file toast.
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
        val text = StringUtils.filterAllowedCharactersPrecise(oriText)
        if (text.isNotEmpty()) {
            val list = mutableListOf<RecordAnalysisBean>()
            list.add(RecordAnalysisBean(start = start, end = end, text = text))
            raAdapter.addData(list)
        }

        if (!fullFilePath.isNullOrEmpty() && fullFilePath!!.isNotEmpty() && File(fullFilePath!!).exists()) {
            jumpFileAnalysisPage(fullFilePath!!)
        } else {
            showToast("录音文件丢失,请退出重试")
            YNoteRecordForegroundService.stopForegroundService(MyApplication.getInstance())
            finish()
        }
    }

    /**
     * Hides loading and logs the failure; a toast appears only when a message is given, and the
     * panel stays open.
     */
    private fun showAudioTextFail(msg: String?) {
        hideLoading()
        ErrorLogger.log("showAudioTextFail:", msg, TAG)
        if (msg != null) {
            showToast(msg)
        }

    }

    /**
     * Marks the row failed by uuid. Once the recording is complete, it calls
     * handleRecordingFinished(false), which goes straight to recordComplte.
     */
    private fun showUploadFail(uuid: String, msg: String) {
        uploadAdapter.updateItem(uuid, -1)
        updateRvUploadVisiable()
        if (isRecordComplete) {
            handleRecordingFinished( false)
        }
    }

    /**
     * Marks the row uploaded (status 3) with its fileKey. When a key exists, it is mapped to the
     * local file path in MMKV; as with failures, a completed recording is then finished again.
     */
    private fun showUploadComplete(
        filePath: String,
        uuid: String,
        fileType: Int,
        resultBean: UploadFileResultBean?
    ) {

        uploadAdapter.updateItem(uuid, 3, 0, resultBean?.fileKey)
        resultBean?.fileKey?.let { MMKVUtil.put(it, filePath) }
        updateRvUploadVisiable()
        if (isRecordComplete) {
            handleRecordingFinished( false)

        }


    }

    /**
     * Shows the image strip only while it has at least one row.
     */
    private fun updateRvUploadVisiable() {
        if (uploadAdapter.itemCount > 0) {
            binding.rvUpload.visible()
        } else {
            binding.rvUpload.gone()
        }
    }

    /**
     * If recording is still running, it sets isNeedPlay and clicks play, which pauses it. Failed
     * and unfinished uploads are cleared from both managers. The transcript HTML and the image
     * sources of both lists are then built into a type-1 NotesDraftsBean and converted to a
     * FileAnalysisBean. The category sheet is shown on the activity's fragment manager before this
     * panel closes.
     */
    fun jumpFileAnalysisPage(filePath: String) {
        if (!isPause) {
            recorderManager.isNeedPlay = true
            binding.ivPlay.callOnClick()
        }
        ImageUploadManager.clearFailAndUploading()
        FileUploadManager.clearFailAndUploading()
        var textHtml = raAdapter.getTextHtml()
        val imageList = mutableListOf<NotesDraftsBean.ImageSourece>()
        imageList.addAll(uploadAdapter.imageSourceList)
        imageList.addAll(FileUploadManager.imageSourceList)
        // A null duration is saved as 0.
        val time = recorderManager.recordDuration ?: 0
        val currentTimeMillis = DateUtils.getNowTimeInterval()
        val notesDraftsBean = NotesDraftsBean(

            noteType = 1,
            recordDuration = time,
            oriFilePath = filePath,
            createTime = currentTimeMillis.toLong(),
            text = textHtml,
            uuid = UuidGenerator.randomUpperCaseUUID(),
            multimodalImageSource = imageList

        )
        AppLog.w(TAG, "jumpFileAnalysisPage:$notesDraftsBean")
        val fileAnalysisBean = FileAnalysisBean().copyFrom(NotesMapper.toDto(notesDraftsBean), null)
        RecordCategorySelectV2Fragment.newInstance(
            fileAnalysisBean,
            false,
            type = 1
        ).show(
            requireActivity().supportFragmentManager, "RecordCategorySelectFragment"
        )
        hideLoading()
        finish()
    }

    /**
     * Entry point for live transcript updates; toList copies both lists before parsing, and the
     * adapter data is replaced rather than appended.
     */
    fun showTextResult(finalChunks: List<TextChunk>, layeredChunks: List<TextChunk>) {
        val parseData = parseData(finalChunks.toList(), layeredChunks.toList())
        raAdapter.setData(parseData)
        smoothScroollBottom()
    }

    /**
     * Loads the chunks RecorderManager has gathered so far, so text recorded before this panel
     * opened is shown at once; the Gson dumps are for logging only.
     */
    fun initData() {
        val detailedTextChunks = recorderManager.detailedTextChunks.toList()
        val pendingTextChunks = recorderManager.pendingTextChunks.toList()
        val list = parseData(detailedTextChunks, pendingTextChunks)
        val gson = Gson()
        AppLog.w(TAG, "safeFinal:${gson.toJson(detailedTextChunks)}")
        AppLog.w(TAG, "safeLayered:${gson.toJson(pendingTextChunks)}")
        AppLog.w(TAG, "list:${gson.toJson(list)}")
        raAdapter.setData(list)
        smoothScroollBottom()


    }

    /**
     * Does nothing while the user is reading earlier rows. The scroll is posted so it runs after
     * the adapter's new rows are laid out.
     */
    private fun smoothScroollBottom() {

        if (isManualScroll) {
            return
        }
        // 延迟处理滚动，确保在布局更新后执行
        binding.rvText.post {
            binding.rvText.scrollToPosition(raAdapter.itemCount - 1)
        }
    }


    /**
     * Agreeing finishes the recording despite failed uploads, which jumpFileAnalysisPage then
     * clears; cancelling leaves the panel open so the user can retry or delete them.
     */
    private fun showNotUploadDialog(title: String) {
        CommonDialog(
            requireActivity(),
            cancelText = getString(R.string.cancel),
            confirmText = getString(R.string.confirm),
            title = title
        ).apply {
            show()
        }.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(agree: Boolean) {
                if (agree) {
                    recordComplte()

                }
            }

        })
    }

    companion object {
        private const val TAG = "RecordAnalysisPreV3Fragment"

        /**
         * Takes no arguments; all state comes from RecorderManager and the upload managers when
         * the panel is created.
         */
        fun newInstance(): RecordAnalysisPreV3Fragment {
            return RecordAnalysisPreV3Fragment()
        }
    }

}
