package com.valmevio.notes.bean.event

/**
 * 清空聊天记录
 */
class ClearChatHistoryEvent
