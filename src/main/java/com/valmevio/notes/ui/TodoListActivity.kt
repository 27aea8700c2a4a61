package com.valmevio.notes.ui

import android.Manifest
import android.os.Bundle
import android.provider.CalendarContract.Events
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TodoListBinding
import app.intent.TodoIntent
import app.ui.state.TodoState
import app.util.gone
import app.util.openSettings
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.TodoListViewModel
import adapter.TodoGroupAdapter
import calendar.CalendarEvent
import calendar.ReminderChecker
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.TodoGroupListBean
import com.valmevio.notes.bean.TodoItemBean
import com.valmevio.notes.bean.event.RefreshTodoListEvent
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.MyHeaderView
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import tracking.TodoTracker
import java.util.TimeZone
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.PermissionHelper
import app.webbridge.PrefKeys
import app.webbridge.SnackbarHelper

class TodoListActivity : BaseActivity() {
    private lateinit var binding: TodoListBinding
    private lateinit var adapter: TodoGroupAdapter
    private val viewModel = TodoListViewModel()

    /**
     * Item whose calendar or delete action is in progress. Adapter callbacks set it, and it is
     * cleared after a calendar attempt with content or after a permission denial.
     */
    private var selectBean: TodoItemBean? = null
    /**
     * Next page to request. It starts at 1 and is incremented only when a response reports more
     * data. Page 1 replaces the adapter's rows and later pages are appended.
     */
    private var page: Int = 1
    private var pageSize: Int = 10
    /**
     * Kept so the permission explanation banner can be dismissed on a new attempt and when the
     * permission result arrives.
     */
    private var snackbar: SnackbarHelper? = null

    override fun barColor(): Int {
        return R.color.color_grey_05
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TodoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before initListener, because initListener assigns callbacks on the
        // lateinit adapter.
        initView()
        initListener()
        initData()
        observeState()
        TodoTracker.trackShowTodoPage()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the screen returns to the foreground.
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        adapter = TodoGroupAdapter(this)
        binding.rvTodo.layoutManager = LinearLayoutManager(this)
        binding.rvTodo.adapter = adapter
        // Refresh and load-more both start disabled. Load-more is turned on only after a response
        // reports more data.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        val headerView = MyHeaderView(this)
        binding.refreshLayout.setRefreshHeader(headerView)
    }

    private fun initData() {
        viewModel.sendUiIntent(TodoIntent.GetTodoList(page, pageSize))
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener { finish() }
        binding.refreshLayout.setOnLoadMoreListener {
            // Closes the load-more footer after 3000 ms if no page arrives. showTodoList closes it
            // as soon as a page arrives.
            binding.refreshLayout.finishLoadMore(3000)
            // Sends the current page value, which showTodoList has already advanced past the last
            // loaded page.
            initData()

        }
        // If either calendar permission is permanently denied, the item is not stored and the
        // settings dialog is shown instead of a request. The add-calendar tracking event fires in
        // both branches.
        adapter.calendarListener = {
            val isPermanentlyDenied =
                PermissionHelper.isPermissionPermanentlyDenied(
                    this,
                    Manifest.permission.READ_CALENDAR
                ) || PermissionHelper.isPermissionPermanentlyDenied(
                    this,
                    Manifest.permission.WRITE_CALENDAR
                )
            val result = if (isPermanentlyDenied) 1 else 0
            TodoTracker.trackTodoAddCalendar(it.noteSystemBacklogId?.toString())
            if(result== 0) {
                selectBean = it
                addCalendar()
            }else{
                // 展示通知设置
                showNotifyDialog()
            }
        }
        // The confirmation dialog appears only when the item has an id. Inside the let block, it
        // is that id, which shadows the tapped item.
        adapter.deleteListener = {
            selectBean = it
            selectBean?.noteSystemBacklogId?.let {
                val dialog =
                    CommonDialog(this, confirmText = "确定", content = "是否删除待办项")
                dialog.setDialogListener(object :
                    CommonDialog.DialogListener {
                    override fun onButtonClicked(isAgree: Boolean) {
                        if (isAgree) {
                            TodoTracker.trackDeleteTodo(
                                selectBean?.noteSystemBacklogId?.toString()
                            )
                            // Sends the id captured by the let block rather than reading
                            // selectBean again.
                            viewModel.sendUiIntent(
                                TodoIntent.DeleteTodoItem(it)
                            )
                        }
                    }
                })
                dialog.show()
            } ?: showToast("待办项id不存在")
        }
    }

