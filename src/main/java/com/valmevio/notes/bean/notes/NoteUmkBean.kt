/*
 * Immutable pair of a uid and an encryptKey, both non-null strings.
 */
package com.valmevio.notes.bean.notes

class NoteUmkBean(
    val uid: String,
    val encryptKey: String,
)
