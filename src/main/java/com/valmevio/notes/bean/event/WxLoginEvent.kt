/*
 * Pairs an isSuccess flag with a wxCode string; both are required and fixed at construction.
 */
package com.valmevio.notes.bean.event

class WxLoginEvent(
    val isSuccess: Boolean,
    val wxCode: String
)
