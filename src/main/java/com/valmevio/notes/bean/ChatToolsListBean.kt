/*
 * Wraps a nullable list of ChatToolsBean, null by default.
 */
package com.valmevio.notes.bean

class ChatToolsListBean(
    var list : List<ChatToolsBean>? = null) {
}