    private fun showNotifyDialog() {
        val dialog =
            CommonDialog(
                this,
                "返回",
                "去开启",
                "打开消息通知",
                "打开消息通知后，待办提醒、活动消息、生成速度"
            )
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                    // Agreeing opens the system settings. Declining only closes the dialog.
                    this@TodoListActivity.openSettings()
                }
            }

        })
        dialog.show()
    }

    private fun addCalendar() {
        // Dismisses any earlier banner so only one is shown at a time.
        snackbar?.dismiss()
        if (!PermissionX.isGranted(this, Manifest.permission.WRITE_CALENDAR) || !PermissionX.isGranted(
                this,
                Manifest.permission.READ_CALENDAR
            )
        ) {
            snackbar =
                SnackbarHelper(
                    this,
                    getString(R.string.calendar_permission_usage),
                    getString(R.string.calendar_permission_usage_desc),
                    DensityUtils.dp2px(this, 50f)
                ).apply {
                    show()
                }
        }
        // The request is issued whether or not both permissions are already held. The banner is
        // shown only while one of them is missing.
        PermissionX
            .init(this)
            .permissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
            .request { allGranted, _, _ ->
                snackbar?.dismiss()
                if (allGranted) {
                    // Only the WRITE_CALENDAR outcome is recorded, even though both permissions
                    // were requested.
                    PermissionHelper.onPermissionResult(
                        Manifest.permission.WRITE_CALENDAR,
                        true
                    )

                    realAddCalendar()
                } else {
                    PermissionHelper.onPermissionResult(
                        Manifest.permission.WRITE_CALENDAR,
                        false
                    )
                    selectBean = null
                    showToast(getString(R.string.calendar_permission_denied))
                }
            }
    }

    private fun realAddCalendar() {
        // Nothing happens for an item with empty content, and in that case selectBean is not
        // cleared. The content is used as both the event title and the event description.
        if (selectBean?.content?.isNotEmpty() == true) {
            val builder =
                CalendarEvent.Builder(
                    selectBean?.content.orEmpty(),
                    selectBean?.content.orEmpty(),
                    DateUtils.getTimetamp(selectBean?.startTimeInterval)
                        ?: (System.currentTimeMillis() + 60 * 1000),
                    DateUtils.getTimetamp(selectBean?.endTimeInterval)
                        ?: (System.currentTimeMillis() + 60 * 1000),
                    TimeZone.getDefault().id
                )
            builder.ACCESS_LEVEL = Events.ACCESS_DEFAULT
            builder.STATUS = Events.STATUS_TENTATIVE
            builder.HAS_ALARM = 1
            builder.AVAILABILITY = Events.AVAILABILITY_BUSY
            val calendarEvent = builder.build()

            // ret is the created event's id, and a value of 0 or less means the insert failed.
            val ret = ReminderChecker.addDefaultCalendarEventAndReminder(calendarEvent, this)
            Log.d("devtest", "MainActivity.addEvent: ret=" + ret + " ")

            if (ret <= 0) {
                showToast("日历添加失败")
            } else {
                selectBean?.noteSystemBacklogId?.let {
                    MMKVUtil.put(
                        PrefKeys.getTodoRemindKey(it), ret
                    )
                    adapter.notifyDataSetChanged()
                }
                showToast("日历添加成功")
            }
            selectBean = null
        }
    }

    private fun observeState() {
        // Collects for as long as coroutineScope lives and routes each state to its handler.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                when (it) {
                    is TodoState.ShowTodoList -> {
                        showTodoList(it.listBean)
                    }

                    is TodoState.ShowDeleteTodo -> {
                        showDeleteTodo(it.isSuccess, it.id)
                    }
                }
            }
        }
    }

    private fun showTodoList(listBean: TodoGroupListBean?) {
        // Closes the footer immediately, overriding the 3000 ms fallback.
        binding.refreshLayout.finishLoadMore()
        if (page == 1) {
            adapter.setData(listBean?.items)
        } else {
            adapter.addData(listBean?.items)
        }
        // hasMore is compared as a string, so a null list or any other value ends paging. For
        // example, if page 1 returns "true", page becomes 2 and the next load-more appends page 2.
        if (listBean?.hasMore == "true") {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData()
            page++
        } else {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setNoMoreData(true)
        }
        // Checked after the merge, so the empty view appears only when no rows remain at all.
        if (adapter.itemCount > 0) {
            binding.clEmpty.gone()
        } else {
            binding.clEmpty.visible()
        }
    }

    private fun showDeleteTodo(isSuccess: Boolean, id: Int) {
        if (isSuccess) {
            adapter.removeItem(id)
            // Posts a RefreshTodoListEvent on the EventBus after removing the row.
            EventBus.getDefault().post(RefreshTodoListEvent())
            val event_id = MMKVUtil.get<Int>(
                PrefKeys.getTodoRemindKey(id),
                -1
            )
            if ((event_id ?: -1) > 0) {
                // Without the write permission the event is not deleted, and the stored id is left
                // in place.
                if (PermissionX.isGranted(this, Manifest.permission.WRITE_CALENDAR)) {
                    ReminderChecker.deleteEvent(
                        (event_id ?: -1).toLong(),
                        this@TodoListActivity
                    )
                }
            }
        } else {
            showToast("删除失败")
        }
    }
}
