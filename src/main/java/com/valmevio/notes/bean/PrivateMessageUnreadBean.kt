package com.valmevio.notes.bean

/**
 * 私聊未读消息bean
 */
class PrivateMessageUnreadBean(var unreadMessage: Int? = null)
