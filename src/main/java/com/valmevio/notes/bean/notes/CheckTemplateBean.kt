/*
 * Status code plus description, both optional and mutable after construction.
 */
package com.valmevio.notes.bean.notes

class CheckTemplateBean {
    var status: Int? = null
    var description: String? = null

    constructor(status: Int? = null, description: String? = null) {
        this.status = status
        this.description = description
    }
}
