/*
 * Holds one recommended quest's id, title and subtitle.
 */
package com.valmevio.notes.bean

data class RecommendBean(
    var questId: Int? = null,
    var questTitle: String? = null,
    var questSubTitle: String? = null
)
