/*
 * Empty marker class; its type is the only information it carries.
 */
package com.valmevio.notes.bean.event

class CloseDrawerViewEvent
