package com.valmevio.notes.bean.notes

/**
 * 停止播放事件。
 */
class StopPlayingEvent
