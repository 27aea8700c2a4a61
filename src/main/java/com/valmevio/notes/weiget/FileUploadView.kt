/*
 * Shows one attached file as a row: its name, its upper-cased extension, a type icon, and an
 * upload status with retry and delete buttons. The caller assigns the file with setUploadFileBean,
 * which redraws the file info. setStatus stores status and progress and switches the views into
 * the uploading, complete or failed look. Delete and retry clicks hand the current bean to
 * caller-registered listeners. The encrypt-path and key updaters swap in a copied bean without
 * redrawing, and isUploadComplete needs status 3 plus a non-empty key.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FileUploadBinding
import app.util.gone
import app.util.invisible
import app.util.visible
import app.webbridge.FileUtil
import com.valmevio.notes.R
import com.valmevio.notes.bean.UploadFileBean

class FileUploadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "ZT5-FileUploadView"

    private var binding: FileUploadBinding =
        FileUploadBinding.inflate(LayoutInflater.from(context), this, true)

    // 当前上传状态（-1: 失败, 1: 上传中, 3: 完成）
    private var currentStatus: Int = 1
        /**
         * Only setStatus and reset change this value inside the class.
         */
        private set

    // 当前上传进度
    private var uploadProgress: Int = 0

    // 关联的文件信息
    private var uploadFileBean: UploadFileBean? = null

    // 删除按钮点击事件监听
    private var onDeleteClickListener: ((UploadFileBean?) -> Unit)? = null
    fun setOnDeleteClickListener(listener: (UploadFileBean?) -> Unit) { onDeleteClickListener = listener }

    // 重新上传按钮点击事件监听
    private var onRetryClickListener: ((UploadFileBean?) -> Unit)? = null
    fun setOnRetryClickListener(listener: (UploadFileBean?) -> Unit) { onRetryClickListener = listener }

    init {
        // 初始化监听器
        initListeners()
    }

    // 获取关联的文件信息
    fun getUploadFileBean(): UploadFileBean? = uploadFileBean

    // 设置关联的文件信息
    fun setUploadFileBean(uploadFileBean: UploadFileBean?) {
        this.uploadFileBean = uploadFileBean
        // 当文件信息变化时更新显示
        updateFileInfo()
    }

    // 初始化点击监听器
    private fun initListeners() {
        // 删除按钮点击事件
        binding.ivDelete.setOnClickListener {
            // The bean is read at click time, so later replacements or copies are what the
            // listener gets; it may be null, and nothing happens if no listener is set.
            onDeleteClickListener?.invoke(uploadFileBean)
        }

        // 重新上传按钮点击事件
        binding.ivRetry.setOnClickListener {
            onRetryClickListener?.invoke(uploadFileBean)
        }
    }

    // 更新文件信息到UI
    private fun updateFileInfo() {
        Log.d(TAG, "updateFileInfo:${uploadFileBean?.filePath}")
        // With no bean, the else branch blanks both texts and falls back to the word icon.
        uploadFileBean?.let {
            // 更新文件名（使用FileUtil从路径中提取文件名）
            binding.tvFilename.text = FileUtil.getFileNameFromPath(it.filePath ?: "")

            // 更新文件类型（显示文件扩展名，大写）
            val fileExtension = FileUtil.getFileExtensionFromPath(it.filePath ?: "").uppercase()
            binding.tvFileType.text = fileExtension

            // 更新文件类型图标
            val iconResId = when (binding.tvFileType.text.toString().lowercase()) {
                "doc" -> R.drawable.icon_file_type_word
                "docx" -> R.drawable.icon_file_type_word
                "pdf" -> R.drawable.icon_file_type_pdf
                "ppt" -> R.drawable.icon_file_type_ppt
                "pptx" -> R.drawable.icon_file_type_ppt
                "xls" -> R.drawable.icon_file_type_excel
                "xlsx" -> R.drawable.icon_file_type_excel
                else -> R.drawable.icon_file_type_word // 默认图标
            }
            binding.vIcon.setBackgroundResource(iconResId)
        } ?: run {
            // 文件信息为空时清空显示
            binding.tvFilename.text = ""
            binding.tvFileType.text = ""
            binding.vIcon.setBackgroundResource(R.drawable.icon_file_type_word)
        }
    }

    // 更新状态视图
    private fun updateStatusView() {
        // A status outside 3, 1 and -1 changes no view, though setStatus has already stored it.
        when (currentStatus) {
            3 -> showCompleteState()
            1 -> showUploadingState()
            -1 -> showFailState()
        }
    }

    // 设置上传状态
    fun setStatus(status: Int, progress: Int = 0) {
        // For example, setStatus(1, 40) stores both values and leads to the text "上传中...40%" via
        // showUploadingState.
        currentStatus = status
        uploadProgress = progress
        updateStatusView()
    }

    // 获取当前上传状态
    fun getCurrentStatus(): Int = currentStatus

    // 获取当前上传进度
    fun getCurrentProgress(): Int = uploadProgress

    // 设置上传进度
    fun setUploadProgress(progress: Int) {
        // Progress that arrives while not uploading is dropped, so a late callback cannot
        // overwrite the complete or failed text.
        if (currentStatus == 1) {
            uploadProgress = progress
            binding.tvStatus.text = "上传中...${progress}%"
        }
    }

    // 显示上传中状态
    private fun showUploadingState() {
        // 隐藏重新上传图标
        binding.ivRetry.gone()
        // 显示文件图标（非重新上传图标）
        binding.vIcon.visible()
        // 显示上传转菊花图标
        binding.ivLoadding.setImageResource(R.drawable.icon_upload_loadding_black)
        // The complete and failed states call stopRotating before hiding this view, so leaving the
        // uploading state ends the rotation.
        binding.ivLoadding.startRotating()
        binding.ivLoadding.visible()
        // 显示上传进度
        binding.tvStatus.text = "上传中...${uploadProgress}%"
    }

    // 显示完成状态
    private fun showCompleteState() {
        // 隐藏重新上传图标
        binding.ivRetry.gone()
        // 显示文件图标
        binding.vIcon.visible()
        // 隐藏上传转图标
        binding.ivLoadding.stopRotating()
        binding.ivLoadding.gone()
        // 显示上传完成
        binding.tvStatus.text = "上传完成"
    }

    // 显示失败状态
    private fun showFailState() {
        // 显示重新上传图标
        binding.ivRetry.visible()
        // 隐藏文件图标
        binding.vIcon.invisible()
        // 隐藏上传转图标
        binding.ivLoadding.stopRotating()
        binding.ivLoadding.gone()
        // 显示上传失败
        binding.tvStatus.text = "上传失败"
    }

    // 重置视图状态
    fun reset() {
        // Listeners are kept. The status becomes 1 again, but unlike showUploadingState the
        // spinner stays hidden and the status text is empty until setStatus is called.
        currentStatus = 1
        uploadProgress = 0
        uploadFileBean = null
        binding.tvFilename.text = ""
        binding.tvFileType.text = ""
        binding.tvStatus.text = ""
        binding.ivRetry.gone()
        binding.vIcon.visible()
        binding.vIcon.setBackgroundResource(R.drawable.icon_file_type_word)
        binding.ivLoadding.stopRotating()
        binding.ivLoadding.gone()
    }

    /**
     * 检查该文件是否上传完成
     *
     * @return true: 上传完成 false: 未完成
     */
    fun isUploadComplete(): Boolean {
        // Status 3 with a null or empty fileKey still returns false, so updateFileKey must have
        // run on a non-null bean.
        return currentStatus == 3 && (uploadFileBean?.fileKey?.isNotEmpty() == true)
    }

    /**
     * 更新加密文件路径
     */
    fun updateEncryptFilePath(encryptFilePath: String) {
        // With no bean set, the result stays null and the path is lost; the displayed file info is
        // not refreshed.
        uploadFileBean = uploadFileBean?.copy(encryptPath = encryptFilePath)
    }

    /**
     * 更新文件秘钥
     */
    fun updateFileKey(fileKey: String) {
        // Same null rule as the encrypt path: without a bean the key is discarded, and
        // isUploadComplete stays false.
        uploadFileBean = uploadFileBean?.copy(fileKey = fileKey)
    }
}
