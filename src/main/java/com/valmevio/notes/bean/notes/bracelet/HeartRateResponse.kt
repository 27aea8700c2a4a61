/*
 * Wraps a type code and a list of HeartListBean groups, both nullable.
 */
package com.valmevio.notes.bean.notes.bracelet

class HeartRateResponse(
    var type: Int? = null,
    var groupList: List<HeartListBean>? = null
)
