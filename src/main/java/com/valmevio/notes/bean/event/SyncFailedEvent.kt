/*
 * Holds a single msg string, which is non-null and fixed at construction.
 */
package com.valmevio.notes.bean.event

class SyncFailedEvent(val msg: String)
