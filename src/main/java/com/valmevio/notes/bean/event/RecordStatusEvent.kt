package com.valmevio.notes.bean.event

/**
 * 音频录制状态通知
 *
 */
class RecordStatusEvent(
    val status: Int //录制状态 0:开始 1:录制中 2:暂停 3:结束
)
