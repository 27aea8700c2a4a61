package com.valmevio.notes.bean.notes

import java.io.Serializable

/**
 * A tab of a note's detail: its title and the type of content it shows.
 */
open class NotesDetailTab(
    var name: String? = null,
    var type: String? = null
) : Serializable
