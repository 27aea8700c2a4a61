/*
 * Wraps a nullable list of temperature groups, each a TemperatureListBean.
 */
package com.valmevio.notes.bean.notes.bracelet

class TemperatureResponse(
    var groupList: List<TemperatureListBean>? = null
)
