/*
 * Serializable category template entry with name, tags, icon, member level and preview content.
 */
package com.valmevio.notes.bean

data class RecordCategoryBean(
    var id: Int? = null,
    var name: String? = null,
    var tags: String? = null,
    var icon: String? = null,
    var memberLevel: Int? = null,
    var previewContent: String? = null
) : java.io.Serializable
