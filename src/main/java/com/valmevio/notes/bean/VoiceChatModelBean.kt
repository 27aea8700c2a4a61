/*
 * Nullable holder for a voice chat model reply: id, model name, creation time and choices.
 */
package com.valmevio.notes.bean

data class VoiceChatModelBean(
    var id: String? = null,
    var model: String? = null,
    var created: Long? = null,
    var choices: List<VoiceModelChoicesBean>? = null
)
