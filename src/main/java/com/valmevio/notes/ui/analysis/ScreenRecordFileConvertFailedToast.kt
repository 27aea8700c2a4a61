/*
 * Shows a short toast saying file conversion failed or the file does not exist.
 */
package com.valmevio.notes.ui.analysis

import android.widget.Toast

internal fun showFileConvertFailedToast(fragment: ScreenRecordAnalysisPreFragment) {
    Toast.makeText(fragment.requireContext(), "文件转换失败或文件不存在", Toast.LENGTH_SHORT).show()
}
