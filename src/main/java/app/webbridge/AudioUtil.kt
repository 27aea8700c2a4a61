package app.webbridge

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import logging.ErrorLogger
import app.repository.ChatRepository
import app.ui.UiThread
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.valmevio.notes.base.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 音频工具对象
 */
object AudioUtil {
    /**
     * One shared repository instance serves both upload and cancelAllUploads, so cancellation is
     * sent to the same object that started the uploads.
     */
    private val uploader = ChatRepository()
    /**
     * Maps each extraction taskId to its cancel flag. It is concurrent because entries are added
     * on the caller's thread and removed from IO coroutines.
     */
    @JvmField val activeTasks = ConcurrentHashMap<String, AtomicBoolean>()

    /**
     * 读取视频时长，失败时返回0
     */
    private fun getVideoDuration(videoPath: String): Double {
        var duration = 0.0
        try {
            val durationText = FFprobeKit.getMediaInformation(videoPath).mediaInformation.duration
            if (durationText != null) {
                duration = durationText.toDouble()
            }
        } catch (e: Exception) {
            ErrorLogger.logFailure(e, StringBuilder("获取视频时长失败: "), "ZT5-AudioUtil")
        }
        return duration
    }

    /**
     * 取消所有正在执行的音频提取任务
     */
    fun cancelAll() {
        // Every flag is set before the map is cleared, so callbacks that already hold a flag
        // object still see the cancellation.
        activeTasks.values.forEach { cancelFlag ->
            cancelFlag.set(true)
        }
        // FFmpegKitConfig holds one global statistics callback, so clearing it stops progress
        // reporting for every running session at once.
        FFmpegKitConfig.enableStatisticsCallback(null)
        activeTasks.clear()
        AppLog.info("ZT5-AudioUtil", "已取消所有音频提取任务")
    }

    /**
     * 取消所有上传任务
     */
    fun cancelAllUploads(lifecycleScope: CoroutineScope) {
        // The repository call runs on an IO coroutine, so this method returns immediately without
        // waiting for the uploads to stop.
        lifecycleScope.launch(Dispatchers.IO) {
            uploader.cancelAllUploads()
        }
    }

    /**
     * 取消指定任务
     */
    fun cancelTask(taskId: String) {
        // Sets the flag before removing the entry, so a session callback holding this flag still
        // sees it as cancelled.
        activeTasks[taskId]?.set(true)
        activeTasks.remove(taskId)
        AppLog.info("ZT5-AudioUtil", "已取消任务: $taskId")
    }

