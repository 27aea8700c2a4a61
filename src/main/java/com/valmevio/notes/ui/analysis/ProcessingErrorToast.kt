/*
 * Shows a short toast with a fixed file-processing error message, using the fragment's context, so
 * the fragment must still be attached.
 */
package com.valmevio.notes.ui.analysis

import android.widget.Toast

internal class ProcessingErrorToast(
    private val fragment: RecordAnalysisPreV3Fragment
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(fragment.requireContext(), "处理文件时发生错误", Toast.LENGTH_SHORT).show()
    }
}
