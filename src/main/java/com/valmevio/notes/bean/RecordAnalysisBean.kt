/*
 * Holds one analysis text segment with start and end positions, a type and highlight text.
 */
package com.valmevio.notes.bean

class RecordAnalysisBean(
    var type: Int = TYPE_FINAL,
    var start: Int,
    var end: Int,
    var text: String,
    var highText: String = ""
) {
    companion object {
        const val TYPE_LAYERED = 1  // 分层解读
        const val TYPE_FINAL = 2    // 最终总结
    }
}
