/*
 * Holds a model reply's id, model, creation time and nullable choices.
 */
package com.valmevio.notes.bean

data class ChatModelBean(
    var id: String? = null,
    var model : String? = null,
    var created : Long? = null,
    var choices : List<ModelChoicesBean?>? = null) {
}
