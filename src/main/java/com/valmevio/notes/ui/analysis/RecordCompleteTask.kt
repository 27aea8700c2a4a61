package com.valmevio.notes.ui.analysis

import java.io.File

internal class RecordCompleteTask(
    private val fragment: RecordAnalysisPreV3Fragment,
) : () -> Unit {
    override fun invoke() {
        val path = fragment.fullFilePath
        // Needs a non-empty path that exists on disk; otherwise the user is told.
        if (path != null && path.isNotEmpty() && File(path).exists()) {
            // Jump to file analysis page with the full recording path
            fragment.jumpFileAnalysisPage(path)
        } else {
            // Handle case where file path is empty or doesn't exist
            fragment.showToast("录音文件丢失,请退出重试")
            // Pops the activity's back stack, leaving this screen.
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
    }
}
