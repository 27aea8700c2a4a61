/*
 * Runs when recording finishes: it drops failed and in-progress image and file uploads, then emits
 * the finished signal if the analysis screen is in front, or otherwise asks RecorderManager to
 * jump to that page.
 */
package app.audio

import app.upload.FileUploadManager
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.ui.analysis.RecordAnalysisPreV3Activity
import app.webbridge.AppLog

object FinishRecordingAction : () -> Unit {
    override fun invoke() {
        ImageUploadManager.clearFailAndUploading()
        FileUploadManager.clearFailAndUploading()

        if (MyApplication.currentActivity != null && MyApplication.currentActivity is RecordAnalysisPreV3Activity) {
            RecorderManager.emitFinished()
            AppLog.e(RecorderManager.TAG, "SSS-emitFinished")
        } else {
            AppLog.e(RecorderManager.TAG, "SSS-notifyJumpAnalysisPage")
            RecorderManager.notifyJumpAnalysisPage()
        }
    }
}
