package com.valmevio.notes.bean.event

/**
 * 保存草稿事件
 */
class SaveDraftsEvent(val from: Int)
