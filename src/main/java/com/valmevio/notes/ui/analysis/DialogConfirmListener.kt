/*
 * Handles the confirm dialog's answer. On agree, it stops and releases the fragment's recorder,
 * finishes the fragment, clears the current recording session and stops the media projection
 * service.
 */
package com.valmevio.notes.ui.analysis

import app.audio.RecordingDataStore
import com.valmevio.notes.weiget.dialog.CommonDialog

class DialogConfirmListener(
    private val fragment: ScreenRecordAnalysisPreFragment
) : CommonDialog.DialogListener {

    override fun onButtonClicked(isAgree: Boolean) {
        // A decline leaves the recorder, session and service untouched.
        if (!isAgree) {
            return
        }
        fragment.recorderManager.stop()
        fragment.recorderManager.release()
        fragment.finish()
        RecordingDataStore.clearCurrentSession()
        fragment.screenRecordHelper.stopMediaProjectionService()
    }
}
