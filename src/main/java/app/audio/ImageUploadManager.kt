/*
 * Uploads image files in the background and tracks their state in one shared list. Each added bean
 * starts a coroutine that uploads its encryptPath, writes the outcome back onto the bean and emits
 * an UploadResult on uploadFlow; a success also persists the whole list. ensureScope must run
 * before startUpload, because with a null scope the launch is skipped and nothing happens. release
 * cancels running uploads and resets both the scope and the list.
 */
package app.audio

import app.repository.VoiceChatRepository
import com.google.gson.Gson
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.webbridge.AppLog
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object ImageUploadManager {
    private const val TAG = "ZT5-ImageUploadManager"

    // Upload status codes: -1 failed, 1 uploading, 3 uploaded
    private val _uploadList = CopyOnWriteArrayList<UploadFileBean>()
    /**
     * Created lazily and set back to null by release, so uploads can start again after a release.
     */
    private var scope: CoroutineScope? = null
    private val uploadService = VoiceChatRepository()

    /**
     * No replay and no buffer: emit waits until current collectors take the result, and results
     * emitted while nobody collects are lost.
     */
    private val _uploadFlow = MutableSharedFlow<UploadResult>()
    val uploadFlow: SharedFlow<UploadResult> = _uploadFlow

    data class UploadResult(val isSuccess: Boolean, val bean: UploadFileBean, val errorMsg: String? = null)

    /**
     * SupervisorJob keeps one failing upload from cancelling the others.
     */
    private fun ensureScope() {
        if (scope == null) scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    /**
     * Unlike addUploadFile there is no duplicate check, so a bean already in the list is added
     * again and uploaded a second time.
     */
    fun addUploadFiles(files: List<UploadFileBean>) {
        ensureScope()
        _uploadList.addAll(files)
        files.forEach { startUpload(it) }
    }

    fun addUploadFile(file: UploadFileBean) {
        ensureScope()
        // contains relies on the bean's equals, so an equal bean is neither listed nor uploaded
        // twice.
        if (!_uploadList.contains(file)) {
            _uploadList += file
            startUpload(file)
        }
    }

    private fun startUpload(bean: UploadFileBean) {
        scope?.launch {
            val filePath = bean.encryptPath
            // A missing path or absent file ends the job with a failure result before any network
            // call.
            if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
                _uploadFlow.emit(UploadResult(false, bean, "文件不存在"))
                return@launch
            }
            try {
                val result = uploadService.uploadFile(filePath, true, true)
                AppLog.i(TAG, "uploadFile result:" + Gson().toJson(result))

                // An upload counts only if isSuccess() holds and a non-empty fileKey comes back;
                // otherwise the bean gets status -1 and the server message or a default one.
                val data = result?.takeIf { it.isSuccess() }?.data
                val fileKey = data?.fileKey

                if (fileKey.isNullOrEmpty()) {
                    bean.status = -1
                    _uploadFlow.emit(UploadResult(false, bean, result?.msg ?: "上传失败,请稍后重试"))
                    return@launch
                }
                bean.status = 3
                bean.fileKey = fileKey
                _uploadFlow.emit(UploadResult(true, bean))

                // Only successful uploads save the list, and the saved list holds every bean,
                // including failed or unfinished ones.
                RecordingDataStore.saveUploadList(_uploadList)
            } catch (e: Exception) {
                bean.status = -1
                _uploadFlow.emit(UploadResult(false, bean, e.message ?: "上传发生异常"))
            }
        }
    }

    /**
     * The same bean object stays in the list; reupload runs on it before it is launched again.
     */
    fun retryUpload(bean: UploadFileBean) {
        ensureScope()
        bean.reupload()
        startUpload(bean)
    }

    fun retryAllFailed() {
        ensureScope()
        _uploadList.filter { it.status == -1 }
            .forEach { retryUpload(it) }
    }

    /**
     * Returns a copy, so callers cannot change the tracked list.
     */
    val uploadList: List<UploadFileBean>
        get() = _uploadList.toList()

    fun clearAll() = _uploadList.clear()

    fun clearFail() {
        _uploadList.removeIf { it.status == -1 }
    }

    fun clearFailAndUploading() {
        _uploadList.removeIf { it.status == 1 || it.status == -1 }
    }

    /**
     * Only beans with status 3 become image sources, pairing each fileKey with its timePosition,
     * in list order.
     */
    val imageSourceList: List<NotesDraftsBean.ImageSourece> get() {
        return _uploadList
            .asSequence()
            .filter { it.status == 3 }
            .map { NotesDraftsBean.ImageSourece(it.fileKey, it.timePosition) }
            .toList()
    }

    /**
     * Removes every bean with that path and returns true if any was removed; an upload already
     * running for it keeps going.
     */
    fun removeUploadFileByEncryptPath(encryptPath: String): Boolean {
        return _uploadList.removeIf { it.encryptPath == encryptPath }
    }

    fun release() {
        scope?.cancel()
        scope = null
        _uploadList.clear()
    }
}
