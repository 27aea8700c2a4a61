/*
 * Handles the stop-recording confirmation dialog. On agreement it stops and releases the recorder,
 * stops the foreground recording service, finishes the fragment and clears the stored recording
 * session. Declining does nothing.
 */
package com.valmevio.notes.ui.analysis

import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.service.YNoteRecordForegroundService
import com.valmevio.notes.weiget.dialog.CommonDialog
import app.audio.RecordingDataStore

internal class StopRecordDialogListener(
    private val fragment: RecordAnalysisPreV3Fragment,
) : CommonDialog.DialogListener {
    override fun onButtonClicked(isAgree: Boolean) {
        if (isAgree) {
            fragment.recorderManager.stop()
            fragment.recorderManager.release()
            YNoteRecordForegroundService.stopForegroundService(MyApplication.instance)
            fragment.finish()
            RecordingDataStore.clearCurrentSession()
        }
    }
}
