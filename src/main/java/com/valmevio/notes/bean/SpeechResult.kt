package com.valmevio.notes.bean

/**
 * 用于描述语音识别结果的数据类
 */
data class SpeechResult(
    val filePath: String? = null,
    val isSuccess: Boolean,
    val message: String? = null
)
