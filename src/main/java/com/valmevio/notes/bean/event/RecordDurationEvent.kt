package com.valmevio.notes.bean.event

/**
 * 录音时长通知
 */
class RecordDurationEvent(
    val duration: Int  //录音时长
)
