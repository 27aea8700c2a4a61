package com.valmevio.notes.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.TodoListRepository
import app.webbridge.PrefKeys
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.util.MMKVUtil
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TodoListV2ActivityTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository = TodoListRepository()
    private lateinit var token: String

    @Before
    fun signIn() {
        token = backend.server.addUser("13800000001")
        LoginInfo.userInfo = UserBean(phone = "13800000001", uid = "u1", session_id = token)
    }

    private fun addTodo(content: String, startOffset: Long, colorType: Int = 1): Int {
        val start = System.currentTimeMillis() / 1000 + startOffset
        val result = runBlocking { repository.addBacklog(token, 7, content, start, start + 1800, colorType) }
        return result.data!!.noteSystemBacklogId!!.toInt()
    }

    /** Runs the main looper until the condition holds; the screen's requests run on IO. */
    private fun until(condition: () -> Boolean) = waitUntil(3_000, condition)

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tv_title).text.toString() }

    private fun open() = Robolectric.buildActivity(TodoListV2Activity::class.java, Intent(app, TodoListV2Activity::class.java)).setup().get()

    private fun page(activity: TodoListV2Activity, index: Int): RecyclerView {
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        val tab = activity.findViewById<android.view.ViewGroup>(R.id.tabContainer).getChildAt(index)
        assertTrue("tab $index shows", tab.width > 0 && tab.right <= activity.window.decorView.width)
        tab.performClick()
        until { pager.currentItem == index && activity.supportFragmentManager.findFragmentByTag("f$index")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$index")!!.requireView().findViewById(R.id.rv_todo)
    }

    @Test
    fun myTodosShowByTabAndOneIsDeleted() {
        addTodo("Call the dentist", 3600, colorType = 2)
        addTodo("Water the plants", 7200)
        val now = addTodo("Write the report", -60)

        val activity = open()
        val notStarted = page(activity, 0)
        until { notStarted.childCount == 2 }
        assertEquals(listOf("Call the dentist", "Water the plants"), titles(notStarted))
        assertEquals("未开始", rows(notStarted)[0].findViewById<TextView>(R.id.tv_status).text.toString())

        val underWay = page(activity, 1)
        until { underWay.childCount == 1 }
        assertEquals(listOf("Write the report"), titles(underWay))

        rows(underWay)[0].performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        until { underWay.adapter!!.itemCount == 0 && ShadowDialog.getLatestDialog()?.isShowing != true }
        val left = runBlocking { repository.getBacklogListV2(token, 1, 10, 1) }
        assertTrue(left.data!!.items!!.none { it.noteSystemBacklogId == now })
        until { activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<View>(R.id.cl_empty).visibility == View.VISIBLE }
    }

    @Test
    fun aCalendarReminderIsAddedOnceForATodo() {
        val id = addTodo("Pay the rent", 3600)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        CalendarProvider.install()

        val list = page(open(), 0)
        until { list.childCount == 1 }
        val button = rows(list)[0].findViewById<TextView>(R.id.tv_add_calendar)
        assertEquals(app.getString(R.string.add_calendar_remind), button.text.toString())
        button.performClick()

        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("日历添加成功", ShadowToast.getTextOfLatestToast())
        val eventId = MMKVUtil.mmkv.decodeLong(PrefKeys.getTodoRemindKey(id), 0L)
        assertEquals("Pay the rent", CalendarProvider.events[eventId]!!.getAsString("title"))
        assertEquals(1, CalendarProvider.reminders.size)
        until { rows(list)[0].findViewById<TextView>(R.id.tv_add_calendar).text == app.getString(R.string.added_calendar) }
        assertTrue(!rows(list)[0].findViewById<TextView>(R.id.tv_add_calendar).isEnabled)

        rows(list)[0].performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        until { list.adapter!!.itemCount == 0 }
        assertTrue(CalendarProvider.events.isEmpty() && CalendarProvider.reminders.isEmpty())
    }

    @Test
    fun aRefusedCalendarPermissionAddsNoReminder() {
        addTodo("Pay the rent", 3600)
        CalendarProvider.install()
        val activity = open()
        val list = page(activity, 0)
        until { list.childCount == 1 }
        rows(list)[0].findViewById<TextView>(R.id.tv_add_calendar).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val banner = activity.window.decorView.findViewById<TextView>(R.id.tv_snack_title)
        assertEquals(app.getString(R.string.calendar_permission_usage), banner.text.toString())
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.calendar_permission_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(CalendarProvider.events.isEmpty())
    }
}
