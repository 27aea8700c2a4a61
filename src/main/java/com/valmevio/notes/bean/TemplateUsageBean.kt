/*
 * Holds the recently used templates as a nullable list of RecordCategoryBean entries.
 */
package com.valmevio.notes.bean

data class TemplateUsageBean(
    var recentlyUsedTemplates: MutableList<RecordCategoryBean>? = null
)
