package com.valmevio.notes.bean.notes

/**
 * 分享项的bean，带选择状态。
 * @property isSelect 是否选中。
 */
class ShareItemBean(
    var isSelect: Boolean = true,
) : NotesDetailTab()
