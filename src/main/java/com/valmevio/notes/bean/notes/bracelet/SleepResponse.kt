/*
 * Holds a nullable type code and a nullable list of sleep groups.
 */
package com.valmevio.notes.bean.notes.bracelet

class SleepResponse(
    var type:Int? = null,
    var groupList: List<SleepListBean>? = null
)
