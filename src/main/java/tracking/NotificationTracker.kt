/*
 * Records two message-list taps under the single capture name message_list, told apart by
 * event_id, with an optional app_name.
 */
package tracking

import com.posthog.PostHog

/**
 * 通知相关事件追踪器
 * 跟踪用户在通知列表页面的各种行为
 */
object NotificationTracker {
    
    /**
     * 通知列表-系统通知点击
     * @param appName 应用名称（可选）
     */
    fun trackNotificationClick(appName: String? = null) {
        // filterValues drops app_name when appName is null, leaving two keys instead of three; the
        // cast then treats the remaining values as non-null.
        val properties = mapOf(
            "event_id" to "notification_click",
            "event_name" to "系统通知",
            "app_name" to appName
        ).filterValues { it != null }
        
        PostHog.capture("message_list", properties = properties as Map<String, Any>)
    }
    
    /**
     * 通知列表-待办列表点击
     * @param appName 应用名称（可选）
     */
    fun trackTodoListClick(appName: String? = null) {
        // Same null handling as trackNotificationClick.
        val properties = mapOf(
            "event_id" to "todo_click",
            "event_name" to "待办列表",
            "app_name" to appName
        ).filterValues { it != null }
        
        PostHog.capture("message_list", properties = properties as Map<String, Any>)
    }
}
