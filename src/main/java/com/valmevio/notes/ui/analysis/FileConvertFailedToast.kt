/*
 * Shows a short toast with a fixed conversion-failure message, using the fragment's context, so
 * the fragment must still be attached.
 */
package com.valmevio.notes.ui.analysis

import android.widget.Toast

internal class FileConvertFailedToast(
    private val fragment: RecordAnalysisPreV3Fragment,
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(fragment.requireContext(), "文件转换失败或文件不存在", Toast.LENGTH_SHORT)
            .show()
    }
}
