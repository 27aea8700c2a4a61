/*
 * An object used as a view click handler that does nothing when invoked.
 */
package com.valmevio.notes.ui

import android.view.View

internal object SettingActivityInitListener24 : (View) -> Unit {
    override fun invoke(it: android.view.View) {
    }
}
