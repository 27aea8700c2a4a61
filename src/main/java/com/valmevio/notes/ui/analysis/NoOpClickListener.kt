/*
 * Click handler that ignores the clicked view and does nothing.
 */
package com.valmevio.notes.ui.analysis

import android.view.View

internal object NoOpClickListener : (View) -> Unit {
    override fun invoke(view: View) {}
}
