/*
 * Data class with one isConnected flag, so events with equal flags are equal.
 */
package com.valmevio.notes.bean.event

data class NetworkAvailableEvent(val isConnected: Boolean)
