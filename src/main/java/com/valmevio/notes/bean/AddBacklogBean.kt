/*
 * Holds the id of one system backlog entry, which may be null.
 */
package com.valmevio.notes.bean

class AddBacklogBean(
    var noteSystemBacklogId: String? = null
)
