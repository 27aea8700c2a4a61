/*
 * Describes one event by its id, object type, creation time, model and list of Choice values.
 */
package com.valmevio.notes.bean

data class Event(val id: String,
                 val objectType: String,
                 val created: Long,
                 val model: String,
                 val choices: List<Choice>)
