/*
 * Holds a Boolean isDark that stays mutable, so it can be changed after construction.
 */
package com.valmevio.notes.bean.event

class SwtichNightModeEvent(var isDark: Boolean)
