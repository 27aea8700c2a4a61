/*
 * Drives the fragment's recording UI from RecordButton callbacks. A press shows the wave view and
 * calls realTalk then stopAnswer. Finishing hides the wave and hint and hands off to convertAudio,
 * while cancelling hides them and stops and clears the recorder instead. During the press,
 * onCancelView switches the hint between red cancel text and secondary cancel-or-send text.
 * onRequestPermission runs the PermissionX microphone request and stores an explanatory snackbar
 * on the fragment only when access is missing, and the result handler always closes that snackbar.
 */
package com.valmevio.notes.ui

import android.Manifest
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.valmevio.notes.R
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.RecordButton
import app.util.gone
import app.util.visible
import app.webbridge.AppLog
import app.webbridge.DensityUtils
import app.webbridge.SnackbarHelper

class RecordListener(
    private val fragment: EmotionMainIOS2NewFragment,
) : RecordButton.OnRecordListener {

    override fun onStartRecord() {
        AppLog.e(fragment.TAG, "setOnFinishedRecordListener-onStartRecord")
        fragment.binding.waveView.visible()
        fragment.realTalk()

        fragment.stopAnswer()
    }

    override fun onFinishedRecord() {
        AppLog.e(fragment.TAG, "setOnFinishedRecordListener-onFinishedRecord")
        fragment.binding.run {
            waveView.gone()
            tvWaveHint.gone()
        }
        fragment.convertAudio()
    }

    override fun onCancelRecord() {
        AppLog.e(fragment.TAG, "setOnFinishedRecordListener-onCancelRecord")
        fragment.binding.run {
            waveView.gone()
            tvWaveHint.gone()
        }
        // A null recorder means nothing is stopped or cleared, but the wave and hint are hidden
        // either way.
        fragment.audioRecorder?.let {
            it.stopRecording()
            it.clearRecording()
        }
    }

    override fun onCancelView(isCancel: Boolean) {
        AppLog.e(fragment.TAG, "setOnFinishedRecordListener-onCancelView:$isCancel")
        fragment.binding.run {
            // The wave is disabled while isCancel is true and enabled again when it turns false.
            waveView.isEnabled = !isCancel
            tvWaveHint.visible()
            if (isCancel) {
                tvWaveHint.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.colors_red_chatgpt)
                )
                tvWaveHint.text = fragment.getString(R.string.compose_record_canle)
            } else {
                tvWaveHint.setTextColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.labels_secondary)
                )
                tvWaveHint.text = fragment.getString(R.string.compose_record_canleorsend)
            }
        }
    }

    override fun onRequestPermission() {
        // Closes any snackbar from an earlier request before the field may be overwritten, so an
        // old one is not left on screen.
        fragment.snackbar?.dismiss()
        if (!PermissionX.isGranted(fragment.requireContext(), Manifest.permission.RECORD_AUDIO)) {
            fragment.snackbar = SnackbarHelper(
                fragment.requireActivity(),
                fragment.getString(R.string.permission_audio_explain_title),
                fragment.getString(R.string.mic_permission_usage),
                DensityUtils.dp2px(fragment.requireActivity(), 50f)
            )
            fragment.snackbar?.show()
        }

        // The request runs whether or not the permission is already held, and only the snackbar
        // depends on the check above.
        PermissionX.init(fragment.requireActivity())
            .permissions(Manifest.permission.RECORD_AUDIO)
            .onExplainRequestReason { scope, deniedList -> onPermissionRationale(scope, deniedList) }
            .request { allGranted, grantedList, deniedList ->
                handlePermissionResult(fragment, allGranted, grantedList, deniedList)
            }
    }

    private companion object {
        /**
         * Only logs, and nothing is shown through scope from here.
         */
        fun onPermissionRationale(scope: ExplainScope, deniedList: List<String>) {
            AppLog.e("ZT5", "onExplainRequestReason")
        }

        fun handlePermissionResult(
            fragment: EmotionMainIOS2NewFragment,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            // Stored as false on every result, granted or denied.
            MMKVUtil.put("KEY_IS_FIRST_REQUEST_AUDIO", false)
            fragment.snackbar?.dismiss()
            // A grant does nothing more here, while a denial shows the bottom bar again and a long
            // toast.
            if (!allGranted) {
                fragment.binding.clBottombar.visible()
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.record_permission_denied),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
