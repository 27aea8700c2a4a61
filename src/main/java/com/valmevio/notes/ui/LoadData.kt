/*
 * Extension that loads the activity's data by delegating to initData.
 */
package com.valmevio.notes.ui

internal fun NoteDetailPreloadV2Activity.loadData() {
    initData()
}
