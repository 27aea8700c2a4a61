/*
 * Shows each of ten dialog fragments in a host activity and recreates the host. None of them may
 * remain in the fragment manager afterwards.
 */
package com.valmevio.notes.weiget.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SheetRestoreTest {
    /** A turned phone rebuilds the screen and its fragments; a sheet that lost its caller's listener closes. */
    @Test
    fun aSheetShownWhenTheScreenIsRebuiltClosesInsteadOfCrashing() {
        val sheets = listOf<DialogFragment>(
            AVSelectDialog(1), ChatToolsSelectDialog(true), NoteExportDialog(1), ReportDialog(7),
            OperateDialog.createNoteOperateDialog { }, NoteMoreOperateDialog(1), NoteExportTextDialog("text"),
            PayWaySelectDialog("9.9"), AVImportDialog(null, null, "a.mp3"), NoteShareDialog(1)
        )
        for (sheet in sheets) {
            // Each sheet gets a fresh host, so one sheet's leftovers cannot affect the next.
            val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
            sheet.show(screen.get().supportFragmentManager, "sheet")
            // Runs the pending fragment transaction, so the sheet is really added before the
            // rebuild.
            shadowOf(Looper.getMainLooper()).idle()

            screen.recreate()
            // Lets the rebuilt fragments be restored and any dismissal finish before the check.
            shadowOf(Looper.getMainLooper()).idle()

            // The sheet's class name is the failure message, naming which sheet survived.
            assertNull(sheet.javaClass.simpleName, screen.get().supportFragmentManager.findFragmentByTag("sheet"))
            screen.destroy()
        }
    }
}
