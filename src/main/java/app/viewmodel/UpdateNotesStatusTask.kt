/*
 * Records a new status for one note id in the local database, under the current login's uid.
 */
package app.viewmodel

import app.db.NotesDatabaseHelper
import com.valmevio.notes.bean.LoginInfo

class UpdateNotesStatusTask(private val targetId: Int, private val newStatus: Int) {
    fun run() {
        val uid = LoginInfo.getUid()
        NotesDatabaseHelper.updateStatus(targetId, newStatus, uid)
    }
}
