/*
 * Shows a short file-processing error toast; requireContext throws if the fragment is not
 * attached.
 */
package com.valmevio.notes.ui.analysis

import android.widget.Toast

internal fun showProcessErrorToast(fragment: ScreenRecordAnalysisPreFragment) {
    Toast.makeText(fragment.requireContext(), "处理文件时发生错误", Toast.LENGTH_SHORT).show()
}
