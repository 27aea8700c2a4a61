/*
 * Holds one transcript segment from the detail response; every field is nullable, and start and
 * end stay strings.
 */
package com.valmevio.notes.bean.notes

import java.io.Serializable

/**
 *  check 详情返回的响应
 *
 */
data class NotesDetailSegmentNetwork(
        var iconNumber: Int? = null,
        var speaker: String? = null,
        var icon: String? = null,
        var text: String? = null,
        var start: String? = null,
        var end: String? = null
) : Serializable {
    /**
     * Lists all six fields, so logs show absent values as null.
     */
    override fun toString(): String {
        return "NotesDetailSegmentNetwork(iconNumber=$iconNumber, speaker=$speaker," +
                " icon=$icon, text=$text, start=$start, end=$end)"
    }
}
