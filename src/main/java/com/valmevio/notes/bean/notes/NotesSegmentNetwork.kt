/*
 * Mutable Serializable speaker segment with a rounded duration helper.
 */
package com.valmevio.notes.bean.notes

import java.io.Serializable
import kotlin.math.roundToInt

data class NotesSegmentNetwork(
    var speaker: String? = null,
    var icon: String? = null,
    var text: String? = null,
    var start: Double? = null,
    var end: Double? = null
) : Serializable {
    /**
     * 这段话耗时多少
     */
    fun getTimeDif(): Int {
        // Null bounds become 0.0; start 2.6, end 5.0 gives 2; negative spans give 0.
        return ((end ?: 0.0) - (start ?: 0.0)).roundToInt().coerceAtLeast(0)
    }
}
