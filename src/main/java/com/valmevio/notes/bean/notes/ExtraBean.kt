/*
 * Wraps a required estimatedTime Long; as a data class it gets value equality and copy.
 */
package com.valmevio.notes.bean.notes

data class ExtraBean(
    val estimatedTime: Long,
)
