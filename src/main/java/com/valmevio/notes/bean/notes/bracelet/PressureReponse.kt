/*
 * Wraps a nullable list of PressureListBean groups.
 */
package com.valmevio.notes.bean.notes.bracelet

class PressureReponse(
    var groupList: List<PressureListBean>? = null
)
