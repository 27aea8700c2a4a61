/*
 * Pairs an optional title with its explanatory content; both default to null.
 */
package com.valmevio.notes.bean.notes

class MemberMoreInfoBean(
    var title: String? = null, // 标题
    var content: String? = null, //说明
)
