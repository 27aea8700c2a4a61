/*
 * Mutable Serializable note metadata; by default audioDuration is 0 and other fields null.
 */
package com.valmevio.notes.bean.notes

import java.io.Serializable

data class NotesExtraNetwork(
    var audioDuration: Int? = 0,
    var icon: String? = null,
    var title: String? = null,
    var source: String? = null,
    /**
     * 链接来源人源的多个图标
     */
    var sourceList: List<String>? = null
) : Serializable
