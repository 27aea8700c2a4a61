/*
 * Smoke tests for older screens that need no backend or sign-in. Each builds an activity with
 * Robolectric, then checks its title and toast, the URL loaded into its WebView, or that it
 * finishes. Loaded URLs are read from the WebView's shadow, found by the webView id or through the
 * activity's webView property.
 */
package com.valmevio.notes.ui

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import app.webbridge.H5Bridge
import com.valmevio.notes.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OldNoteScreensTest {

    @Test
    fun noteEdit2AsksForATitleFirst() {
        // Built with no extras, so the title field starts empty.
        val activity = Robolectric.buildActivity(NoteEdit2Activity::class.java).setup().get()
        assertEquals(activity.getString(R.string.title_note_edit), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        activity.findViewById<TextView>(R.id.tv_complete).performClick()
        // Tapping complete with an empty title must give exactly this toast text.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
    }

    private fun loadedUrl(activity: android.app.Activity) = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun noteShareLoadsTheNotePageToCapture() {
        // A fixed note id 7, with no backend; only the route in the loaded URL is checked.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), NoteShareActivity::class.java).putExtra(NoteShareActivity.KEY_NOTE_ID, 7)
        val activity = Robolectric.buildActivity(NoteShareActivity::class.java, intent).setup().get()
        assertTrue(loadedUrl(activity).contains("note?info="))
    }

    @Test
    fun webView2LoadsTheTestNote() {
        val activity = Robolectric.buildActivity(WebView2Activity::class.java).setup().get()
        // The whole URL is compared, so any change to the asset path or to either query value
        // fails this test.
        assertEquals("file:///android_asset/note/index.html#/note?token=YOUR_TOKEN&noteId=156", loadedUrl(activity))
    }

    @Test
    fun noteShare2LoadsTheNotePageInItsAgentWeb() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), NoteShare2Activity::class.java).putExtra(NoteShare2Activity.KEY_NOTE_ID, 7)
        val activity = Robolectric.buildActivity(NoteShare2Activity::class.java, intent).setup().get()
        assertTrue(shadowOf(activity.webView).lastLoadedUrl.contains("note?info="))
    }

    @Test
    fun noteEditOpensANewNoteAndClosesOnTheEditorsBack() {
        val activity = Robolectric.buildActivity(NoteEditActivity::class.java).setup().get()
        val web = shadowOf(activity.webView)
        assertTrue(web.lastLoadedUrl.contains("editor/new?info="))
        // Here params is the data object as a string, while the local-cache editor's back action
        // puts data, as a string, inside a params object.
        val back = JSONObject().put("data", JSONObject().put("title", "t").put("content", "c").put("hasChanges", "false").toString())
        (web.getJavascriptInterface("webkit") as H5Bridge).sendAction(JSONObject().put("action", "backAction").put("params", back.toString()).toString())
        // Idling runs work the action posted before finishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
