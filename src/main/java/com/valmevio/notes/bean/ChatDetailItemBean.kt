/*
 * One question-and-answer entry of a conversation, where every field is nullable.
 */
package com.valmevio.notes.bean

class ChatDetailItemBean(
    var answer:String? = null,
    var conversationId:Int? = null,
    var createTime:String? = null,
    var id:Int? = null,
    var question:String? = null
)
