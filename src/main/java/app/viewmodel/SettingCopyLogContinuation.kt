/*
 * Copies the log file directory from app storage into a downloads directory, logs the copy result
 * and emits it to the UI as a copy-log state.
 */
package app.viewmodel

import app.ui.state.MiscUiState
import app.webbridge.AppLog
import app.webbridge.FileUtil
import com.valmevio.notes.base.MyApplication
import java.io.File

/** copyLog 的 launch 协程体 */
suspend fun SettingCopyLogContinuation(viewModel: DeviceViewModel) {
    val logFileDir = File(FileUtil.getLoganDownloadsDir())
    val copyDirectory =
        FileUtil.copyDirectory(File(FileUtil.getLoganFileDir(MyApplication.instance)), logFileDir)
    AppLog.warn(viewModel.TAG, "copyLog:$copyDirectory")
    viewModel.sendShareFlow(MiscUiState.CopyLogResult(copyDirectory))
}
