/*
 * Holds a tool entry's title and icon URL, both nullable.
 */
package com.valmevio.notes.bean

class ChatToolsBean(
    var title : String? = null,
    var iconUrl : String? = null)
