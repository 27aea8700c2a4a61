/*
 * Marks a streamed answer piece with text and a string type code from the constants, inheriting
 * null answer fields.
 */
package com.valmevio.notes.bean

data class GptAnswerStreamBean(val text: String, var type: String) : GptAnswerBean() {
    companion object {
        const val TYPE_ERROR = "-1"
        const val TYPE_TITLE = "1"
        const val TYPE_CONTENT = "2"
        const val TYPE_STATUS = "3"
        const val TYPE_TIME = "4"
    }
}