    /**
     * 加密文件（仅加密，不做上传）
     * 成功回调 encryptedFilePath
     */
    fun encrypt(
        lifecycleScope: CoroutineScope,
        oriFilePath: String,
        onResult: (success: Boolean, message: String, encryptedFilePath: String?) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Checks run in order: missing key, then missing source, then encryption. Each
                // failure reports through onResult on the UI thread with a null path.
                if (EncryptKeyStore.encryptKey.isEmpty()) {
                    UiThread.runOnUiThread { onResult(false, "未获取到加密Key", null) }
                    return@launch
                }
                if (oriFilePath.isEmpty() || !File(oriFilePath).exists()) {
                    UiThread.runOnUiThread { onResult(false, "原始文件不存在", null) }
                    return@launch
                }

                val input = File(oriFilePath)
                // The output name is Md5Util.getMD5 of the source path plus its dotted extension,
                // so it depends on the path and not on the file's contents.
                val outputFileName = "${Md5Util.getMD5(oriFilePath)}${FileUtil.getFileExtensionWithDot(oriFilePath)}"
                val output = File(
                    FileUtil.getFilePath(
                        MyApplication.getInstance(),
                        "recorder",
                        true,
                        outputFileName
                    )
                )

                val encryptedFilePath = AesCtrCipher.encryptFileWithMasterKey2(input, output)
                UiThread.runOnUiThread { onResult(true, "加密成功", encryptedFilePath) }
            } catch (e: Exception) {
                UiThread.runOnUiThread { onResult(false, "加密异常: ${e.message}", null) }
            }
        }
    }

    /**
     * 加密并上传
     */
    fun encryptAndUpload(
        lifecycleScope: CoroutineScope,
        oriFilePath: String,
        onUploadProgress: (Int) -> Unit = {},
        onResult: (success: Boolean, message: String, result: String?) -> Unit
    ) {
        // upload is started from inside encrypt's UI-thread result callback and launches its own
        // IO coroutine, so the UI thread never waits for the network.
        encrypt(lifecycleScope, oriFilePath) { encryptSuccess, encryptMessage, encryptedFilePath ->
            if (!encryptSuccess || encryptedFilePath.isNullOrEmpty()) {
                onResult(false, encryptMessage, null)
                return@encrypt
            }

            upload(lifecycleScope, encryptedFilePath, onUploadProgress) { uploadSuccess, uploadMessage, uploadResult ->
                onResult(uploadSuccess, uploadMessage, uploadResult)
            }
        }
    }
    /**
     * 从视频中提取音频并转为MP3，通过回调报告进度与结果
     *
     * @param videoPath 输入视频文件路径
     * @param outputAudioPath 输出MP3文件路径
     */
    fun extractAudioToMp3WithProgress(taskId: String, lifecycleScope: CoroutineScope, videoPath: String, outputAudioPath: String, onProgress: (Double) -> Unit, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // Reusing a taskId first cancels and drops the earlier run's flag, then registers a fresh
        // flag for this run.
        cancelTask(taskId)
        val cancelFlag = AtomicBoolean(false)
        activeTasks[taskId] = cancelFlag

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val totalDuration =
                    withContext(Dispatchers.IO) {
                        getVideoDuration(videoPath)
                    }
                // The probed total duration is handed to the listener. It is 0.0 if probing
                // failed.
                val statisticsCallback = AudioProgressListener(cancelFlag, totalDuration, taskId, onProgress)
                // This replaces any statistics callback set by an earlier extraction that is still
                // running.
                FFmpegKitConfig.enableStatisticsCallback(statisticsCallback)

                // -vn drops the video stream, -f mp3 forces the container and -y overwrites an
                // existing output file.
                val ffmpegCommand = listOf(
                    "-i", videoPath,
                    "-vn",
                    "-c:a", "libmp3lame",
                    "-b:a", "128k",
                    "-f", "mp3",
                    "-y",
                    outputAudioPath
                ).toTypedArray()

                // The call is asynchronous, so this coroutine finishes right away. Completion,
                // failure and progress reach the caller only through the session callback.
                FFmpegKit.executeWithArgumentsAsync(
                    ffmpegCommand,
                    FFmpegSessionCallback(taskId, cancelFlag, onSuccess, onError, onProgress, outputAudioPath)
                )
            } catch (e: Exception) {
                AppLog.warn("ZT5-AudioUtil", "e:" + e + e.message)
                activeTasks.remove(taskId)
                // A cancelled task ends quietly instead of reporting its exception as an error.
                if (!cancelFlag.get()) {
                    UiThread.runOnUiThread { onError(e.message ?: "") }
                }
            }
        }
    }
    /**
     * 上传文件
     */
    fun upload(
        lifecycleScope: CoroutineScope,
        filePath: String,
        onProgress: (Int) -> Unit = {},
        onResult: (success: Boolean, message: String, result: String?) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (filePath.isEmpty() || !File(filePath).exists()) {
                    UiThread.runOnUiThread { onResult(false, "上传文件不存在", null) }
                    return@launch
                }

                val result = uploader.uploadFileWithProgress(filePath, { progress ->
                    UiThread.runOnUiThread { onProgress(progress) }
                    AppLog.info("ZT5-AudioUtil", "上传进度: $progress%")
                }, true)

                // A response counts as success only if it also carries a non-empty fileKey.
                // Otherwise it is reported as "上传失败" (upload failed).
                if (result.isSuccess() && !result.data?.fileKey.isNullOrEmpty()) {
                    UiThread.runOnUiThread { onResult(true, "上传成功", result.data?.fileKey) }
                } else {
                    UiThread.runOnUiThread { onResult(false, "上传失败", null) }
                }
            } catch (e: Exception) {
                // Every exception, including ones thrown by the repository, becomes a failure
                // result rather than escaping the coroutine.
                UiThread.runOnUiThread { onResult(false, "上传异常: ${e.message}", null) }
            }
        }
    }
}
