/*
 * Marks a NotesDto as a sticky header for the sticky-headers list library.
 */
package com.valmevio.notes.bean

import com.valmevio.notes.bean.notes.NotesDto
import com.brandongogetap.stickyheaders.exposed.StickyHeader

class HeaderItem: NotesDto(), StickyHeader
