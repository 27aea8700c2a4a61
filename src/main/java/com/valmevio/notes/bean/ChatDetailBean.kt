/*
 * One page of chat detail items, with the total count and a hasMore flag.
 */
package com.valmevio.notes.bean

class ChatDetailBean(
    var hasMore :Boolean? = null,
    var items:List<ChatDetailItemBean>? = null,
    var total:Int? = null
)
