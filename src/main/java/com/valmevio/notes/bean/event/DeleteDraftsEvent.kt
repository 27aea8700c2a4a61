package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.db.NotesDraftsBean

/**
 * @desc: 对应的本地草稿日志已上传到云端，删除其草稿记录
 */
class DeleteDraftsEvent(var bean: NotesDraftsBean)
