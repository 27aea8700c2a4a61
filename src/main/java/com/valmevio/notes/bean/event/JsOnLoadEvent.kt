/*
 * Data class holding a String id, plus an EVENT_NAME constant in its companion.
 */
package com.valmevio.notes.bean.event

data class JsOnLoadEvent(val id: String){
    companion object{
        const val EVENT_NAME = "JsOnLoadEvent"
    }
}
