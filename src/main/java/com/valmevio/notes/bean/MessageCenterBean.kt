/*
 * Mutable message-center row whose type holds one of the companion TYPE_ constants; every field is
 * nullable and defaults to null.
 */
package com.valmevio.notes.bean

class MessageCenterBean(
    var type: Int? = null,
    var title: String? = null,
    var content: String? = null,
    var listReadStatus: Int? = null,
    var showTime: String? = null
) {
    companion object {
        const val TYPE_SYSYTEM = 1
        const val TYPE_TODO = 2
        const val TYPE_SPORT_HEALTH = 3
    }
}
