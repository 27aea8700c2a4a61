/*
 * Open holder for an answer, with every field nullable: id, creation time, model, choices, usage
 * and sign.
 */
package com.valmevio.notes.bean

open class GptAnswerBean(
    var id: String? = null,
    var obiect: String? = null,
    var createTime: Int? = null,
    var model: String? = null,
    var choices: List<GptAnswerChoicesBean>? = null,
    var usage: GptAnswerUsageBean? = null,
    var sign: String? = null
) {
    /**
     * Two answers match when id and createTime are equal; choices, usage and sign are ignored, and
     * two null ids compare equal.
     */
    fun isEqualTo(other: GptAnswerBean): Boolean {
        return this.id == other.id && this.createTime == other.createTime
    }
}
