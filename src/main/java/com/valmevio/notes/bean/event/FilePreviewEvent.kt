package com.valmevio.notes.bean.event

/**
 * 后台返回了文件的秘钥，可以进行预览
 *
 */
class FilePreviewEvent(
    var fileKey: String,
    var fileName: String,
    var isEncrypted: Boolean = false, // 是否为加密文件
    var id: String = "",
)
