/*
 * Singleton view click handler whose invoke does nothing.
 */
package com.valmevio.notes.ui

import android.view.View

internal object NoOpViewClick : (View) -> Unit {

    override fun invoke(view: View) {
        // 点击时不做任何处理
    }
}
