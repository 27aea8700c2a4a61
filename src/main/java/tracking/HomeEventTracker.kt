/*
 * Sends fixed click events to PostHog, one function per control, each building a fresh property
 * map and calling PostHog.capture once. Home-page controls share the capture name home_click and
 * note-list actions share home_list_click, so within each group only event_id tells them apart;
 * list actions also attach the note id they are given. The last four functions instead use their
 * event_id as the capture name and add the logged-in user's uid, read from LoginInfo at call time,
 * plus a millisecond timestamp. The object keeps no state of its own.
 */
package tracking

import com.valmevio.notes.bean.LoginInfo
import com.posthog.PostHog

/**
 * 首页核心交互事件追踪器
 * 跟踪用户在首页的各种行为
 */
object HomeEventTracker {
    
    // ==================== 首页事件 ====================
    
    /**
     * 首页-分类点击
     */
    fun trackHomeCategoryClick() {
        // All nine home-page controls report under home_click, so queries must split them by
        // event_id; event_name is only a readable label, and renaming an event_id makes that
        // control look like a new one in grouped results.
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_category",
                "event_name" to "首页分类"
            )
        )
    }
    
    /**
     * 首页-排序点击
     */
    fun trackHomeFilterClick() {
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_filter",
                "event_name" to "首页排序"
            )
        )
    }
    
    /**
     * 首页-搜索点击
     */
    fun trackHomeSearchClick() {
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_search",
                "event_name" to "首页搜索"
            )
        )
    }
    
    /**
     * 首页-AI点击
     */
    fun trackHomeAIClick() {
        // Match on event_id home_ai rather than the label, which names the feature differently.
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_ai",
                "event_name" to "首页问一问"
            )
        )
    }
    
    /**
     * 首页-我的点击
     */
    fun trackHomeMyProfileClick() {
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_my",
                "event_name" to "首页我的"
            )
        )
    }
    
    /**
     * 首页-录音点击
     */
    fun trackHomeRecordClick() {
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_record",
                "event_name" to "首页录音"
            )
        )
    }
    
    /**
     * 首页-文字笔记点击
     */
    fun trackHomeTextNoteClick() {
        // Event ids are compared as exact strings, so this one must be matched with its capital N
        // as written.
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_textNote",
                "event_name" to "首页文字笔记"
            )
        )
    }
    
    /**
     * 首页-待办列表点击
     */
    fun trackHomeTodoListClick() {
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_todolist",
                "event_name" to "首页待办列表"
            )
        )
    }
    
    /**
     * 首页-更多点击
     */
    fun trackHomeMoreClick() {
        // A new home control would join this group by reusing home_click with its own event_id.
        PostHog.capture(
            "home_click",
            properties = mapOf(
                "event_id" to "home_more",
                "event_name" to "首页更多"
            )
        )
    }
    
    // ==================== 首页列表事件 ====================
    
    /**
     * 首页列表-播放
     * @param noteId 笔记ID
     */
    fun trackHomePlayClick(noteId: String) {
        // List actions report under home_list_click and carry noteId as note_id exactly as passed,
        // so an empty string is sent rather than dropped.
        PostHog.capture(
            "home_list_click",
            properties = mapOf(
                "event_id" to "home_play",
                "event_name" to "首页列表播放",
                "note_id" to noteId
            )
        )
    }
    
    /**
     * 首页列表-编辑
     * @param noteId 笔记ID
     */
    fun trackHomeEditClick(noteId: String) {
        PostHog.capture(
            "home_list_click",
            properties = mapOf(
                "event_id" to "home_edit",
                "event_name" to "首页列表编辑",
                "note_id" to noteId
            )
        )
    }
    
    /**
     * 首页列表-重新生成
     * @param noteId 笔记ID
     */
    fun trackHomeRemakeClick(noteId: String) {
        PostHog.capture(
            "home_list_click",
            properties = mapOf(
                "event_id" to "home_remake",
                "event_name" to "首页列表重新生成",
                "note_id" to noteId
            )
        )
    }
    
    /**
     * 首页列表-复制
     * @param noteId 笔记ID
     */
    fun trackHomeCopyClick(noteId: String) {
        PostHog.capture(
            "home_list_click",
            properties = mapOf(
                "event_id" to "home_copy",
                "event_name" to "首页列表复制",
                "note_id" to noteId
            )
        )
    }
    
    /**
     * 首页列表-分享
     * @param noteId 笔记ID
     */
    fun trackHomeShareClick(noteId: String) {
        PostHog.capture(
            "home_list_click",
            properties = mapOf(
                "event_id" to "home_share",
                "event_name" to "首页列表分享",
                "note_id" to noteId
            )
        )
    }
    
    /**
     * 首页列表-删除
     * @param noteId 笔记ID
     */
    fun trackHomeDeleteClick(noteId: String) {
        // This only records the tap and deletes nothing; the caller chooses whether to call it
        // before or after the deletion.
        PostHog.capture(
            "home_list_click",
            properties = mapOf(
                "event_id" to "home_delete",
                "event_name" to "首页列表删除",
                "note_id" to noteId
            )
        )
    }
    
    // ==================== 其他页面事件 ====================
    
    /**
     * 首页-头像点击
     */
    fun trackHomeAvatarClick() {
        // When userInfo is null, or uid yields null, user_id becomes an empty string, so the key
        // is always present and the map holds no null.
        val userId = LoginInfo.userInfo?.uid ?: ""
        // Here the capture name and event_id are the same string, unlike the grouped events above;
        // timestamp is System.currentTimeMillis(), epoch milliseconds from the device clock, read
        // while the map is built.
        PostHog.capture(
            "app_home_avatar_click",
            properties = mapOf(
                "event_id" to "app_home_avatar_click",
                "event_name" to "应用主页面左上角头像点击",
                "user_id" to userId,
                "timestamp" to System.currentTimeMillis()
            )
        )
    }
    
    /**
     * 个人主页-运动健康入口点击
     */
    fun trackProfileSportEntranceClick() {
        // Same shape as the avatar event: empty user_id when logged out, call-time timestamp.
        val userId = LoginInfo.userInfo?.uid ?: ""
        PostHog.capture(
            "profile_sport_entrance_click",
            properties = mapOf(
                "event_id" to "profile_sport_entrance_click",
                "event_name" to "个人主页运动健康入口点击",
                "user_id" to userId,
                "timestamp" to System.currentTimeMillis()
            )
        )
    }
    
    /**
     * 运动健康模块-健康速报点击
     */
    fun trackSportHealthReportClick() {
        // Same user_id fallback and timestamp as the events above.
        val userId = LoginInfo.userInfo?.uid ?: ""
        PostHog.capture(
            "sport_health_report_click",
            properties = mapOf(
                "event_id" to "sport_health_report_click",
                "event_name" to "健康速报模块点击",
                "user_id" to userId,
                "timestamp" to System.currentTimeMillis()
            )
        )
    }
    
    /**
     * 健康速报详情页-右上角分享按钮点击
     */
    fun trackHealthReportShareClick() {
        // Same user_id fallback and timestamp as the events above.
        val userId = LoginInfo.userInfo?.uid ?: ""
        PostHog.capture(
            "health_report_share_click",
            properties = mapOf(
                "event_id" to "health_report_share_click",
                "event_name" to "健康速报详情页右上角分享按钮点击",
                "user_id" to userId,
                "timestamp" to System.currentTimeMillis()
            )
        )
    }
}
