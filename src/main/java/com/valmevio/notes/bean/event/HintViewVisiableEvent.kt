/*
 * Carries a single isShow flag as its only data.
 */
package com.valmevio.notes.bean.event

class HintViewVisiableEvent(val isShow: Boolean)
