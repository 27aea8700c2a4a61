package com.valmevio.notes.ui

import android.widget.TextView
import com.valmevio.notes.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OldNoteScreensTest {

    @Test
    fun noteEdit2AsksForATitleFirst() {
        val activity = Robolectric.buildActivity(NoteEdit2Activity::class.java).setup().get()
        assertEquals(activity.getString(R.string.title_note_edit), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        activity.findViewById<TextView>(R.id.tv_complete).performClick()
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
    }
}
