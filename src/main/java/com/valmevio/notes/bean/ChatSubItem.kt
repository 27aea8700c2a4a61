/*
 * Holds one message's text, time and ids.
 */
package com.valmevio.notes.bean

data class ChatSubItem(
    var conversationId: String? = null,
    var createTime: String? = null,
    var id: String? = null,
    var text: String? = null)
{
    /**
     * A null text counts as empty, so addText("b") on null text gives "b".
     */
    fun addText(tt: String) {
        if (this.text == null) {
            this.text = ""
        }

        this.text = StringBuilder().append(this.text).append(tt).toString()
    }

    /**
     * Matches on id and createTime only, ignoring text; two items with both fields null match.
     */
    fun isEqualTo(other: ChatSubItem?): Boolean {
        if (other == null) {
            return false
        }
        if (this.id == other.id && this.createTime == other.createTime) {
            return true
        }

        return false
    }
}
