/*
 * Holds a list of chat history records together with nullable hasMore and total values.
 */
package com.valmevio.notes.bean.db

class ChatHistoryListBean(
    var hasMore: Boolean? = null,
    var items: MutableList<YTChatHistoryBean>? = null,
    var total: Int? = null
)
