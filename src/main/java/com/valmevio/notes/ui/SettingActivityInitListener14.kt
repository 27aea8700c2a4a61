/*
 * An object used as a view click handler that does nothing when invoked.
 */
package com.valmevio.notes.ui

import android.view.View

internal object SettingActivityInitListener14 : (View) -> Unit {
    override fun invoke(it: View) {
    }
}
