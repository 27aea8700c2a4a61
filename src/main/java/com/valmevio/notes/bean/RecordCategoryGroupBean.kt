package com.valmevio.notes.bean

/**
 * 类目组
 */
data class RecordCategoryGroupBean(
    var groupId: Int? = null,
    var groupName: String? = null,
    var templates: List<RecordCategoryBean>? = null
) : java.io.Serializable
