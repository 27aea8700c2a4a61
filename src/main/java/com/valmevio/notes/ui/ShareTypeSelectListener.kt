/*
 * Records the chosen share type, then, only if the current note has an id, shows a loading dialog
 * and requests tab data for the items.
 */
package com.valmevio.notes.ui

import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.ShareItemBean
import app.intent.NoteIntent3

internal class ShareTypeSelectListener(
    private val activity: NoteDetailPreloadV2Activity
) : (Int, List<ShareItemBean>) -> Unit {

    override fun invoke(shareType: Int, li: List<ShareItemBean>) {
        activity.shareType = shareType
        val note = activity.mBean
        val noteId = note?.noteId
        if (noteId != null) {
            activity.showLoading(R.layout.dialog_share_loading)
            val tabType = li.map {
                // Null types become empty strings so each item keeps its position.
                it.type ?: ""
            }
            activity.viewModel.sendUiIntent(NoteIntent3.NoteTabList(noteId, tabType.toTypedArray()))
        }
    }
}
