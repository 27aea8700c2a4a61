package com.valmevio.notes.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.TodoListRepository
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TodoListActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun showsTheTodosGroupedByDay() {
        val token = backend.server.addUser("13800000001")
        LoginInfo.userInfo = UserBean(phone = "13800000001", uid = "u1", session_id = token)
        val start = System.currentTimeMillis() / 1000 + 3600
        for (content in listOf("Call the dentist", "Water the plants")) {
            runBlocking { TodoListRepository().addBacklog(token, 7, content, start, start + 1800, 1) }
        }

        val activity = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        val groups = activity.findViewById<RecyclerView>(R.id.rv_todo)
        repeat(100) { if (groups.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) } }
        val group = groups.getChildAt(0)
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(start * 1000))
        assertEquals("$day（2）", group.findViewById<TextView>(R.id.tv_title).text.toString())
        val rows = group.findViewById<RecyclerView>(R.id.rv_todo)
        assertEquals("Water the plants", rows.getChildAt(1).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
