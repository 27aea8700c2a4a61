/*
 * Wraps one optional piece of audio text, which is null by default.
 */
package com.valmevio.notes.bean

data class AudioTextBean(
    var text :String? = null
)
