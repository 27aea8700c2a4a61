package app.webbridge

/**
 * The MMKV keys the app stores its settings and caches under.
 */
object PrefKeys {
    const val userInfoKey = "user_info"
    const val chatToolsSelectTypeKey = "chat_tools_select_type"
    const val h5ZipVersionKey = "h5_zip_version"
    const val KEY_AI_WEB_ZIP_VERSION = h5ZipVersionKey
    const val currentModelJsonKey = "current_model_json"
    const val noteNewestUpdateTimeKey = "note_newest_update_time"
    const val noteOldestUpdateTimeKey = "note_oldest_update_time"
    const val noteDraftsListKey = "note_drafts_list"
    const val keySelectSortType = "select_sort_type"
    const val keySelectNoteType = "select_note_type"
    const val showUpdateKey = "show_update_"
    const val colorSchemePositionKey = "color_scheme_position"

    fun getH5ZipVersionKey() = h5ZipVersionKey
    fun getDealWithDraftsTimeKey() = "deal_with_drafts_time"
    fun getIsSyncDataLastKey() = "is_sync_data_last"
    fun getTodoRemindKey(todoId: Int?) = "todo_remind_$todoId"
    fun getShareImageFileKey(noteId: String, updateTime: Int) = "share_image_file_key_${noteId}_$updateTime"
}
