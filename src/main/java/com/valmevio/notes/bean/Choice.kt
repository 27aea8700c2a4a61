/*
 * Holds one choice's text, which can't be null.
 */
package com.valmevio.notes.bean

data class Choice(
    val text: String)
