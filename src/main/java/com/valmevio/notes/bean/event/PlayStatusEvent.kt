package com.valmevio.notes.bean.event

/**
 * 播放音频状态通知
 */
class PlayStatusEvent(
    val filePath: String, // 播放音频路径：如本地文件路径，网络路径
    val isComplete: Boolean
)
