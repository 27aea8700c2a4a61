package com.valmevio.notes.bean.event

/**
 * @param type 1 是录音
 * @param type 2 是分析文件
 */
data class StopForegroundServiceEvent(val type: Int) {
    /**
     * Nothing rejects a type outside these two constants.
     */
    companion object {
        const val TYPE_RECORD = 1
        const val TYPE_ANALYSIS = 2
    }
}
