/*
 * Role and content text carried as a choice's delta; both nullable.
 */
package com.valmevio.notes.bean

data class ModelDeltaBean(
    var role: String? = null,
    var content: String? = null
)
