/*
 * Wraps a single NotesDto bean as its only data.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.notes.NotesDto

class LocalDataEvent(val bean: NotesDto)
