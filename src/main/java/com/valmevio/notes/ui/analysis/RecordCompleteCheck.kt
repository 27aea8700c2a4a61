/*
 * After recording, opens the analysis page with the fragment's WAV path when that file exists. A
 * null, empty or missing path instead toasts that the recording is lost and pops the back stack.
 */
package com.valmevio.notes.ui.analysis

import java.io.File

internal fun checkRecordComplete(fragment: ScreenRecordAnalysisPreFragment) {
    val wavPath = fragment.fullFilePath
    if (wavPath != null && wavPath.isNotEmpty()) {
        val wavFile = File(wavPath)
        if (wavFile.exists()) {
            fragment.jumpFileAnalysisPage(wavPath)
        } else {
            fragment.showToast("录音文件丢失,请退出重试")
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
    } else {
        fragment.showToast("录音文件丢失,请退出重试")
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
