package com.valmevio.notes.bean.event

/**
 * 文件转写互动通知
 *
 */
data class FilePraseEvent(
    val filepath: String,
    val fileKey: String?,
    val status: Int //-1 失败，0 正常，1 已取消，2 已结束(录音文件 听完)
)
