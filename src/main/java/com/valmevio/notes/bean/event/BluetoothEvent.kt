/*
 * Carries one connect flag; the class is open, so subclasses may extend it.
 */
package com.valmevio.notes.bean.event

open class BluetoothEvent(val connect: Boolean)
