package com.valmevio.notes.bean.notes

/**
 * 注释说明：会员特权
 */
class MemberPropertyBean(
    var iconRes: Int,
    var title: String
)
