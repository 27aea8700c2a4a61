/*
 * Gets speech audio for a text and reports it to the UI. A non-empty file named from the text in
 * cacheDir is reused; otherwise the repository generates it there. Either way, a ShowGenerateAudio
 * state goes out through sendShareFlow.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog
import app.webbridge.FileUtil
import java.io.File

suspend fun ChatWebViewModel.textToAudioCoroutine2(
    text: String,
    cacheDir: String,
    isUserAsk: Boolean,
) {

    val fileName = FileUtil.getAudioFileName(text)
    val oldFile = File(cacheDir, fileName)
    // A zero-length file counts as absent, so an empty leftover is generated again rather than
    // played.
    if (oldFile.exists() && oldFile.length() > 0) {
        sendShareFlow(
            UiState.ShowGenerateAudio(
                isUserAsk,
                true,
                oldFile.absolutePath ?: "",
                "",
                System.currentTimeMillis(),
            )
        )
        AppLog.warn(
            tag,
            "textToAudio-oldFile.exists:${oldFile.absolutePath},size:${oldFile.length()}"
        )
    } else {
        AppLog.warn(
            tag,
            "textToAudio-start"
        )
        val generateAudioResult = repository.getTextToAudio(text, cacheDir, fileName)
        AppLog.warn(
            tag,
            "ChatViewModel-generateSpeech:$generateAudioResult"
        )// 通知UI更新
        // If the repository returns null, this reports failure with the cache path and an empty
        // message.
        sendShareFlow(
            UiState.ShowGenerateAudio(
                isUserAsk,
                generateAudioResult?.isSuccess ?: false,
                generateAudioResult?.filePath ?: oldFile.absolutePath,
                generateAudioResult?.message ?: "",
            )
        )
    }
}
