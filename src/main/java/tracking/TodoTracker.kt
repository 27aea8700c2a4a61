package tracking

import com.posthog.PostHog

/**
 * 待办相关事件追踪器
 * 跟踪用户在待办页面的各种行为
 */
object TodoTracker {
    
    /**
     * 待办页面显示
     * @param todoId 待办ID
     */
    fun trackShowTodoPage(todoId: String? = null) {
        // The page-view event always carries exactly event_id and event_name.
        val properties = mapOf(
            "event_id" to "show_todo_page",
            "event_name" to "显示待办页"
        )
        
        PostHog.capture("todo_click", properties = properties as Map<String, Any>)
    }
    
    /**
     * 删除待办
     * @param todoId 待办ID
     */
    fun trackDeleteTodo(todoId: String? = null) {
        val properties = mapOf(
            "event_id" to "delete_todo",
            "event_name" to "删除待办",
            "todo_id" to todoId
        ).filterValues { it != null }
        
        PostHog.capture("todo_click", properties = properties as Map<String, Any>)
    }
    
    /**
     * 添加日历
     * @param todoId 待办ID
     */
    fun trackTodoAddCalendar(todoId: String? = null) {
        val properties = mapOf(
            "event_id" to "todo_add_calendar",
            "event_name" to "添加日历",
            "todo_id" to todoId
        ).filterValues { it != null }
        
        PostHog.capture("todo_click", properties = properties as Map<String, Any>)
    }
}
