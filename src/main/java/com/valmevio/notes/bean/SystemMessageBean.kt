/*
 * Holds one system message, with every field nullable and null by default.
 */
package com.valmevio.notes.bean

data class SystemMessageBean(
    var messageId: String? = null,
    var content: String? = null,
    var messageTime: String? = null,
    var messageTimeInterval: String? = null
)
