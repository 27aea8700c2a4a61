/*
 * Drives the legacy home screen for a signed-in user whose note key is not yet known. It stores a
 * user with the token the BackendRule server issued and starts the activity. It then polls until
 * the key the server holds for that token arrives. Finally it lays out the empty list to find its
 * header and checks that the sort icon opens its sheet.
 */
package com.valmevio.notes.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crypto.EncryptKeyStore
import app.webbridge.PrefKeys
import backend.Notes
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.util.MMKVUtil
import host.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aNewAccountShowsTheListHeaderFetchesTheNoteKeyAndSortOpensItsSheet() {
        // Clearing the login and the stored key leaves the screen without a note key, which is
        // what makes it fetch one.
        LoginInfo.clear()
        EncryptKeyStore.clear()
        val token = backend.server.addUser("13900000000")
        // The stored user carries the server's session token, so the screen's requests reach the
        // backend as this user.
        MMKVUtil.put(PrefKeys.userInfoKey, UserBean(phone = "13900000000", uid = "u1", username = "小王", session_id = token))
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()

        // On resume the screen asks for the note key it lacks.
        repeat(150) {
            // Each of up to 150 rounds runs 20 ms of main-looper time and, while the key is still
            // empty, sleeps 20 ms of real time so work on other threads can finish: about 6 s at
            // most before the equality below fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (EncryptKeyStore.getEncryptKey().isEmpty()) Thread.sleep(20)
        }
        assertEquals(Notes.noteKey(backend.server, token), EncryptKeyStore.getEncryptKey())

        // No notes: the list holds only the to-do row and the type and sort header.
        val list = home.findViewById<RecyclerView>(R.id.rv_notes)
        assertEquals(2, home.adapter.itemCount)
        // The list is not laid out by itself here, so it is measured at exactly 1080 px wide and
        // at most 2000 px tall, and laid out to create its child rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Throws if no laid-out row holds the sort icon.
        val header = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.iv_sort) != null }
        assertTrue(texts(header).contains(home.getString(R.string.all_note)))

        header.findViewById<View>(R.id.iv_sort).performClick()
        // Idling runs the posted work so the sheet's fragment transaction commits before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("showSortDialog") != null)
        // Closed as leaving the app does, so it hears no later test's events.
        controller.pause().stop().destroy()
    }

}
