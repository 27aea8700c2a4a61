/*
 * Holds a user's membership level with its validity period, both as strings and as Long values.
 */
package com.valmevio.notes.bean

data class MemberLevelBean(
    var uid: String? = null,
    var levelCode: String? = null,
    var levelName: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var start: Long? = null,
    var end: Long? = null,
    var expire: Int? = null
) {
    companion object {
        /**
         * Known string values for levelCode.
         */
        const val LEVEL_CODE_FREE = "free"
        const val LEVEL_CODE_PLUS = "plus"
        const val LEVEL_CODE_PRO = "pro"

        /**
         * 会员过期
         */
        const val EXPIRE_GUOQI = 2
    }
}
