/*
 * Nullable model description record with a shared MODEL_TITLE constant string.
 */
package com.valmevio.notes.bean

data class ModelBean(
    var model: String? = null,
    var modelName: String? = null,
    var modelType: String? = null,
    var description: String? = null
) {
    companion object {
        const val MODEL_TITLE = "TITLE"
    }
}
