package com.valmevio.notes.bean.notes

/**
 * 图片点击事件
 */
class ImageClickEvent(
    val id: String,           // 图片ID
    var imageUrl: String,     // 图片URL
    var isEncrypted: Boolean  // 是否加密
)
