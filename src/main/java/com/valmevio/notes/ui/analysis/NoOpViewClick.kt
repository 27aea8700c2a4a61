/*
 * A view click handler with an empty body, so a click has no effect.
 */
package com.valmevio.notes.ui.analysis

import android.view.View

internal object NoOpViewClick : (View) -> Unit {
    override fun invoke(it: View) {
    }
}
