package com.valmevio.notes.bean.notes

/**
 * 分享笔记的数据模型。
 * @property image 图片
 */
class ShareNoteBean(
    var image: String? = null,
)
