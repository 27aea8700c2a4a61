/*
 * Handles popup menu choices for one note item. Menu type 33 opens the delete dialog for this
 * position. Type 34 resets the item's status to 0 in the adapter and builds a FileAnalysisBean.
 * That bean either opens the category selection dialog or goes straight to onRegenerateNoteEvent.
 * Other values do nothing.
 */
package com.valmevio.notes.ui

import com.valmevio.notes.bean.event.RegenerateNoteEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDto
import tracking.HomeEventTracker
import app.webbridge.AppLog

class PopupMenuItemClick(
    private val bean: NotesDto,
    private val activity: HomeV3Activity,
    private val position: Int
) : (Int) -> Unit {

    override fun invoke(menuType: Int) {
        when (menuType) {
            33 -> {
                activity.showDeleteDialog(position, bean)
            }
            34 -> {
                // A null noteId is tracked as an empty string, and the rest of the branch is then
                // skipped.
                HomeEventTracker.trackHomeRemakeClick(bean.noteId?.toString() ?: "")
                val nodeId = bean.noteId
                if (nodeId != null) {
                    //重新解析的时候，直接把状态置为0，替换正常的解析状态
                    activity.adapter.updateStatus(nodeId, 0)
                    val draftsBean = bean.draftsBean
                    AppLog.w(activity.TAG, "onItemLongClick-NOTE:" + bean)
                    // With a draft, the bean is built from the draft plus the note's number, id
                    // and template id; without one, it is built from the note itself.
                    val fileAnalysisBean = if (draftsBean != null) {
                        FileAnalysisBean().copyFrom(draftsBean, bean.noteNumber, bean.noteId, bean.templateId)
                    } else {
                        FileAnalysisBean().copyFrom(bean)
                    }
                    AppLog.w(activity.TAG, "onItemLongClick:\$$fileAnalysisBean")
                    //解析文件
                    if (fileAnalysisBean.noteType == 1) {
                        // For noteType 1, regeneration goes through RecordCategorySelectV2Fragment
                        // with true as its second argument instead of firing the event directly.
                        val dialog =
                            RecordCategorySelectV2Fragment.newInstance(fileAnalysisBean, true)
                        dialog.show(activity.supportFragmentManager, "RecordCategorySelectFragment")
                    } else {
                        activity.onRegenerateNoteEvent(RegenerateNoteEvent(fileAnalysisBean))
                    }
                }
            }
        }
    }

}
