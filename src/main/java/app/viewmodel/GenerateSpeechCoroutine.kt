/*
 * Produces speech audio for a text, reusing an existing file when one is found, and reports the
 * outcome to the UI; isCache is passed through unchanged.
 */
package app.viewmodel

import app.ui.state.UiState
import java.io.File
import app.webbridge.AppLog
import app.webbridge.FileUtil

/**
 * 根据文本生成语音
 * 检测缓存文件，没有则生成，最终通知UI显示文件
 */
class GenerateSpeechCoroutine(
    private val text: String,
    private val cacheDir: String,
    private val viewModel: ChatWebViewModel,
    private val isCache: Boolean,
) {

    fun execute() {
        val fileName = FileUtil.getAudioFileName(text)
        val file = File(cacheDir, fileName)
        // A zero-length file counts as missing, so an empty leftover triggers fresh synthesis.
        if (file.exists() && file.length() > 0) {
            viewModel.sendShareFlow(UiState.ShowGenerateAudio(isCache, true, file.absolutePath, ""))
            AppLog.warn(viewModel.tag, "generateSpeech-oldFile.exists:${file.absolutePath},size:${file.length()}")
            return
        }

        AppLog.warn(viewModel.tag, "generateSpeech-start")

        // The result arrives in a callback, so execute can return before any state is sent;
        // success needs both the flag and a non-null file, otherwise the path is empty and an
        // error message is set.
        viewModel.textToSpeech.synthesizeToFile(text, fileName) { success, resultFile ->
            val errorMsg = if (success && resultFile != null) {
                ""
            } else {
                "文本转语音失败,请稍后重试"
            }
            val isSuccess = success && resultFile != null
            viewModel.sendShareFlow(UiState.ShowGenerateAudio(isCache, isSuccess, resultFile?.absolutePath ?: "", errorMsg))
            AppLog.warn(viewModel.tag, "generateSpeech-synthesizeToFile-reuslt:${success && resultFile != null},${file.absolutePath},size:${file.length()}")
        }
    }
}
