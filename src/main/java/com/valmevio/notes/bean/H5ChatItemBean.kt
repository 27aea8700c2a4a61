/*
 * Holds one chat entry with its question, answer, status, time and position; every field has a
 * default, so it can be built empty.
 */
package com.valmevio.notes.bean

data class H5ChatItemBean(
    var conversationId: Int? = null,
    var itemId: Int? = null,
    var question: String? = null,
    var answer: String? = null,
    var status: Int? = null,
    var createTime: String? = null,
    var clientX: Double? = null,
    var clientY: Double? = null,
    var questionType: Int? = null,
    var type: Int = 0
) {
    /**
     * type defaults to 0, which matches neither constant.
     */
    companion object {
        const val ITEM_TYPE_ASK = 1
        const val ITEM_TYPE_ANSWER = 2
    }
}
