package com.valmevio.notes.ui

import android.content.Intent
import android.os.Looper
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClientProvider
import app.repository.TodoListRepository
import app.util.ContextViewUtils
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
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
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AddTodoListFragmentTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun signIn() {
        token = backend.server.addUser("13800000002")
        LoginInfo.userInfo = UserBean(phone = "13800000002", uid = "u2", session_id = token)
    }

    /**
     * Caps each wait at 3000 ms.
     */
    private fun until(condition: () -> Boolean) = waitUntil(3_000, condition)

    /** Opens the sheet as the note page does when its H5 reports a backlogClick. */
    private fun openSheet(fragment: AddTodoListFragment): AddTodoListFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Idling the main looper lets the pending show run, so requireView works on return.
        ContextViewUtils.showAllowingStateLoss(fragment, host.supportFragmentManager, "AddTodoListFragment")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun todos(status: Int) = runBlocking { TodoListRepository().getBacklogListV2(token, 1, 10, status) }.data!!.items!!

    @Test
    fun aTodoFromANoteGetsItsColourAndTimeAndShowsInTheListAndOnTheHomeCard() {
        val sheet = openSheet(AddTodoListFragment.newInstance(1, 12, "Buy milk"))
        val view = sheet.requireView()
        assertEquals("Buy milk", view.findViewById<EditText>(R.id.et_todo_title).text.toString())

        view.findViewById<TextView>(R.id.tv_todo_color).performClick()
        val colours = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // The colour list fills asynchronously. Its third row must show pink, which is stored as
        // colorType 3 below.
        until { colours.childCount == 3 }
        colours.getChildAt(2).performClick()
        assertEquals(app.getString(R.string.pink), view.findViewById<TextView>(R.id.tv_todo_color).text.toString())

        view.findViewById<android.view.View>(R.id.ll_start_date).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // The date dialog's DatePicker and its 确定 confirm button are found by walking the decor
        // view, and the start date is set to tomorrow.
        findDatePicker(picker.window!!.decorView)!!.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        findButton(picker.window!!.decorView, "确定")!!.performClick()

        view.findViewById<TextView>(R.id.tv_comfirm).performClick()
        // Success shows as the 添加成功 toast followed by the sheet removing itself.
        until { ShadowToast.getTextOfLatestToast() == "添加成功" }
        until { !sheet.isAdded }

        val added = todos(0).single()
        assertEquals("Buy milk", added.content)
        assertEquals(3, added.colorType)
        // The end must fall 1800 seconds, half an hour, after the start. The intervals are in
        // seconds, hence the ×1000 when the day is checked.
        assertEquals(1800L, added.endTimeInterval!! - added.startTimeInterval!!)
        val day = Calendar.getInstance().apply { timeInMillis = added.startTimeInterval!! * 1000 }
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR))

        val card = runBlocking { ApiClientProvider.apiService.getHomeBacklogList("Bearer $token") }.body()!!.data!!
        assertEquals(listOf("Buy milk"), card.map { it.content })

        val list = Robolectric.buildActivity(TodoListV2Activity::class.java, Intent(app, TodoListV2Activity::class.java)).setup().get()
        until { list.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.rv_todo)?.childCount == 1 }
        val row = list.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.rv_todo).getChildAt(0)
        assertEquals("Buy milk", row.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun anEmptyTodoIsRefusedBeforeAnyRequest() {
        val view = openSheet(AddTodoListFragment.newInstance(2, 12, "")).requireView()
        view.findViewById<EditText>(R.id.et_todo_title).setText("   ")
        view.findViewById<TextView>(R.id.tv_comfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.please_input_todo_title), ShadowToast.getTextOfLatestToast())
        assertTrue(todos(1).isEmpty() && todos(0).isEmpty())
    }

    @Test
    fun withoutANoteTheSheetClosesAndARefusedAddIsReported() {
        // Without a note id, the sheet shows the refusal toast and dismisses itself at once.
        val orphan = openSheet(AddTodoListFragment.newInstance(content = "x"))
        assertEquals("没有笔记id,无法添加提醒", ShadowToast.getTextOfLatestToast())
        assertTrue(!orphan.isAdded)

        // A stale session id makes the backend refuse the add, which the sheet reports with the
        // 添加失败 toast.
        LoginInfo.userInfo = UserBean(phone = "13800000002", uid = "u2", session_id = "stale")
        openSheet(AddTodoListFragment.newInstance(1, 12, "Buy bread")).requireView()
            .findViewById<TextView>(R.id.tv_comfirm).performClick()
        until { ShadowToast.getTextOfLatestToast() == "添加失败" }
        assertTrue(todos(1).isEmpty())
    }

    /**
     * Depth-first search that returns the first DatePicker in the view tree, or null.
     */
    private fun findDatePicker(view: android.view.View): DatePicker? = when (view) {
        is DatePicker -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findDatePicker(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The same walk, matching a Button by its exact text.
     */
    private fun findButton(view: android.view.View, text: String): android.widget.Button? = when {
        view is android.widget.Button && view.text == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), text) }
        else -> null
    }
}
