/*
 * Runs the bottom input bar of a chat screen hosted by ChatWebActivity: a text field that can swap
 * to a hold-to-record voice button, a row of suggested prompts, and a horizontal list of attached
 * images or PDFs. Attachments come from the gallery, the camera or a document picker. Images go
 * through compressImage to become a JPEG where needed, and addUploadFile puts each one into
 * VoiceZimuAdapter and asks the activity to upload it. Upload, progress, failure and parse results
 * come back as EventBus events keyed by file path, and each one updates the matching item's
 * status. Sending through clickTalk or a prompt waits until no upload is running and every parse
 * is complete, and the tool type stored in MMKV under PrefKeys.chatToolsSelectTypeKey decides
 * whether uploads are allowed.
 */
package com.valmevio.notes.ui

import adapter.RecommendAdapter
import adapter.VoiceZimuAdapter
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseFragment
import com.valmevio.notes.bean.HighColorBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.RecommendBean
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.event.FilePraseEvent
import com.valmevio.notes.bean.event.FilePreviewEvent
import com.valmevio.notes.bean.event.HintViewDataEvent
import com.valmevio.notes.bean.event.HintViewVisiableEvent
import com.valmevio.notes.bean.event.UploadCompleteEvent
import com.valmevio.notes.bean.event.UploadFailEvent
import com.valmevio.notes.bean.event.UploadFileProgressEvent
import com.valmevio.notes.ui.wudong.PhotoViewActivity
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.RecordButton
import com.valmevio.notes.weiget.dialog.ChatToolsSelectDialog
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.valmevio.notes.weiget.dialog.UploadPopupWindow
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import app.notes.config.MenuRegistry
import app.binding.FragmentEmotionMainIos2NewBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.intent.ChatIntent
import java.io.File
import java.util.ArrayList
import java.util.Locale
import logging.ErrorLogger
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import app.webbridge.AppLog
import app.webbridge.AudioRecorder
import app.webbridge.ChatHintProvider
import app.webbridge.DensityUtils
import app.webbridge.FileUtil
import app.webbridge.GalleryPermissionHelper
import app.webbridge.GifSizeFilter
import app.webbridge.JsCaller
import app.webbridge.KeyboardUtils
import app.webbridge.SnackbarHelper as PermissionSnackbar
import app.webbridge.PrefKeys
import com.zhihu.matisse.engine.impl.GlideEngine

@SuppressLint("NewApi")
class EmotionMainIOS2NewFragment : BaseFragment() {
    companion object {
        const val HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn"
        const val BIND_TO_EDITTEXT = "bind_to_edittext"
        private const val CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG"

        /**
         * Passes args straight through as the fragment arguments; onCreateView reads
         * BIND_TO_EDITTEXT from them and defaults to true when it is absent.
         */
        fun newInstance(args: Bundle?): EmotionMainIOS2NewFragment {
            val fragment = EmotionMainIOS2NewFragment()
            fragment.arguments = args
            return fragment
        }
    }
    lateinit var binding: FragmentEmotionMainIos2NewBinding
    private var isOpenKeyborad = false
    private var isVoice = true
    /**
     * The setter repaints the send button (stop icon while true, send icon while false), but only
     * once binding exists, so the flag can be set before the view is created without throwing.
     */
    var isRequesting = false
        set(value) {
            field = value
            if (this::binding.isInitialized) {
                updateOperateView(binding.etInput.text.toString())
            }
        }
    /**
     * Kept in a field so that the next openCamera call, or the permission callback, can dismiss a
     * bar that is still showing.
     */
    internal var snackbar: PermissionSnackbar? = null
    private var isBindToBarEditText = true
    private var contentView: View? = null
    /**
     * Created in onCreateView before initListener attaches its volume and duration callbacks;
     * stopped and cleared in onDestroy.
     */
    internal var audioRecorder: AudioRecorder? = null

    /**
     * Both adapters are lateinit and built in initView; members that can run before the view
     * exists check isInitialized first.
     */
    private lateinit var chatHintAdapter: RecommendAdapter
    private lateinit var uploadFileAdapter: VoiceZimuAdapter

