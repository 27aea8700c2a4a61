/*
 * Int callback that ignores its argument, for places needing a listener.
 */
package com.valmevio.notes.ui

internal object NoOpIntListener : (Int) -> Unit {
    override fun invoke(value: Int) { /* no-op */ }
}
