/*
 * Title and content for a back action, with hasChanges kept as a string.
 */
package com.valmevio.notes.bean

class BackActionBean(
    var title:String? = null,
    var content:String? = null,
    var hasChanges:String? = null
) {
    override fun toString(): String {
        return "BackActionBean(title=$title, content=$content, hasChanges=$hasChanges)"
    }
}
