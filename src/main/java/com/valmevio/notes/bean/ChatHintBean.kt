package com.valmevio.notes.bean

/**
 * 聊天提示信息
 *
 */
data class ChatHintBean(
    var title:String? = null,
    var content:String? = null
)
