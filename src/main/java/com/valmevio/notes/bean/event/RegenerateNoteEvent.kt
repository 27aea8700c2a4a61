/*
 * Pairs an optional FileAnalysisBean with a mutable from string that defaults to "list" when
 * omitted.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.notes.FileAnalysisBean

class RegenerateNoteEvent(val bean: FileAnalysisBean? = null, var from: String = "list")
