/*
 * Checks note search against the test backend. Three notes are added, a query is typed and
 * submitted with the keyboard's done action, and the RecyclerView's adapter count and laid-out
 * rows are read. In the results, the type 1 note opens NoteDetailPreloadV2Activity and the
 * default-type note opens the local-cache editor, checked by the started intent's class and
 * extras. A blank query fills no results, and a query with no match shows the empty view.
 */
package com.valmevio.notes.ui

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R
import com.valmevio.notes.ui.NoteTesting.until
import host.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchNoteActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun signIn() {
        NoteTesting.signIn(backend.server)
    }

    private fun search(screen: SearchNoteActivity, query: String) {
        val field = screen.findViewById<EditText>(R.id.et_search)
        field.setText(query)
        // onEditorAction with IME_ACTION_DONE calls the field's editor listener as the keyboard's
        // done key would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun notesAreFoundByTheirTextAndOpenFromTheResults() {
        // "Budget" and "budget" both have to match the query "budget", so the search must ignore
        // case.
        val meeting = NoteTesting.addNote("Meeting", "Budget approved", noteType = 1)
        val shopping = NoteTesting.addNote("Shopping", "milk and a budget cake")
        NoteTesting.addNote("Walk", "in the park")
        val screen = Robolectric.buildActivity(SearchNoteActivity::class.java).setup().get()
        val results = screen.findViewById<RecyclerView>(R.id.rv_notes)

        search(screen, "budget")
        // Both the adapter count and the child count must be 2, so the rows are laid out before
        // their titles are read.
        until { results.adapter!!.itemCount == 2 && results.childCount == 2 }
        val titles = (0 until 2).map { results.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        // The fixed order Walk, Shopping, Meeting is the reverse of the adding order; filtered to
        // the titles found, it expects Shopping then Meeting, since Walk does not match.
        assertEquals(listOf("Walk", "Shopping", "Meeting").filter { it in titles }, titles)

        results.getChildAt(titles.indexOf("Meeting")).performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(NoteDetailPreloadV2Activity::class.java.name, detail.component!!.className)
        // The id travels as a string extra, together with the FROM_SEARCH source.
        assertEquals("${meeting.noteId}", detail.getStringExtra(NoteDetailPreloadV2Activity.KEY_ID))
        assertEquals(NoteDetailPreloadV2Activity.FROM_SEARCH, detail.getStringExtra(NoteDetailPreloadV2Activity.KEY_FROM))

        Thread.sleep(510) // a result takes one tap in half a second
        results.getChildAt(titles.indexOf("Shopping")).performClick()
        val editor = shadowOf(screen).nextStartedActivity
        assertEquals(NoteEditLocalCacheActivity::class.java.name, editor.component!!.className)
        assertEquals("${shopping.noteId}", editor.getStringExtra(NoteEditLocalCacheActivity.KEY_ID))
    }

    @Test
    fun anEmptyQueryIsNotSentAndNothingFoundShowsTheEmptyView() {
        NoteTesting.addNote("Walk", "in the park")
        val screen = Robolectric.buildActivity(SearchNoteActivity::class.java).setup().get()

        search(screen, "   ")
        // A condition that is always true still idles the main looper once for 20 ms, so work the
        // blank query posted has run before the checks.
        until { true }
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rv_notes).adapter!!.itemCount)
        // The empty view stays hidden, so a blank query is not shown as a search with no results.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cl_empty).visibility)

        search(screen, "opera")
        until { screen.findViewById<View>(R.id.cl_empty).visibility == View.VISIBLE }
        // No match must start no screen.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
