/*
 * Holds one to-do's content and colour type, both nullable and mutable.
 */
package com.valmevio.notes.bean

class HomeTodoItemBean(
    var content: String? = null,
    var colorType: Int? = null
) {
}
