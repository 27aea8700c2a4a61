/*
 * Holds one dictionary word record with its uid, deleted flag and timestamps.
 */
package com.valmevio.notes.bean

data class DictionaryBean(
    val id: Int,
    val uid: String,
    val word: String,
    val deleted: Int,
    val createTime: String,
    val updateTime: String
)
