/*
 * Holds an immutable colour id with its text, url and title.
 */
package com.valmevio.notes.bean

class HighColorBean(val colorId: Int, val text: String, val url: String, val title: String) {
}
