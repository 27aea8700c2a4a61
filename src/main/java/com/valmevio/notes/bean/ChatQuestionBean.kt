/*
 * A chat message: its role, user or assistant, plus its content.
 */
package com.valmevio.notes.bean

class ChatQuestionBean(
    var role : String? = null,
    var content : String? = null) {
    companion object {
        const val ROLE_TYPE_USER = "user"
        const val ROLE_TYPE_ASSISTANT = "assistant"
    }
}
