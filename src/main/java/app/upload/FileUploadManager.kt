/*
 * Keeps one process-wide list of UploadFileBean entries and uploads each entry's encrypted file in
 * its own coroutine on an IO scope. The scope uses a SupervisorJob, so one failed upload does not
 * cancel the others. Outcomes go out on two shared flows, and each bean is updated in place:
 * success sets status 3 and fileKey, failure sets status -1. The query and clear methods filter
 * the same list by status, encryptPath or fileKey. Adding or retrying calls ensureScope before
 * startUpload, and release cancels the scope and empties the list.
 */
package app.upload

import app.repository.VoiceChatRepository
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.webbridge.AppLog
import app.webbridge.FileUtil
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object FileUploadManager {
    private const val TAG = "FileUploadManager"

    // 上传任务队列
    private val uploadQueue = CopyOnWriteArrayList<UploadFileBean>()

    //文件上传
    private val uploader = VoiceChatRepository()

    /**
     * 协程作用域，用于管理生命周期
     */
    private var scope: CoroutineScope? = null

    /**
     * Creates the scope only when none exists. startUpload uses scope?.launch, so without this
     * call a launch silently does nothing, for example after release.
     */
    fun ensureScope() {
        if (scope == null) scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    /**
     * 上传结果流
     */
    data class UploadResult(val isSuccess: Boolean, val bean: UploadFileBean, val errorMsg: String? = null)

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * values emitted while nobody collects are dropped.
     */
    private val _uploadFlow = MutableSharedFlow<UploadResult>()
    val uploadFlow: SharedFlow<UploadResult> = _uploadFlow

    // 添加进度流
    data class UploadProgress(
        val bean: UploadFileBean,
        val progress: Int,
        val totalBytes: Long,
        val uploadedBytes: Long
    )

    private val _progressFlow = MutableSharedFlow<UploadProgress>()
    val progressFlow: SharedFlow<UploadProgress> = _progressFlow

    /**
     * 添加上传文件并开始上传,实例：
     * val fileBean = UploadFileBean(filePath = path, encryptPath = encryptedPath)
     * FileUploadManager.addUploadFile(fileBean)
     */
    fun addUploadFile(file: UploadFileBean) {
        ensureScope()
        // Duplicates are detected by UploadFileBean equality, so an entry already present is
        // neither added again nor restarted.
        if (!uploadQueue.contains(file)) {
            uploadQueue.add(file)
            startUpload(file)
        }
    }

    /**
     * 批量添加文件并开始上传
     */
    fun addUploadFiles(files: List<UploadFileBean>) {
        ensureScope()
        // Unlike addUploadFile, this adds and starts every given file without a presence check.
        uploadQueue.addAll(files)
        // 为每个文件启动上传
        files.forEach { startUpload(it) }
    }

    /**
     * 开始上传文件
     */
    private fun startUpload(bean: UploadFileBean) {
        scope?.launch {
            // A null or missing encrypted file fails at once with status -1, and no request is
            // sent.
            if (bean.encryptPath == null || !File(bean.encryptPath!!).exists()) {
                handleUploadFailure(bean, "文件不存在")
                return@launch
            }

            try {
                // 重置进度
                bean.progress = 0

                val result = uploader.uploadFile(
                    bean.encryptPath!!,
                    aiGenerated = true, //文件内容传输加密
                    cloudGenerated = true, //文件本身加密
                    onProgress = { progress ->
                        scope?.launch {
                            // Each progress report is handled in a new coroutine, so the
                            // uploader's callback never waits on a suspending emit.
                            handleUploadProgress(bean, progress)
                        }
                    }
                )

                app.webbridge.AppLog.info(TAG, "文件上传结果: ${Gson().toJson(result)}")

                // Success needs both a successful result and a non-empty fileKey in data cast to
                // UploadFileResultBean. Anything else fails with the server's msg or a fallback
                // text.
                if (result?.isSuccess() == true && (result.data as? UploadFileResultBean)?.fileKey.isNullOrEmpty().not()) {
                    val fileKey = (result.data as? UploadFileResultBean)?.fileKey!!
                    handleUploadSuccess(bean, fileKey)
                } else {
                    handleUploadFailure(bean, result?.msg ?: "上传失败,请稍后重试")
                }
            } catch (e: Exception) {
                // A thrown exception is reported through the same failure path, using its message
                // or a fallback.
                handleUploadFailure(bean, e.message ?: "上传发生异常")
            }
        }
    }

    /**
     * 处理上传进度
     */
    private suspend fun handleUploadProgress(bean: UploadFileBean, progress: Int) {
        bean.progress = progress
        // 计算已上传字节数
        val totalBytes = File(bean.encryptPath!!).length()
        // The byte count is derived from the percentage with integer division. For example, a
        // 1999-byte file at 33% gives 1999*33/100 = 659.
        val uploadedBytes = (File(bean.encryptPath!!).length() * progress) / 100

        // 发送进度通知
        _progressFlow.emit(
            UploadProgress(
                bean = bean,
                progress = progress,
                totalBytes = totalBytes,
                uploadedBytes = uploadedBytes
            )
        )

        AppLog.debug(TAG, "文件 ${bean.filePath} 上传进度: $progress%")
    }

    /**
     * 处理上传成功
     */
    private suspend fun handleUploadSuccess(bean: UploadFileBean, fileKey: String) {
        // Status 3 is the value that getUploadedFileKeys, imageSourceList and
        // restoreUploadListFromLocal check for.
        bean.status = 3
        bean.fileKey = fileKey
        _uploadFlow.emit(UploadResult(true, bean))
    }

    /**
     * 处理上传失败
     */
    private suspend fun handleUploadFailure(bean: UploadFileBean, errorMsg: String) {
        bean.status = -1
        _uploadFlow.emit(UploadResult(false, bean, errorMsg))
    }


    /**
     * 获取所有正在上传的文件
     */
    fun getUploadingFiles(): List<UploadFileBean> {
        return uploadQueue.filter { it.status == 1 }
    }

    /**
     * 获取所有上传失败的文件
     */
    fun getFailedFiles(): List<UploadFileBean> {
        return uploadQueue.filter { it.status == -1 }
    }

    /**
     * 获取文件上传状态
     */
    fun getFileUploadStatus(filePath: String): Int? {
        // This matches on encryptPath, not filePath, and returns null when no entry matches.
        return uploadQueue.find { it.encryptPath == filePath }?.status
    }

    /**
     * 获取上传列表中所有已上传的文件key
     */
    fun getUploadedFileKeys(): List<String> {
        // Returns keys only from status-3 entries with a non-empty fileKey, in list order.
        return uploadQueue.asSequence().filter { it.status == 3 && !it.fileKey.isNullOrEmpty() }
            .map { it.fileKey!! }.filter { it.isNotEmpty() }.toList()
    }

    /**
     * 获取上传列表中所有已上传的图片列表
     */
    val imageSourceList: List<NotesDraftsBean.ImageSourece> get() {
        // fileKey is passed through as stored, while the extension comes from the original
        // filePath rather than the encrypted one.
        return uploadQueue.asSequence().filter { it.status == 3 }
            .map {
                NotesDraftsBean.ImageSourece(
                    fileKey = it.fileKey,
                    fileExtension = FileUtil.getFileExtensionFromPath(it.filePath)
                )
            }.toList()
    }

    /**
     * 获取整个上传所有文件列表
     */
    val uploadList: List<UploadFileBean> get() {
        // Returns a copy, so callers cannot change the list through it.
        return uploadQueue.toList()
    }

    /**
     * 通过文件路径从上传文件列表中删除指定文件
     */
    fun removeUploadFileByPath(filePath: String): Boolean {
        // Removes every matching entry and returns true if at least one was removed. A coroutine
        // already uploading that bean keeps running and still emits its result.
        return uploadQueue.removeIf { it.encryptPath == filePath }
    }

    /**
     * 通过文件标识从上传文件列表中删除指定文件
     */
    fun removeUploadFileByKey(fileKey: String): Boolean {
        return uploadQueue.removeIf { it.fileKey == fileKey }
    }

    /**
     * 恢复上传列表,并继续上传未完成的文件
     */
    fun restoreUploadListFromLocal(files: List<UploadFileBean>) {
        ensureScope()
        // Clearing first makes the given list replace the current entries rather than add to them.
        uploadQueue.clear()
        uploadQueue.addAll(files)
        // 为每个文件启动上传
        files.filter { it.status != 3 }.forEach { startUpload(it) }
    }

    /**
     * 清除所有上传失败的文件
     */
    fun clearFailed() {
        uploadQueue.removeIf { it.status == -1 }
    }

    /**
     * 清理所有上传失败的文件和正在上传的文件
     */
    fun clearFailAndUploading() {
        uploadQueue.removeIf { it.status == 1 || it.status == -1 }
    }


    /**
     * 清除所有上传失败和正在上传的文件
     */
    fun clearInProgressAndFailed() {
        uploadQueue.removeIf { it.status == 1 || it.status == -1 }
    }

    /**
     * 清除所有上传文件
     */
    fun clearAll() {
        uploadQueue.clear()
    }

    /**
     * 重试上传任务
     */
    fun retryUpload(bean: UploadFileBean) {
        ensureScope()
        bean.reupload()
        // The bean is restarted whether or not it is in the list, and it is not added to the list.
        startUpload(bean)
    }

    /**
     * 重试所有失败的任务
     */
    fun retryAllFailed() {
        ensureScope()
        // Only entries whose status is -1 at this moment are retried.
        uploadQueue.filter { it.status == -1 }.forEach { retryUpload(it) }
    }

    /**
     * 清理资源
     */
    fun release() {
        // Cancelling stops uploads in flight. The next add, retry or restore creates a fresh scope
        // through ensureScope.
        scope?.cancel()
        scope = null
        uploadQueue.clear()
    }

    /**
     * 检查文件是否已经在上传列表中
     */
    fun isFileInUploadList(filePath: String): Boolean {
        return uploadQueue.any { it.encryptPath == filePath }
    }


    /**
     * 删除上传文件
     */
    fun removeFile(bean: UploadFileBean) {
        ensureScope()
        // The list entry is removed before either file is deleted, and the work runs on the IO
        // scope.
        scope?.launch {
            removeUploadFileByPath(bean.encryptPath ?: "")
            try {
                // Both the original and the encrypted file are deleted. The results of delete are
                // ignored, and any exception is printed and swallowed.
                if (!bean.filePath.isNullOrEmpty() && File(bean.filePath!!).exists()) File(bean.filePath!!).delete()
                if (!bean.encryptPath.isNullOrEmpty() && File(bean.encryptPath!!).exists()) {
                    File(bean.encryptPath!!).delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
