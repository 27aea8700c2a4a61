/*
 * Converts a recorded PCM file to MP3 in the app's record directory. It reports every outcome to
 * DraftFileViewModel as ShowConvertPcmToMp3, which carries the success flag, the source path and
 * the output path.
 */
package app.viewmodel

import com.valmevio.notes.base.MyApplication
import app.ui.state.NotesDraftUiState
import app.webbridge.AppLog
import app.webbridge.FileUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ConvertPcmJob(
    private val viewModel: DraftFileViewModel,
    private val pcmPath: String
) {
    fun run() {
        AppLog.warn(viewModel.tag, "convertPcmToMp3-start")
        // An empty or missing source path fails early with a null output path, and no conversion
        // is attempted.
        if (pcmPath.isEmpty() || !FileUtil.fileExists(pcmPath)) {
            viewModel.sendShareFlow(NotesDraftUiState.ShowConvertPcmToMp3(false, pcmPath, null))
            return
        }
        val recordDir = File(FileUtil.getAppRecordDir(MyApplication.instance))
        // The output name has a timestamp to the second, so two conversions in the same second get
        // the same output path.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timestamp = sdf.format(Date())
        val newPath = File(recordDir, "full_recording_$timestamp${".mp3"}")
        val result = FileUtil.convertPcmToMp3(pcmPath, newPath.absolutePath)
        AppLog.warn(viewModel.tag, "convertPcmToMp3:$result,path:${newPath.absolutePath}")
        viewModel.sendShareFlow(NotesDraftUiState.ShowConvertPcmToMp3(result, pcmPath, newPath.absolutePath))
        AppLog.warn(viewModel.tag, "convertPcmToMp3-END:$result,path:${newPath.absolutePath}")
    }
}
