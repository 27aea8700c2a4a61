/*
 * As a data class, two instances with equal id and imageUrl compare equal and hash alike.
 */
package com.valmevio.notes.bean.event

data class ShareNoteEvent(val id: String, val imageUrl: String)
