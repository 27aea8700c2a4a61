/*
 * Holds an optional NotesDetailBeanNetwork that is null by default and can be reassigned after
 * construction.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork

class RefreshPageEvent(var bean: NotesDetailBeanNetwork? = null)
