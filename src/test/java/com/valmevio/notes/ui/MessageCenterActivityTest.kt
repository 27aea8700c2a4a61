package com.valmevio.notes.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import adapter.MessageListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.repository.SettingRepository
import app.repository.TodoListRepository
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.MessageCenterBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.ui.bracelet.HealthReportListActivity
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageCenterActivityTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun signIn() {
        token = backend.server.addUser("13800000005")
        LoginInfo.userInfo = UserBean(phone = "13800000005", uid = "u5", session_id = token)
    }

    private fun until(condition: () -> Boolean) = waitUntil(3_000, condition)

    /**
     * Rows are the RecyclerView's attached children, so index i is the item at position i only
     * while every item fits on screen.
     */
    private fun row(list: RecyclerView, i: Int) = list.getChildAt(i)
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun theMessageCenterSumsUpEachKindAndOpensIt() {
        // Epoch seconds: the item starts an hour from now and lasts 1800 s, so it is a future
        // to-do the center can show.
        val start = System.currentTimeMillis() / 1000 + 3600
        runBlocking { TodoListRepository().addBacklog(token, 3, "Book the flights", start, start + 1800, 1) }

        val controller = Robolectric.buildActivity(MessageCenterActivity::class.java, Intent(app, MessageCenterActivity::class.java)).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_message)
        // Two rows means the to-do summary has arrived next to the message row; the order checked
        // is messages first, then to-dos.
        until { list.childCount == 2 }
        assertEquals("消息通知", text(row(list, 0), R.id.tv_title))
        assertEquals("待办清单", text(row(list, 1), R.id.tv_title))
        assertEquals("Book the flights", text(row(list, 1), R.id.tv_content))
        assertEquals(View.VISIBLE, row(list, 1).findViewById<View>(R.id.v_unread).visibility)

        row(list, 0).performClick()
        assertEquals(SystemMessageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        row(list, 1).performClick()
        assertEquals(TodoListV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // These fetches are what the test relies on to clear the unread state; the pause and
        // resume after them make the screen load its rows again.
        runBlocking {
            TodoListRepository().getBacklogListV2(token, 1, 10, 0)
            SettingRepository().getSystemMessageList(1, 10)
        }
        controller.pause().resume()
        until { row(list, 1).findViewById<View>(R.id.v_unread).visibility == View.GONE }
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.v_unread).visibility)
    }

    @Test
    fun aHealthReportEntryOpensTheReportList() {
        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java, Intent(app, MessageCenterActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_message)
        until { list.childCount == 1 }
        (list.adapter as MessageListAdapter).setData(listOf(MessageCenterBean(type = 3, title = "健康报告", content = "Weekly report")))
        until { text(row(list, 0), R.id.tv_title) == "健康报告" }
        row(list, 0).performClick()
        assertEquals(HealthReportListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
