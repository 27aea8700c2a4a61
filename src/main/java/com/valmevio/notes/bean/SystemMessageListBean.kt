/*
 * Groups system messages with a total count and a hasMore flag kept as text.
 */
package com.valmevio.notes.bean

data class SystemMessageListBean(
    var total: Int? = null,
    var hasMore: String? = null,
    var items:  MutableList<SystemMessageBean>? = null
)
