package com.valmevio.notes.bean.notes

import java.io.Serializable

/**
 * 笔记的会议纪要类型
 */
data class NotesDetailMeetingNetwork(
    var meetingTime: String? = null,//会议时间
    var durationTime: String? = null,//会议时长
    var numberOfAttendees: Int? =null,//参会人数
    var scene: String? = null,//会议场景
    var minutes: String? = null,//会议摘要
    var backlog: String? = null,// 待办事项
    var backlogList:MutableList<NotesBacklog>? = null
) : Serializable
