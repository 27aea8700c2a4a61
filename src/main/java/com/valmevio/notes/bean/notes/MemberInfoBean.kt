/*
 * Holds a membership's start and end times, level and expiry flag. An expire value equal to
 * EXPIRE_VALID means the membership has not expired.
 */
package com.valmevio.notes.bean.notes

import java.io.Serializable

/**
 * 注释说明：会员信息
 */
data class MemberInfoBean(
    var startTimeInterval: Int? = null, //开始时间
    var endTimeInterval: Int? = null, //结束时间
    var memberLevel: String? = null, //会员级别
    var expire: Int? = null, //是否过期 1-未过期
): Serializable {
    companion object {
        const val EXPIRE_VALID = 1          // 会员有效
    }
}
