/*
 * Wraps a nullable, mutable list of ThinkingBean entries, which is null by default.
 */
package com.valmevio.notes.bean

data class ThinkListBean(
    var thinkingList: MutableList<ThinkingBean>? = null
)
