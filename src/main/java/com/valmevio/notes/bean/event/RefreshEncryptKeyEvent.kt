package com.valmevio.notes.bean.event

/**
 * 刷新加密文件的秘钥
 */
class RefreshEncryptKeyEvent(var isForce: Boolean = false)
