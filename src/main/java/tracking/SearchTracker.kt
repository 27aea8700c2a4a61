/*
 * Reports search events to PostHog: taps go under search_click and outcomes shown to the user, no
 * results or a network failure, under search_show, each told apart by event_id. Each call builds a
 * map of event_id, event_name and either the query text or the clicked note's id.
 */
package tracking

import com.posthog.PostHog

/**
 * 搜索相关事件追踪器
 * 跟踪用户在搜索页面的各种行为
 */
object SearchTracker {
    
    /**
     * 搜索输入框内容点击
     * @param query 搜索内容
     * @param extra 额外数据（可选）
     */
    fun trackSearchClick(query: String, extra: String? = null) {
        // query is non-null, so filterValues keeps all three entries; the text is sent verbatim,
        // an empty query included.
        val properties = mapOf(
            "event_id" to "search_query",
            "event_name" to "搜索点击",
            "query" to query
        ).filterValues { it != null }
        
        PostHog.capture("search_click", properties = properties as Map<String, Any>)
    }
    
    /**
     * 搜索结果点击
     * @param noteId 笔记Id
     * @param extra 额外数据（可选）
     */
    fun trackSearchResultClick(noteId: String, extra: String? = null) {
        // Shares search_click with query taps, so only event_id separates the two.
        val properties = mapOf(
            "event_id" to "search_result_click",
            "event_name" to "搜索结果点击",
            "note_id" to noteId
        ).filterValues { it != null }
        
        PostHog.capture("search_click", properties = properties as Map<String, Any>)
    }
    
    /**
     * 搜索无结果
     * @param query 搜索内容
     * @param extra 额外数据（可选）
     */
    fun trackSearchNoResult(query: String, extra: String? = null) {
        // No-result and network-error events both go under search_show and differ only by
        // event_id.
        val properties = mapOf(
            "event_id" to "search_no_result",
            "event_name" to "搜索无结果",
            "query" to query
        ).filterValues { it != null }
        
        PostHog.capture("search_show", properties = properties as Map<String, Any>)
    }
    
    /**
     * 搜索失败
     * @param query 搜索内容
     * @param extra 额外数据（可选）
     */
    fun trackSearchNetworkError(query: String, extra: String? = null) {
        val properties = mapOf(
            "event_id" to "search_network_error",
            "event_name" to "搜索失败",
            "query" to query
        ).filterValues { it != null }
        
        PostHog.capture("search_show", properties = properties as Map<String, Any>)
    }
}
