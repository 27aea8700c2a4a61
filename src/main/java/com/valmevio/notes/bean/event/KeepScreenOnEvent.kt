/*
 * Carries a single isOpen flag as its only data.
 */
package com.valmevio.notes.bean.event

class KeepScreenOnEvent(val isOpen: Boolean)
