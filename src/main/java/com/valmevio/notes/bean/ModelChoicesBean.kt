/*
 * One choice in a model reply, pairing its index with a ModelDeltaBean.
 */
package com.valmevio.notes.bean

data class ModelChoicesBean(
    var index: Int? = null,
    var delta: ModelDeltaBean? = null
)
