package com.valmevio.notes.bean.notes

/**
 * 分享的数据模型。
 * @property title 标题
 * @property content 内容
 * @property imageUrl 图片地址
 * @property imageBase64 图片base64
 * @property link 分享链接地址
 */
class ShareNoteV2Bean(
    var title: String? = null,

    var content: String? = null,

    var imageUrl: String? = null,

    var imageBase64: String? = null,

    var link: String? = null,
)
