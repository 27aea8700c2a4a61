package com.valmevio.notes.bean.event

/**
 * 电话状态
 */
class PhoneStateEvent(val state: String)
