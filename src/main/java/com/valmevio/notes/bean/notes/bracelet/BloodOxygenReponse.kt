/*
 * Wraps blood-oxygen range groups, each carrying its own reading list.
 */
package com.valmevio.notes.bean.notes.bracelet

class BloodOxygenReponse(
    var groupList: MutableList<BloodOxygenListBean>? =null
) {
}
