/*
 * Holds a msg string that, unlike the one in SyncFailedEvent, can be reassigned.
 */
package com.valmevio.notes.bean.event

class TokenInvalidEvent(var msg: String)