    /**
     * Matched in onActivityResult to pick out the Matisse result started by realOpenGallery.
     */
    private val REQUEST_CODE_CHOOSE = 1001
    /**
     * Registered in a field initializer because the Activity Result API needs registration before
     * the fragment is started; every result goes to onPickFileResult.
     */
    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPickFileResult(result)
    }

    /**
     * Casts the host with no check, so it throws if the fragment is detached or hosted by another
     * activity; callers must run only while attached to ChatWebActivity.
     */
    val currentActivity: ChatWebActivity
        get() = activity as ChatWebActivity

    @SuppressLint("NewApi")
    private fun addUploadFile(bean: UploadFileBean, isReplace: Boolean = false) {
        // A bean the adapter reports as a replacement first needs confirmation; on confirm,
        // showReplaceDialog calls back with isReplace true, which skips this check.
        if (uploadFileAdapter.isReplace(bean) && !isReplace) {
            showReplaceDialog(bean)
            return
        }
        // If addData returns false, the adapter rejected the bean, so no view changes and no
        // upload follow.
        if (!uploadFileAdapter.addData(bean)) {
            return
        }
        updateSelectToolsView()
        if (uploadFileAdapter.itemCount > 0) {
            binding.rvFile.visible()
        } else {
            binding.rvFile.gone()
        }
        // The upload is keyed by filePath (the converted or copied file), which is the same key
        // the later upload events pass to updateItem.
        bean.filePath?.let {
            currentActivity.sendUiIntent(ChatIntent.UploadFile(it, bean.fileType))
        }
        updateSelectToolsView()
    }

    /**
     * 提交对话
     */
    private fun clickTalk() {
        // Tapping send while an answer is running stops that answer instead of sending; after that
        // the checks run in order: uploads still running, parses pending, empty text.
        if (stopAnswer()) {
            return
        }
        if (this::uploadFileAdapter.isInitialized && uploadFileAdapter.isUploading()) {
            currentActivity.showToast(getString(R.string.file_uploading))
            return
        }
        if (this::uploadFileAdapter.isInitialized && !uploadFileAdapter.isAllPraseComplete()) {
            currentActivity.showToast(getString(R.string.file_parsing_wait))
            return
        }
        // Trimmed, so input made only of whitespace counts as empty and is not sent.
        var contentText = binding.etInput.text.toString().trim()
        if (contentText.isEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.please_input_content),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        var fileKeyList: List<String> = emptyList()
        if (this::uploadFileAdapter.isInitialized) {
            fileKeyList = uploadFileAdapter.getFilekeyList()
        }
        sendMsg(fileKeyList, contentText)
    }

    /**
     * 压缩图片,超过2M走压缩流程,未超过直接走上传流程
     */
    private fun compressImage(fileBean: UploadFileBean?) {
        // Rejects a null bean, a missing oriPath, or a path whose file no longer exists on disk.
        if (fileBean == null || fileBean.oriPath.isNullOrEmpty() || !File(fileBean.oriPath!!).exists()) {
            currentActivity.showToast(getString(R.string.selected_image_error))
            return
        }
        var oriFilePath = fileBean.oriPath!!
        if (!FileUtil.isValidImageExtension(oriFilePath)) {
            currentActivity.showToast(getString(R.string.unsupported_image_format))
            return
        }

        AppLog.w(TAG, "compressImage:$fileBean")
        // Files over 2M go through Luban compression; smaller ones skip it and are only converted
        // to JPEG when they are not JPEG already.
        if (FileUtil.isFileLargerThan2M(oriFilePath)) {
            // ignoreBy(200) leaves files below 200 KB uncompressed, and the filter keeps GIFs and
            // empty paths out of compression altogether.
            Luban.with(requireContext())
                .load(fileBean.oriPath)
                .ignoreBy(200)
                .setTargetDir(FileUtil.getAppCacheDir(requireContext()))
                .filter { path -> !(TextUtils.isEmpty(path) || path!!.lowercase(Locale.getDefault()).endsWith(".gif")) }
                .setRenameListener { filePath ->
                    val file = File(filePath)
                    // Outputs take a .jpg extension, so for example IMG_7.png is written as
                    // IMG_7.jpg in the app cache directory.
                    val fileNameWithoutExtension = file.nameWithoutExtension
                    "$fileNameWithoutExtension.jpg"
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        // compress start
                    }

                    // Runs after compression finishes; filePath is pointed at the result before
                    // addUploadFile, so the upload sends the compressed file while oriPath keeps
                    // the source.
                    override fun onSuccess(index: Int, file: File) {
                        AppLog.w(TAG, "compressImage-Luban:${file.absolutePath}")
                        // compress success
                        var compressFilePath = file.absolutePath
                        // A result that is not a JPEG is converted with pngToJpg only when no JPEG
                        // with the derived name is already in the cache; otherwise the Luban
                        // output path is kept.
                        if (FileUtil.isNotJpgImage(file.absolutePath)) {
                            if (!FileUtil.fileExists(FileUtil.getJpgImagePath(file.absolutePath, FileUtil.getAppCacheDir(requireContext())))) {
                                compressFilePath = FileUtil.pngToJpg(file.absolutePath, FileUtil.getAppCacheDir(requireContext()))
                            }
                        }
                        ErrorLogger.logWithPrefix("compressImage-Luban-realPath:", compressFilePath, TAG)
                        fileBean.filePath = compressFilePath
                        AppLog.w(TAG, "compressImage-Luban-realPath-file:$fileBean")
                        addUploadFile(fileBean)
                    }

                    override fun onError(index: Int, e: Throwable) {
                        // compress error
                        AppLog.e(TAG, "compressImage-onError:${e.message}")
                    }
                }).launch()
        } else {
            // A small image that is not a JPEG is converted into the app cache, reusing an earlier
            // conversion if its file exists; a JPEG uploads straight from its original path.
            var realPath = oriFilePath
            if (FileUtil.isNotJpgImage(oriFilePath)) {
                var jpgPath = FileUtil.getJpgImagePath(oriFilePath, FileUtil.getAppCacheDir(requireContext()))
                if (!FileUtil.fileExists(jpgPath)) {
                    realPath = FileUtil.pngToJpg(oriFilePath, FileUtil.getAppCacheDir(requireContext()))
                } else {
                    realPath = jpgPath
                }
                fileBean.filePath = realPath
                AppLog.w(TAG, "compressImage-realPath-file2:$fileBean")
                addUploadFile(fileBean)
            } else {
                fileBean.filePath = fileBean.oriPath
                AppLog.w(TAG, "compressImage-realPath-file3:$fileBean")
                addUploadFile(fileBean)
            }
        }
    }

    /**
     * 停止录音并发送语音转文字请求
     */
    fun convertAudio() {
        // Recording stops first, so it has already ended even when the parse check below returns
        // early without sending anything.
        audioRecorder?.stopRecording()
        val file = audioRecorder?.getOutputFile()
        if (this::uploadFileAdapter.isInitialized && !uploadFileAdapter.isAllPraseComplete()) {
            currentActivity.showToast(getString(R.string.file_parsing))
            return
        }
        if (file.isNullOrEmpty() || !FileUtil.fileExists(file)) {
            currentActivity.showToast(getString(R.string.record_file_not_exist))
            return
        }

        // A missing token is sent as an empty string instead of blocking the request.
        val authToken = LoginInfo.authToken ?: ""
        currentActivity.sendUiIntent(ChatIntent.GetAudioToText(authToken, file))
    }

    /**
     * Brings back the tvInput placeholder in place of the edit field; the keyboard listener calls
     * it when the keyboard closes with nothing typed.
     */
    private fun hideKeybordView() {
        binding.tvInput.visible()
        binding.etInput.gone()
        KeyboardUtils.hideKeyboard(requireActivity())
        binding.ivExpand.gone()
    }

    @SuppressLint("NewApi")
    private fun initListener() {
        // Consumes DEL presses on an empty field by returning true, so they go no further; when
        // the field has text the key is handled normally.
        binding.etInput.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (binding.etInput.text.isNullOrEmpty()) {
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }

        // Each volume reading from the recorder is pushed into waveView while recording runs.
        audioRecorder?.volumeListener = {
            AppLog.w(TAG, "volumeListener-:$it")
            binding.waveView.setData(it)
        }
        audioRecorder?.durationListener = { }
        // Handles the attachment list's callbacks: the add tile opens the PDF picker, and tapping,
        // deleting or retrying an item act on its bean.
        uploadFileAdapter.listener = object : VoiceZimuAdapter.Listener {
            override fun onItemAdd() {
                openFilePicker()
            }

            override fun onItemClick(position: Int, bean: UploadFileBean) {
                var filepath = bean.oriPath
                // fileType 2 is the type given to camera and gallery images, which open full
                // screen from oriPath; other types, such as 1 from the PDF picker, can be
                // previewed only once the upload has produced a fileKey.
                if (bean.fileType == 2) {
                    filepath?.let {
                        PhotoViewActivity.start(requireActivity(), it)
                    }
                } else {
                    val filekey = bean.fileKey
                    if (filekey != null) {
                        EventBus.getDefault().post(FilePreviewEvent(filekey, bean.oriFileName ?: ""))
                    } else {
                        currentActivity.showToast(getString(R.string.file_uploading))
                    }
                }
            }

            override fun onItemDelete(position: Int, bean: UploadFileBean?) {
                // Cancels the upload keyed by oriPath, removes the item, shows the upload button
                // again when the list is empty, and recomputes whether uploading is allowed.
                bean ?: return
                bean.oriPath?.let {
                    currentActivity.sendUiIntent(ChatIntent.CancelUpload(it))
                }
                uploadFileAdapter.removeItem(bean)
                if (uploadFileAdapter.itemCount == 0) {
                    binding.tvUpload.visible()
                }
                updateSelectToolsView()
            }

            override fun onItemRetry(position: Int, bean: UploadFileBean?) {
                bean ?: return
                AppLog.w(TAG, "onItemRetry:$position,$bean")
                // -1 is the status onUploadFailEvent sets. The retry uploads again from filePath.
                if (bean.status == -1) {
                    bean.filePath?.let {
                        currentActivity.sendUiIntent(ChatIntent.UploadFile(it, bean.fileType))
                    }
                    bean.reupload()
                    bean.filePath?.let {
                        uploadFileAdapter.updateItem(it, bean.status, bean.progress)
                    }
                } else if (bean.status == -2) {
                    val fileKey = bean.fileKey
                    if (!fileKey.isNullOrEmpty()) {
                        val uid = bean.filePath ?: ""
                        if (uid.isNotEmpty()) {
                            val authToken = LoginInfo.authToken ?: ""
                            currentActivity.sendUiIntent(ChatIntent.ParseFile(fileKey, authToken, uid))
                            bean.reparse()
                            uploadFileAdapter.updateItem(uid, bean.status)
                        }
                    }
                }
            }
        }

        chatHintAdapter.listener = object : RecommendAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: RecommendBean, view: View) {
                // A suggested prompt is sent like typed text and carries the current file keys,
                // but it is blocked while any file is still parsing.
                if (this@EmotionMainIOS2NewFragment::uploadFileAdapter.isInitialized && !uploadFileAdapter.isAllPraseComplete()) {
                    currentActivity.showToast(getString(R.string.file_parsing))
                    return
                }
                var fileKeyList: List<String> = emptyList()
                if (this@EmotionMainIOS2NewFragment::uploadFileAdapter.isInitialized) {
                    fileKeyList = uploadFileAdapter.getFilekeyList()
                }
                sendMsg(fileKeyList, bean.questTitle ?: "")
            }
        }

        binding.tvUpload.setOnSingleClickListener {
            // tvUpload.isSelected works as the enabled flag set by updateSelectToolsView; when it
            // is false the toast explains why, depending on whether a file is already attached.
            if (!binding.tvUpload.isSelected) {
                val haveFile = this::uploadFileAdapter.isInitialized && uploadFileAdapter.isHaveFile()
                if (haveFile) {
                    currentActivity.showToast(getString(R.string.compose_file_unsupport))
                } else {
                    currentActivity.showToast(getString(R.string.not_support_upload_attachment))
                }
                return@setOnSingleClickListener
            }
            showUploadPopup()
        }
        binding.llToolsSelect.setOnSingleClickListener {
            // Clearing the stored tool type sends updateSelectToolsView into its else branch,
            // which hides this chip and enables uploads again if no file is attached.
            MMKVUtil.put(PrefKeys.chatToolsSelectTypeKey, "")
            updateSelectToolsView()
        }

        binding.tvVoiceTalk.setOnSingleClickListener {
            currentActivity.openVoiceChatPage()
        }
        // On the hold-to-talk button, starting shows the wave and begins recording, finishing
        // hands the recording to convertAudio, and cancelling stops and clears it without sending.
        binding.vSpeak.setOnFinishedRecordListener(object : RecordButton.OnRecordListener {
            override fun onStartRecord() {
                binding.waveView.visible()
                realTalk()
            }

            override fun onRequestPermission() {
                // Only asks for RECORD_AUDIO; the result callback does nothing, so recording does
                // not start from here.
                PermissionX.init(this@EmotionMainIOS2NewFragment).permissions(Manifest.permission.RECORD_AUDIO).request { _, _, _ -> }
            }

            override fun onCancelView(isShow: Boolean) {}

            override fun onFinishedRecord() {
                binding.waveView.gone()
                convertAudio()
            }

            override fun onCancelRecord() {
                binding.waveView.gone()
                audioRecorder?.stopRecording()
                audioRecorder?.clearRecording()
            }
        })
        AppLog.w(TAG, "initListener")

        // Records the keyboard state for ivVoice; when the keyboard closes with nothing typed, the
        // field goes back to the tvInput placeholder.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                isOpenKeyborad = isOpen
                if (isOpen) {
                    AppLog.e(TAG, "Keyboard is open")
                } else {
                    AppLog.e(TAG, "Keyboard is close")
                    if (binding.etInput.text.toString().isEmpty()) {
                        hideKeybordView()
                    }
                }
            }
        })
        // clear bar edittext
        binding.ivEditBarClose.setOnSingleClickListener {
            binding.etInput.setText("")
            collapseView(binding.clEditBar)
        }
        // start edit
        binding.tvInput.setOnSingleClickListener {
            showKeybordView()
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Every edit refreshes the expand and send buttons; emptying the field also animates
            // the edit bar closed.
            override fun afterTextChanged(s: Editable) {
                updateOperateView(s.toString())
                if (s.isEmpty()) {
                    collapseView(binding.clEditBar)
                }
            }
        })
        binding.ivExpand.setOnSingleClickListener {
            // Opens a larger editor seeded with the current text, uses that same text as the
            // fragment tag, and gives ExpandDialogResultListener this fragment.
            var expandDialogFragment = ExpandDialogFragment(binding.etInput.text.toString())
            expandDialogFragment.show(
                currentActivity.supportFragmentManager,
                binding.etInput.text.toString()
            )
            expandDialogFragment.listener = ExpandDialogResultListener(this@EmotionMainIOS2NewFragment)
        }
        //Send msg
        binding.ivTalk.setOnSingleClickListener {
            clickTalk()
        }
        //Switcher of voice talk and keyboard
        binding.ivVoice.setOnSingleClickListener {
            AppLog.w(TAG, "ivVoice-setOnSingleClickListener:$isOpenKeyborad")
            // The icon's tag holds the mode. A tag of null, 0 or icon_talk_2 means text mode, so
            // the tap hides the keyboard, shows the record button and sets the keyboard icon; any
            // other tag switches back to typing with the keyboard open.
            when (binding.ivVoice.tag) {
                null, 0, R.drawable.icon_talk_2 -> {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    showSpeakView()
                    binding.ivVoice.setImageResource(R.drawable.icon_chat_keyboard32)
                    binding.ivVoice.tag = R.drawable.icon_chat_keyboard32
                }

                else -> {
                    showInputView()
                    showKeybordView()
                    binding.ivVoice.setImageResource(R.drawable.icon_talk_2)
                    binding.ivVoice.tag = R.drawable.icon_talk_2
                }
            }
        }
        binding.tvTools.setOnSingleClickListener {
            showChatToolsSelectDialog()
        }
    }

    private fun initSpeechView() {}

    /**
     * updateSelectToolsView runs here before uploadFileAdapter exists, so its isInitialized guard
     * treats the list as empty and enables uploads unless the tool is search or research.
     */
    private fun initView() {
        updateSelectToolsView()
        chatHintAdapter = RecommendAdapter()
        chatHintAdapter.setData(ChatHintProvider.getChatHintList())
        binding.rvHint.adapter = chatHintAdapter
        uploadFileAdapter = VoiceZimuAdapter(requireContext())
        binding.rvFile.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvFile.adapter = uploadFileAdapter
        binding.rivTalkLoadding.setImageResource(R.drawable.icon_talk_loadding)

        binding.tvAiHint.visible()
    }

    private fun openCamera() {
        snackbar?.dismiss()
        // The explaining snackbar appears only when the permission is not yet granted, and the
        // request callback dismisses it whether the answer is yes or no.
        if (!PermissionX.isGranted(requireContext(), Manifest.permission.CAMERA)) {
            snackbar = PermissionSnackbar(requireActivity(), getString(R.string.camera_permission_usage), getString(R.string.camera_permission_usage_desc), DensityUtils.dp2px(requireActivity(), 50f))
            snackbar?.show()
        }
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .request { allGranted, _, deniedList ->
                snackbar?.dismiss()
                if (allGranted) {
                    realOpenCamera()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.camera_permission_denied), Toast.LENGTH_LONG).show()
                }
            }
    }
    private fun openFilePicker() {
        // Only PDF documents are offered; the chosen URI comes back through pickFileLauncher to
        // onPickFileResult.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        pickFileLauncher.launch(intent)
    }

    private fun onPickFileResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled pick, or a result with no URI, is ignored.
            val fileUri = result.data?.data ?: return
            try {
                val path = fileUri.path
                if (!path.isNullOrEmpty()) {
                    // Duplicates are found by URI path before any copying, so the same document is
                    // not added twice.
                    if (uploadFileAdapter.isHave(fileUri.path!!)) {
                        currentActivity.showToast(getString(R.string.file_already_added))
                        return
                    }
                    val fileName = FileUtil.getFileNameFromUri(requireContext(), fileUri)
                    AppLog.w(TAG, "fileName:$fileName")
                    // The content is copied to a local file for upload; if the copy returns null,
                    // filePath is null and the length falls back to 0, so addUploadFile sends no
                    // upload for it.
                    val file = FileUtil.copyUriToFile(requireContext(), fileUri)
                    val filePath = file?.absolutePath
                    val fileLength = file?.length() ?: 0L
                    addUploadFile(UploadFileBean(1, fileUri.path, filePath, null, fileName, fileLength))
                    AppLog.w("ZT5-FilePicker", "Selected file path: $file")
                    return
                }
                AppLog.e(TAG, "选中的文件uri地址为空")
            } catch (e: Exception) {
                AppLog.w("ZT5-FilePicker", "Error getting file path:$e")
            }
        }
    }

    private fun realOpenCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                // Only the first non-null photo is used; if there is none, compressImage receives
                // null and shows its error toast.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    var gson = Gson()
                    val resultList = result.asSequence()
                        .filterNotNull()
                        .map { UploadFileBean(2, oriFileName = it.fileName, oriPath = it.realPath) }
                    compressImage(resultList.firstOrNull())
                }
            })
    }

    /**
     * 跳转Photo相册
     */
    fun realOpenGallery() {
        Matisse.from(this) //跳转类型
            .choose(MimeType.ofImage(), false) //选择类型
            .countable(false) //选中后显示数字;false:选中后显示对号
            .capture(true) //选择照片时，是否显示拍照
            .captureStrategy( //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                CaptureStrategy(true, "com.valmevio.notes.fileprovider", "test"))
            .maxSelectable(1) //可选的最大数
            .countable(false) //选中后显示数字;false:选中后显示对号
            .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024)) //过滤选项
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size)) //图片显示表格的大小
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //图像选择和预览活动所需的方向
            .thumbnailScale(0.85f) //缩放比例
            .imageEngine(GlideEngine()) //imageEngine
            .setOnSelectedListener { _, pathList -> AppLog.e("ZT5-onSelected", "onSelected: pathList=$pathList") }
            .showSingleMediaType(true)
            .originalEnable(true) //有一个原图选项
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked -> AppLog.e("ZT5-isChecked", "onCheck: isChecked=$isChecked") }
            .forResult(REQUEST_CODE_CHOOSE) //请求码
    }
    /**
     * GalleryPermissionHelper asks for the permissions first; the success callback opens Matisse,
     * and a denial only shows a toast.
     */
    private fun openGallery() {
        GalleryPermissionHelper.requestGalleryPermissions(
            requireActivity(),
            {
                realOpenGallery()
            },
            {
                currentActivity.showToast(getString(R.string.storage_camera_permission_denied))
            }
        )
    }

    private fun showChatToolsSelectDialog() {
        // The dialog is told whether attachments exist. After a choice the bar refreshes, and
        // choosing search or research clears every attachment, in line with updateSelectToolsView
        // disabling uploads for those tools.
        var dialog = ChatToolsSelectDialog(this::uploadFileAdapter.isInitialized && uploadFileAdapter.itemCount > 0)
        dialog.show(currentActivity.supportFragmentManager, "ChatToolsSelectDialog")
        dialog.dialogListener = {
            updateSelectToolsView()
            val toolsType = MMKVUtil.get(PrefKeys.chatToolsSelectTypeKey, "")
            if ((toolsType == "search" || toolsType == "research") && this::uploadFileAdapter.isInitialized) {
                uploadFileAdapter.clear()
            }
        }
    }

    /**
     * 显示输入法
     */
    private fun showKeybordView() {
        binding.etInput.visible()
        binding.etInput.requestFocus()
        KeyboardUtils.showKeyboard(requireActivity(), binding.etInput)
        binding.tvInput.gone()
    }

    /**
     * Confirming calls addUploadFile again with isReplace true; cancelling drops the new bean and
     * leaves the list unchanged.
     */
    private fun showReplaceDialog(bean: UploadFileBean) {
        val mListHightLight = ArrayList<HighColorBean>()
        val dialog = CommonDialog(
            requireActivity(),
            getString(R.string.common_cancel),
            getString(R.string.common_confirm),
            getString(R.string.confirm_replace),
            getString(R.string.upload_replace_confirm),
            mListHightLight
        )
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                    addUploadFile(bean, true)
                }
            }
        })
        dialog.show()
    }

    /**
     * isHavaFile is true when no file is attached or the adapter is not built yet. For example,
     * the tool "think" with one PDF attached gives false, so tvUpload is deselected and tapping it
     * shows compose_file_unsupport.
     */
    private fun updateSelectToolsView() {
        var isHavaFile = true
        if (this::uploadFileAdapter.isInitialized) {
            isHavaFile = !uploadFileAdapter.isHaveFile()
        }
        when (MMKVUtil.get(PrefKeys.chatToolsSelectTypeKey, "")) {
            "think" -> {
                binding.llToolsSelect.visible()
                binding.ivToolsSelectIcon.setImageResource(R.drawable.icon_think_blue_18)
                binding.tvToolsSelect.text = getString(R.string.think)
                binding.tvUpload.isSelected = isHavaFile
            }
            "search" -> {
                binding.llToolsSelect.visible()
                binding.ivToolsSelectIcon.setImageResource(R.drawable.icon_search_blue_18)
                binding.tvToolsSelect.text = getString(R.string.search)
                binding.tvUpload.isSelected = false
            }
            "research" -> {
                binding.llToolsSelect.visible()
                binding.ivToolsSelectIcon.setImageResource(R.drawable.icon_research_blue_18)
                binding.tvToolsSelect.text = getString(R.string.research)
                binding.tvUpload.isSelected = false
            }
            else -> {
                binding.llToolsSelect.gone()
                binding.tvUpload.isSelected = isHavaFile
            }
        }
    }

    fun bindToContentView(contentView: View) {
        this.contentView = contentView
    }

    /**
     * Does nothing until the binding exists; otherwise it collapses the bar, drops the
     * attachments, empties the text and refreshes the tool chip.
     */
    fun clear() {
        if (this::binding.isInitialized) {
            collapseView(binding.clEditBar)
            clearFileAndShowView()
            clearInput()
            updateSelectToolsView()
        }
    }

    /**
     * Each part has its own guard, so this can run before initView or onCreateView without
     * touching an uninitialized lateinit.
     */
    fun clearFileAndShowView() {
        if (this::uploadFileAdapter.isInitialized) {
            uploadFileAdapter.clear()
        }
        if (this::binding.isInitialized) {
            binding.tvUpload.visible()
        }
    }

    /**
     * Needs the binding. setText also fires afterTextChanged, which refreshes the buttons and
     * collapses the edit bar.
     */
    fun clearInput() {
        binding.etInput.setText("")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // maxSelectable(1) allows at most one path, and only the first becomes a type-2 bean for
        // compressImage.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val localMedia = Matisse.obtainResult(data)
            if (localMedia?.get(0) != null) {
                AppLog.i("ZT5", "Matisse:" + Matisse.obtainResult(data))
                val pathList = Matisse.obtainPathResult(data)
                if (!pathList.isNullOrEmpty()) {
                    val list = pathList?.asSequence()?.filterNotNull()?.map { UploadFileBean(2, oriPath = it) }
                    compressImage(list?.firstOrNull())
                    val pathResult: String = Matisse.obtainPathResult(data)[0]
                    AppLog.e("ZT5-OnActivityResult ", pathResult)
                }
                AppLog.e(
                    "ZT5-OnActivityResult ",
                    Matisse.obtainOriginalState(data).toString()
                )
            }
        }
    }

    /**
     * 收起view高度动画效果
     */
    @SuppressLint("NewApi")
    fun collapseView(view: View) {
        // Views that are not visible are skipped, so calling this on a bar that is already
        // collapsed does nothing.
        if (view.visibility != View.VISIBLE) return

        // 获取初始高度
        val initialHeight = DensityUtils.dp2px(requireContext(), 44f)
        val finalHeight = 0

        // Animates from a fixed 44dp, not from the view's current height; at density 3 that is 132
        // px down to 0 over 300 ms, after which the listener hides the view.
        val animator = ValueAnimator.ofInt(initialHeight, finalHeight)
        animator.duration = 300L  // 动画持续时间（毫秒）
        animator.addUpdateListener { animation ->
            val animatedHeight = animation.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = animatedHeight
            view.layoutParams = layoutParams
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                // 恢复高度为初始值，防止重复执行时使用已修改的高度
                val layoutParams = view.layoutParams
                layoutParams.height = initialHeight
                view.layoutParams = layoutParams
            }
        })
        animator.start()
    }

    /**
     * Loads text for editing with the caret at its end. In voice mode (keyboard icon stored in the
     * tag), a simulated tap on ivVoice switches to typing; otherwise the keyboard is shown
     * directly.
     */
    fun editInput(text: String) {
        binding.etInput.visible()
        binding.etInput.requestFocus()
        KeyboardUtils.showKeyboard(requireContext(), binding.etInput)
        binding.etInput.setText(text)
        binding.etInput.setSelection(text.length)
        binding.clEditBar.visible()

        if (binding.ivVoice.tag != null && binding.ivVoice.tag == R.drawable.icon_chat_keyboard32) {
            binding.ivVoice.callOnClick()
        } else {
            showKeybordView()
        }
    }

    /**
     * Before the adapter exists, returns no keys; likewise isAllPraseComplete reports complete, so
     * callers never reach the uninitialized lateinit.
     */
    fun getFileKeyList(): List<String> {
        return if (this::uploadFileAdapter.isInitialized) uploadFileAdapter.getFilekeyList() else emptyList()
    }

    fun isAllPraseComplete(): Boolean {
        return if (this::uploadFileAdapter.isInitialized) uploadFileAdapter.isAllPraseComplete() else true
    }
    // 是否正在转文字或这语音
    fun isConvertOrRecord(): Boolean {
        return false
    }

    /**
     * 注册EventBus
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when a subscriber registers twice, so the check lets onCreate run again
        // without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters: initListener assigns listeners on both adapters and on audioRecorder, so
        // initView and the recorder must come first or the lateinit access throws.
        binding = FragmentEmotionMainIos2NewBinding.inflate(layoutInflater)
        isBindToBarEditText = arguments?.getBoolean(BIND_TO_EDITTEXT) ?: true
        audioRecorder = AudioRecorder(requireContext())
        initView()
        initSpeechView()
        initListener()

        return binding.root
    }

    /**
     * 注销EventBus
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Stops and discards any recording still running when the fragment is destroyed.
        audioRecorder?.stopRecording()
        audioRecorder?.clearRecording()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilePraseEvent(event: FilePraseEvent) {
        AppLog.i(TAG, "onFilePraseEvent:$event")
        // The item is matched by file path; the event supplies the parse status and the fileKey.
        uploadFileAdapter.updateItem(event.filepath, event.status, fileKey = event.fileKey)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHintDataEvent(event: HintViewDataEvent) {
        if (this::chatHintAdapter.isInitialized) {
            chatHintAdapter.setData(event.list)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHintVisiableEvent(event: HintViewVisiableEvent) {
        // The hint row is shown only when the event asks for it and the adapter holds hints; every
        // other case hides it.
        if (event.isShow) {
            if (this::chatHintAdapter.isInitialized) {
                if (chatHintAdapter.itemCount > 0) {
                    binding.rvHint.visible()
                    return
                }
            }
        }
        binding.rvHint.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadCompleteEvent(event: UploadCompleteEvent) {
        if (this::uploadFileAdapter.isInitialized) {
            // Status 3 with progress 0 marks the upload done and stores the returned fileKey on
            // the item; the fileKey-to-path pair is also saved in MMKV.
            uploadFileAdapter.updateItem(event.filepath, 3, 0, event.bean?.fileKey)
        }
        event.bean?.fileKey?.let { MMKVUtil.put(it, event.filepath) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailEvent(event: UploadFailEvent) {
        if (this::uploadFileAdapter.isInitialized) {
            // -1 is the failed status that onItemRetry checks for before it re-sends the upload.
            uploadFileAdapter.updateItem(event.filepath, -1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFileProgressEvent(event: UploadFileProgressEvent) {
        AppLog.i(TAG, "onUploadFileProgressEvent:$event")
        // While an upload runs, the item is set to status 1 with the reported progress.
        uploadFileAdapter.updateItem(event.filepath, 1, event.progress)
    }

    fun realTalk() {
        // When closeReadView returns true, recording starts 50 ms later instead of at once.
        val waitTime = if (currentActivity.closeReadView()) 50L else 0L
        AppLog.i(TAG, "realTalk")
        binding.root.postDelayed({
            audioRecorder?.startRecording()
        }, waitTime)
    }

    /**
     * 调用接口发送消息
     */
    fun sendMsg(fileKeyList: List<String>, text: String) {
        // Hands the text and file keys to the activity, then collapses the edit bar; the text
        // field and attachments are not cleared here.
        currentActivity.realSendMsg(fileKeyList, text)
        collapseView(binding.clEditBar)
    }

    fun showAudioText(tx: String) {
    }

    fun showAudioTextFail() {
    }

    /**
     * 显示键盘输入框并获取焦点
     */
    fun showInputKeyboard() {
        binding.clBottombar.visible()
        // Clicking tvInput runs its listener, which swaps in the edit field and opens the
        // keyboard.
        binding.tvInput.performClick()
    }

    fun showInputView() {
        binding.tvInput.text = getString(R.string.send_message)
        binding.tvInput.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        binding.vSpeak.gone()
        binding.waveView.gone()
        binding.etInput.visible()
        binding.tvInput.gone()
    }

    /**
     * In voice mode, tvInput becomes a centered label over the record button and the edit field is
     * hidden; waveView stays hidden until recording starts.
     */
    fun showSpeakView() {
        binding.tvInput.text = getString(R.string.compose_record_speeking)
        binding.tvInput.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        binding.vSpeak.visible()
        binding.waveView.gone()
        binding.tvInput.visible()
        binding.etInput.gone()
    }

    private var uploadPopup: UploadPopupWindow? = null
    fun showUploadPopup() {
        // A tap while the popup is showing closes it; otherwise it opens only if more than 200 ms
        // have passed since UploadPopupWindow.closeTime, so a tap 150 ms after a close does
        // nothing. Menu types 21, 22 and 23 open the gallery, the camera and the PDF picker.
        if (uploadPopup != null && uploadPopup?.isShowing == true) {
            uploadPopup?.dismiss()
            uploadPopup = null
        } else if (System.currentTimeMillis() - UploadPopupWindow.closeTime > 200) {
            uploadPopup = UploadPopupWindow(requireContext(), binding.tvUpload, MenuRegistry.uploadMenuList) { type ->
                when (type) {
                    "21" -> openGallery()
                    "22" -> openCamera()
                    "23" -> openFilePicker()
                }
            }
            uploadPopup?.showAboveAnchor()
        }
    }

    fun startTalkLoadding() {
        binding.rivTalkLoadding.visible()
        binding.rivTalkLoadding.startRotating()
    }

    fun stopAnswer(): Boolean {
        // Returns true whenever a request was running, so clickTalk stops rather than sends.
        // Research passes chatType 1 and every other tool passes null, and clearing isRequesting
        // repaints the send icon through its setter.
        if (isRequesting) {
            if (activity is ChatWebActivity) {
                val chatType = when (MMKVUtil.get(PrefKeys.chatToolsSelectTypeKey, "")) {
                    "research" -> {
                        1
                    }
                    else -> null
                }
                JsCaller.stopAnswer((activity as ChatWebActivity).webView, chatType)
                isRequesting = false
            }
            return true
        }
        return false
    }

    fun stopTalkLoadding() {
        binding.rivTalkLoadding.stopRotating()
        binding.rivTalkLoadding.gone()
    }

    fun updateInput(text: String) {
        // Appends to the current text instead of replacing it, then moves the caret to the end.
        binding.etInput.setText(
            StringBuilder().append(binding.etInput.text).append(text).toString()
        )
        binding.etInput.setSelection(binding.etInput.text.length)
    }

    /**
     * 根据输入内容和请求状态更新展开按钮及发送按钮
     */
    fun updateOperateView(text: String) {
        // isVoice is true only when the text is empty.
        isVoice = text.length == 0
        // The expand button appears at three or more laid-out lines; before the first layout pass
        // the layout is null, counts as 0, and the button stays hidden.
        if (binding.etInput.layout?.lineCount ?: 0 >= 3) {
            binding.ivExpand.visible()
        } else {
            binding.ivExpand.gone()
        }

        if (isRequesting) {
            binding.ivTalk.setImageResource(R.drawable.icon_chat_stop_reply)
        } else {
            binding.ivTalk.setImageResource(R.drawable.icon_chat_send)
        }
    }
}
