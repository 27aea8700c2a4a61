/*
 * Event payload: a required id and three optional, null-defaulted backlog details.
 */
package com.valmevio.notes.bean.notes

class BacklogClickEvent(val id: String, val colorType: Int? = null, val noteBacklogId: Int? = null, val content: String? = null)
