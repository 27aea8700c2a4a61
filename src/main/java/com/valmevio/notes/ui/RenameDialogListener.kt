/*
 * Rename dialog callback that sends a rename intent to the activity's view model with the new name
 * and this history entry's conversation id.
 */
package com.valmevio.notes.ui

import app.intent.ChatIntent
import com.valmevio.notes.bean.db.YTChatHistoryBean
import com.valmevio.notes.weiget.dialog.RenameDialog

class RenameDialogListener(
    private val activity: ChatWebActivity,
    private val bean: YTChatHistoryBean
) : RenameDialog.RenameListener {
    override fun onRename(newName: String) {
        activity.viewModel.sendUiIntent(ChatIntent.RenameConversation(newName, bean.conversationId))
    }

}
