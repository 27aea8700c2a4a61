/*
 * Wraps a nullable list of HrvListBean groups.
 */
package com.valmevio.notes.bean.notes.bracelet

class HrvResponse(
    var groupList: List<HrvListBean>? = null
)
