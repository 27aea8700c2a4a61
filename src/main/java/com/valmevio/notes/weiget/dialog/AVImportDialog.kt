/*
 * Lets the user pick an audio or video file in a bottom sheet, turns a video into an MP3 in the
 * app cache, encrypts and uploads the audio, and on confirm opens the category picker with a draft
 * built from the returned file key. The selected file, its display name, the server key, the
 * current status and the progress are shared state that every path reads, and every screen change
 * goes through setStatus and updateView. A video is converted first; its success callback feeds
 * the new MP3 back into setFile, which starts the upload. All async work runs in a Main-dispatcher
 * scope whose children are cancelled when the view is destroyed.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.event.FileCopyEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.HomeMoreOperateBean
import com.valmevio.notes.ui.RecordCategorySelectV2Fragment
import app.binding.DialogAvImportBinding
import app.util.NotesMapper
import app.util.gone
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.AppLog
import app.webbridge.AudioUtil
import app.webbridge.DateUtils
import app.webbridge.FileUtil
import app.webbridge.UuidGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Takes either a local file to process or a key from an earlier upload; onViewCreated applies the
 * file first and the key after it.
 */
class AVImportDialog(private var selectFile: File? = null, private var fk: String? = null, private var fileName: String? = null) :
    BottomSheetDialogFragment() {


    val TAG = "ZT5-AVImportDialog"
    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive later change no
     * views.
     */
    var binding: DialogAvImportBinding? = null
    var listener: ((HomeMoreOperateBean) -> Unit)? = null
    /**
     * Start time of the latest convert or upload, used to delay a fast failure by DELAY_TIME.
     */
    var retryTime = 0L
    val DELAY_TIME = 1000L
    /**
     * Non-null and non-empty only after a successful upload or setFKey; setFile clears it, and
     * confirm needs it.
     */
    var fileKey: String? = null
    /**
     * Only its children are cancelled on view destroy, so the scope can still launch work if the
     * view is created again.
     */
    private val job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    private var avSelectDialog :AVSelectDialog ?= null

    companion object {
        const val STATUS_CONVERTING = 1
        const val STATUS_UPLOADING = 2
        const val STATUS_UPLOAD_COMPLETE = 3
        const val STATUS_CONVERT_FAIL = 4
        const val STATUS_UPLOAD_FAIL = 5
    }

    /**
     * Chooses which views updateStatusView shows and which progress callbacks get through.
     */
    private var currentStatus = STATUS_CONVERTING
    /**
     * Holds percent 0–100 for the current phase; setStatus resets it.
     */
    private var uploadProgress = 0


    private fun initListener() {
        //取消
        binding?.tvCancel?.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        //删除文件
        binding?.ivDelete?.setOnSingleClickListener {
            // Clearing the file also clears fileKey, which brings back the add-file panel, and the
            // running convert and upload tasks are then cancelled.
            setFile(null, null)
            AudioUtil.cancelAll()
            AudioUtil.cancelAllUploads(coroutineScope)
            binding?.tvConfirm?.isEnabled = false
        }
        //添加文件
        binding?.clAddFile?.setOnSingleClickListener {
            avSelectDialog = AVSelectDialog(from = 2)
            avSelectDialog?.show(requireActivity().supportFragmentManager, "AVSelectDialog")
        }
        //重新上传
        binding?.ivRetry?.setOnSingleClickListener {
            if(selectFile == null){
                Toast.makeText(requireContext(), "选择文件不存在,请重新上传", Toast.LENGTH_SHORT).show()
                // Runs the same steps as the delete button, so the sheet goes back to the add-file
                // state.
                binding?.ivDelete?.callOnClick()
                return@setOnSingleClickListener
            }
            // Retry repeats only the step that failed; in any other status the tap does nothing.
            when (currentStatus) {
                STATUS_UPLOAD_FAIL -> {
                    startUpload(selectFile!!)
                }

                STATUS_CONVERT_FAIL -> {
                    startConvert(selectFile!!)
                }
            }
        }
        //完成
        binding?.tvConfirm?.setOnSingleClickListener {
            jumpFileAnalysisPage()
        }
    }

    //跳转文件分析页
    private fun jumpFileAnalysisPage() {
        val key = this.fileKey
        // The key is set by a finished upload or by setFKey, so confirm is rejected until one of
        // these has happened.
        if (key?.isNotEmpty() == true) {
            //跳转
            val entity = NotesDraftsBean(
                noteType = 1,
                oriFilePath = selectFile?.absolutePath,
                createTime = DateUtils.getNowTimeInterval().toLong(),
                fileKey = fileKey,
                uuid = UuidGenerator.randomUpperCaseUUID(),
                remark =  ""
            )
            AppLog.w(TAG , "jumpFileAnalysisPage:" + entity)
            val historyBean = NotesMapper.toDto(entity)
            // The draft is mapped to a DTO and then copied into the bean the category picker
            // takes.
            val dto = FileAnalysisBean().copyFrom(historyBean, null)
            AppLog.w(TAG , "jumpFileAnalysisPage-fileBean:" + dto)
            RecordCategorySelectV2Fragment.newInstance(dto, false)
                .show(
                    requireActivity().supportFragmentManager,
                    "RecordCategorySelectFragment"
                )
            // The sheet closes only after the picker has been shown.
            dismissAllowingStateLoss()
        } else {
            Toast.makeText(requireContext(), "上传失败,请重试", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With dragging turned off in onViewCreated, neither a touch outside nor a swipe closes
        // the sheet.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAvImportBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileCopyEvent(event: FileCopyEvent) {
        AppLog.w(TAG , "onFileCopyEvent:" + event.from + "," + event.type + "," + event.filePath  + "," + File(event.filePath).exists())
        // Type 11 closes the picker right away. Type 22 closes it only when the path is non-empty
        // and names an existing file.
        if(event.type == 11){
            avSelectDialog?.dismiss()
            AppLog.w(TAG , "onFileCopyEvent-showLoading")
        }else if(event.type == 22){
            if(event.filePath.isNotEmpty() && File(event.filePath).exists()){
                avSelectDialog?.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a recreated view does not register
        // twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        job.cancelChildren()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        var behavior: BottomSheetBehavior<View>? = null
        if (dialog != null) {
            val bottomSheet = dialog
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet)
            }
        }
        // Must happen before the picker can post copy events back here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        behavior?.isDraggable = false
        initListener()
        // A null file only shows the add-file panel. Any key passed in is applied after the file
        // and sets the status to complete.
        setFile(selectFile, fileName)

        fk?.let { key ->
            setFKey(key,fileName)
        }
    }

    fun setFKey(fKey: String, faName: String?) {
        // With no local file, the retry button falls into its no-file branch.
        this.selectFile = null
        this.fileKey = fKey
        this.fileName = faName
        updateView()
        setStatus(STATUS_UPLOAD_COMPLETE)
    }

    fun setFile(file: File?, fName: String?) {
        this.selectFile = file
        this.fileKey = null
        this.fileName = fName
        updateView()
        //开始处理
        if (this.selectFile == null) {
            return
        }
        if (FileUtil.isVideoFile(selectFile!!)) {
            startConvert(selectFile!!)
        } else if (FileUtil.isAudioFile(selectFile!!)) {
            startUpload(selectFile!!)
        }
    }

    fun isShow(): Boolean =
        dialog?.isShowing == true && isAdded


    private fun updateView() {
        // The file panel shows if either a local file or a non-empty key exists.
        if (selectFile == null && (this.fileKey== null || this.fileKey?.isEmpty() == true)) {
            binding?.clFile?.gone()
            binding?.clAddFile?.visible()
            return
        }
        binding?.clFile?.visible()
        binding?.clAddFile?.gone()
        binding?.tvFilename?.text = getFileName()
        binding?.tvFileType?.text = fileExtension
    }

    private fun startUpload(selectFile: File) {
        retryTime = System.currentTimeMillis()
        //重置进度
        this.uploadProgress = 0
        setStatus(STATUS_UPLOADING)
        //开始上传文件
        AudioUtil.encryptAndUpload(
            lifecycleScope = coroutineScope,
            oriFilePath = selectFile.absolutePath,
            onUploadProgress = { progress ->
                setUploadProgress(progress)
                AppLog.i(TAG, "上传进度: $progress%")
            },
            onResult = { success, message, u ->
                if (success) {
                    this.fileKey = u
                    // Deletes the local file once it has been uploaded; the key alone now stands
                    // for it.
                    selectFile?.delete()
                    AppLog.i(TAG, "加密上传成功，文件key: $u")
                    setStatus(STATUS_UPLOAD_COMPLETE)
                } else {
                    // Makes a failure appear at least a second after the start. Example: a failure
                    // after 300 ms is shown at 1300 ms, and one after 1500 ms is shown at once. If
                    // the view is gone, nothing is posted.
                    val delayTime = if ((System.currentTimeMillis() - retryTime) < DELAY_TIME) DELAY_TIME else 0L

                    binding?.root?.postDelayed({
                        AppLog.e(TAG, "加密上传失败: " +   message)
                        setStatus(STATUS_UPLOAD_FAIL)
                    },delayTime)
                }
            }
        )
    }

    private fun startConvert(file: File) {
        retryTime = System.currentTimeMillis()
        //重置进度
        this.uploadProgress = 0
        setStatus(STATUS_CONVERTING)
        //开始转换音频文件
        val cacheDir = FileUtil.getAppCacheDir(requireContext())
        val cacheFile = File(cacheDir)
        // Each conversion gets a new name from the current milliseconds, and any file already at
        // that path is removed first.
        val fileName = (System.currentTimeMillis().toString() + ".mp3")
        val targetPath = File(cacheFile, fileName)
        AppLog.w(TAG, "startConvert:" + targetPath.absolutePath)
        if (targetPath.exists()) {
            targetPath.delete()
        }
        AudioUtil.extractAudioToMp3WithProgress(
            taskId = System.currentTimeMillis().toString(),
            lifecycleScope = coroutineScope,
            videoPath = file.absolutePath,
            outputAudioPath = targetPath.absolutePath,
            onProgress = { progress ->
                AppLog.w(TAG, "onProgress:" + progress)
                val progress = (progress * 100).toInt()
                setConvertProgress(progress)
            },
            onSuccess = { audioPath ->
                AppLog.i(TAG, "音频文件已生成: " + audioPath + "," + File(audioPath).exists())
                selectFile?.delete()//删除文件
                setFile(File(audioPath), this.fileNameWithoutExtension + ".mp3")
            },
            onError = { msg ->
                AppLog.e(TAG, msg)
                val delayTime = if ((System.currentTimeMillis() - retryTime) < DELAY_TIME) DELAY_TIME else 0L
                binding?.root?.postDelayed({
                    setStatus(STATUS_CONVERT_FAIL)
                },delayTime)

            }
        )
    }

    /**
     * Ignored unless converting, so late callbacks cannot overwrite a failure or an upload state.
     */
    fun setConvertProgress(progress: Int) {
        if (currentStatus == STATUS_CONVERTING) {
            this.uploadProgress = progress
            binding?.tvStatus?.text = "转换中..."
        }
    }

    fun setUploadProgress(progress: Int) {
        // Only accepted while uploading; the percentage is shown straight in the status text.
        if (currentStatus == STATUS_UPLOADING) {
            this.uploadProgress = progress
            binding?.tvStatus?.text = "上传中...${progress}%"
        }
    }

    /**
     * Every status change resets progress unless a value is passed in.
     */
    fun setStatus(status: Int, progress: Int = 0) {
        this.currentStatus = status
        this.uploadProgress = progress
        updateStatusView()
    }

    private fun updateStatusView() {
        // Refreshes the file panel first, so each status repaint also reflects the current file or
        // key.
        updateView()
        when (currentStatus) {
            STATUS_CONVERTING -> {
                binding?.let { binding ->
                    binding.ivRetry.gone()
                    binding.vIcon.visible()
                    binding.ivLoadding.setImageResource(com.valmevio.notes.R.drawable.icon_upload_loadding_black)
                    binding.ivLoadding.startRotating()
                    binding.ivLoadding.visible()
                    // Shows the raw name without falling back to the file's name, and an empty
                    // name shows as blank.
                    binding.tvFilename.text = fileName ?: ""
                    binding.tvStatus.text = "转换中..."+uploadProgress+"%"
                    binding.tvConfirm.isEnabled = false
                }
            }
            STATUS_UPLOADING -> {
                binding?.let { binding ->
                    binding.ivRetry.gone()
                    binding.vIcon.visible()
                    binding.ivLoadding.setImageResource(com.valmevio.notes.R.drawable.icon_upload_loadding_black)
                    binding.ivLoadding.startRotating()
                    binding.ivLoadding.visible()
                    binding.tvStatus.text = "上传中..."+uploadProgress+"%"
                    binding.tvConfirm.isEnabled = false
                }
            }

            STATUS_UPLOAD_COMPLETE -> {
                binding?.let { binding ->
                    binding.ivRetry.gone()
                    binding.vIcon.visible()
                    binding.ivLoadding.stopRotating()
                    binding.ivLoadding.gone()
                    binding.tvStatus.text = "上传完成"
                    // This is the only status that enables confirm.
                    binding.tvConfirm.isEnabled = true
                }
            }

            // Both failures show the retry button and hide the icon, and the status text tells
            // them apart.
            STATUS_CONVERT_FAIL, STATUS_UPLOAD_FAIL -> {
                binding?.let { binding ->
                    binding.ivRetry.visible()
                    binding.vIcon.invisible()
                    binding.ivLoadding.stopRotating()
                    binding.ivLoadding.gone()
                    if (currentStatus == STATUS_UPLOAD_FAIL) {
                        binding.tvStatus.text = "上传失败"
                    } else {
                        binding.tvStatus.text = "转换失败"
                    }

                    binding.tvConfirm.isEnabled = false
                }
            }


        }
    }

    //文件扩展名
    val fileExtension: String
        get() {
            val fileName = getFileName()
            return if (fileName.contains(".")) {
                // Takes the text after the last dot, trimmed and in lower case: "Song.Mp3 " gives
                // "mp3", and a name with no dot gives "".
                fileName.substringAfterLast('.', "").trim().lowercase()
            } else ""
        }

    //文件名
    fun getFileName(): String {
        // Uses the given name if it is non-empty, then the local file's name, and "" if neither
        // exists.
        return fileName?.takeIf { it.isNotEmpty() } ?: selectFile?.name ?: ""
    }

    //文件名不含扩展名
    val fileNameWithoutExtension: String
        get() {
            val fileName = getFileName()
            return if (fileName.contains(".")) {
                // Drops only the last extension: "a.b.mp4" gives "a.b".
                fileName.substringBeforeLast('.').trim()
            } else {
                fileName
            }
        }
}
