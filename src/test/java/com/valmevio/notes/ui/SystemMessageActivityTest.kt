package com.valmevio.notes.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.MessageIntent
import app.ui.state.MessageUiState
import app.viewmodel.MessageListViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import host.BackendRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemMessageActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun giveSystemMessages() {
            System.setProperty("notes.systemMessages", (1..12).joinToString("\n") { "Notice $it" })
        }

        @JvmStatic
        @AfterClass
        fun clearSystemMessages() {
            System.clearProperty("notes.systemMessages")
        }
    }

    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun until(condition: () -> Boolean) = waitUntil(3_000, condition)

    private fun unread(): Int {
        val viewModel = MessageListViewModel()
        var count: Int? = null
        val collector = CoroutineScope(Dispatchers.Main).launch {
            viewModel.uiShareFlow.collect { if (it is MessageUiState.UnreadState) count = it.unread }
        }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.sendUiIntent(MessageIntent.GetPrivateMessageUnread)
        until { count != null }
        collector.cancel()
        return count!!
    }

    private fun texts(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i)
            until { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_content).text.toString()
        }

    @Test
    fun systemMessagesShowNewestFirstPageByPageAndAreThenRead() {
        val token = backend.server.addUser("13800000003")
        LoginInfo.userInfo = UserBean(phone = "13800000003", uid = "u3", session_id = token)
        assertEquals(12, unread())

        val activity = Robolectric.buildActivity(SystemMessageActivity::class.java, Intent(app, SystemMessageActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_message)
        until { list.adapter!!.itemCount == 10 }
        assertEquals((12 downTo 3).map { "Notice $it" }, texts(list))

        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        until { list.adapter!!.itemCount == 12 }
        assertEquals(listOf("Notice 2", "Notice 1"), texts(list).takeLast(2))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_empty).visibility)
        assertEquals(0, unread())
    }

    @Test
    fun aRefusedTokenLeavesTheListEmpty() {
        LoginInfo.userInfo = UserBean(phone = "13800000003", uid = "u3", session_id = "stale")
        val activity = Robolectric.buildActivity(SystemMessageActivity::class.java, Intent(app, SystemMessageActivity::class.java)).setup().get()
        until { activity.findViewById<View>(R.id.cl_empty).visibility == View.VISIBLE }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_message).adapter!!.itemCount)
    }
}
