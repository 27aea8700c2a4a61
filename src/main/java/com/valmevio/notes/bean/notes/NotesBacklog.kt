/*
 * Serializable data class for a backlog entry; all four fields default to null.
 */
package com.valmevio.notes.bean.notes

import java.io.Serializable

data class NotesBacklog(
    var noteBacklogId: Int? = null,
    var content: String? = null,
    var correlationStatus: Int? = null,
    var colorType: Int? = null
) : Serializable
