/*
 * One entry of a reply's choices list, pairing an index with a message.
 */
package com.valmevio.notes.bean

data class VoiceModelChoicesBean(
    var index: Int? = null,
    var message: ModelDeltaBean? = null
)
