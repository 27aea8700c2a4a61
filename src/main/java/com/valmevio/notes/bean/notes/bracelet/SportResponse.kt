/*
 * Wraps a nullable list of sport groups, each a SportListBean.
 */
package com.valmevio.notes.bean.notes.bracelet

class SportResponse(
    var groupList: List<SportListBean>? = null

)
