/*
 * Push payload: path holds one of the PATH_ route strings listed in the companion and params an
 * extra string; both may be null.
 */
package com.valmevio.notes.bean

data class NotifyPushBean(
    var path: String? = null,
    var params: String? = null
) {

    companion object {
        //推送的路径配置
        //新消息通知
        const val PATH_NOTE_MESSAGE = "note_message"
        //打开健身闹钟
        const val PATH_NOTE_FITNESS_ALARM = "note_fitness_alarm"
        //我的代办事项 推送
        const val PATH_NOTE_TODO_LIST = "note_todolist"
        //健康报告 推送
        const val PATH_NOTE_HEALTH_REPORT = "note_health_report"
    }
}
