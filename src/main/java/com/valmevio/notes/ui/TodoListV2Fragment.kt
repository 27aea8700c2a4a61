/*
 * Shows a paged list of to-do items of one type and lets the user delete an item or copy it into
 * the device calendar. Startup reads the type, builds the adapter, wires the listeners, starts
 * collecting view-model state and requests the current page; showTodoList renders each reply and
 * advances the page while more remain. A delete goes through a confirmation dialog and a
 * view-model intent, then removes the row, posts a refresh event and deletes any stored calendar
 * event. A calendar add asks for calendar permission, inserts the event and stores its returned id
 * under the item's key; selectBean carries the chosen item across the asynchronous permission
 * request.
 */
package com.valmevio.notes.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.permissionx.guolindev.PermissionX
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseFragment
import com.valmevio.notes.bean.TodoListV2Bean
import com.valmevio.notes.bean.TodoV2Bean
import com.valmevio.notes.bean.event.RefreshTodoListEvent
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.MyHeaderView
import com.valmevio.notes.weiget.dialog.CommonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import adapter.TodoV2Adapter
import app.binding.FragmentTodoListBinding
import app.intent.TodoIntent
import app.ui.state.TodoState
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.PermissionHelper
import app.webbridge.PrefKeys
import app.webbridge.SnackbarHelper
import calendar.CalendarEvent
import calendar.ReminderChecker
import tracking.TodoTracker
import java.util.TimeZone
import app.util.gone
import app.util.openSettings
import app.util.visible
import app.viewmodel.TodoListViewModel

class TodoListV2Fragment : BaseFragment() {
    companion object {
        /**
         * The type is stored under the "type" key, which onViewCreated reads back, defaulting to 0
         * when arguments are missing.
         */
        fun newInstance(type: Int): TodoListV2Fragment {
            val fragment = TodoListV2Fragment()
            val args = Bundle().apply { putInt("type", type) }
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentTodoListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var type: Int = 0
    private val job = Job()
    /**
     * Launches use the main dispatcher, so state collectors can touch views directly.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + job)
    private val viewModel = TodoListViewModel()
    private var snackbar: SnackbarHelper? = null
    private var pageSize = 10
    /**
     * The next page to request; it starts at 1 and is advanced only by showTodoList when the
     * server reports more data.
     */
    private var page: Int = 1
    private lateinit var adapter: TodoV2Adapter

    /**
     * Holds the tapped item while the permission request or dialog is pending; it is cleared after
     * a calendar attempt or a denied permission.
     */
    private var selectBean: TodoV2Bean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTodoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        type = arguments?.getInt("type") ?: 0
        // initView must run before initListener because it assigns the lateinit adapter that the
        // listeners are attached to; collection starts before the first request so a reply has a
        // collector.
        initView()
        initListener()
        observeState()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initData() {
        // Uses the current page value, so repeated calls walk forward through pages, and a call
        // after a delete requests whatever page is current.
        viewModel.sendUiIntent(TodoIntent.GetTodoListV2(page, pageSize, type))
    }

    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { uiState ->
                when (uiState) {
                    is TodoState.ShowTodoListV2 -> {
                        showTodoList(uiState.listBean)
                    }
                    is TodoState.ShowDeleteTodo -> {
                        showDeleteTodo(uiState.isSuccess, uiState.id)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun initListener() {
        binding.refreshLayout.setOnLoadMoreListener {
            // The 3000 ms timeout closes the footer if no reply arrives; showTodoList closes it as
            // soon as data is rendered.
            binding.refreshLayout.finishLoadMore(3000) // 3000毫秒后自动完成

            // 加载下一页数据
            initData()
        }

        adapter.calendarListener = calendarListener@{
            if (activity == null) {
                return@calendarListener
            }
            // True when either calendar permission is permanently denied; the system prompt would
            // then not appear, so the user is sent to settings instead.
            var isHasPremission = PermissionHelper.isPermissionPermanentlyDenied(requireActivity(), Manifest.permission.READ_CALENDAR) ||
                    PermissionHelper.isPermissionPermanentlyDenied(requireActivity(), Manifest.permission.WRITE_CALENDAR)
            TodoTracker.trackTodoAddCalendar(it.noteSystemBacklogId?.toString())
            if (isHasPremission) {
                showNotifyDialog()
            }else{
                selectBean = it
                addCalendar()
            }
        }

        adapter.deleteListener = deleteListener@{
            selectBean = it
            if (activity == null) {
                return@deleteListener
            }
            // The id is captured here, so the delete intent uses it even if selectBean changes
            // before the dialog is answered.
            val id = selectBean?.noteSystemBacklogId
            if (id != null && selectBean != null){
                val dialog = CommonDialog(requireActivity(), confirmText = "确定", content = "是否删除待办项")
                dialog.setDialogListener(object : CommonDialog.DialogListener{
                    override fun onButtonClicked(isAgree: Boolean) {
                        if (isAgree) {
                            TodoTracker.trackDeleteTodo(selectBean?.noteSystemBacklogId?.toString())
                            viewModel.sendUiIntent(TodoIntent.DeleteTodoItem(id))
                        }
                    }
                })
                dialog.show()
            }else{
                Toast.makeText(requireContext(), "待办项id不存在", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun addCalendar() {
        if (activity == null) {
            return
        }
        // Any earlier rationale snackbar is dismissed; a new one, offset by 50 dp, appears only
        // while a permission is missing, and the request is made either way.
        snackbar?.dismiss()
        if (!PermissionX.isGranted(requireActivity(), Manifest.permission.WRITE_CALENDAR)
            || !PermissionX.isGranted(requireActivity(), Manifest.permission.READ_CALENDAR)
        ) {
            snackbar = SnackbarHelper(
                requireActivity(),
                getString(R.string.calendar_permission_usage),
                getString(R.string.calendar_permission_usage_desc),
                DensityUtils.dp2px(requireActivity(), 50f)
            )
            snackbar?.show()
        }

        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
            .request { isAllGranted, grantedList, deniedList ->
                handleCalendarPermissionResult(isAllGranted, grantedList, deniedList)
            }
    }

    private fun handleCalendarPermissionResult(isAllGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        snackbar?.dismiss()
        if (isAllGranted) {
            // Both outcomes are recorded under WRITE_CALENDAR only, although READ_CALENDAR is
            // requested too.
            PermissionHelper.onPermissionResult(Manifest.permission.WRITE_CALENDAR, true)
            realAddCalendar()
        } else {
            PermissionHelper.onPermissionResult(Manifest.permission.WRITE_CALENDAR, false)
            selectBean = null
            Toast.makeText(requireContext(), getString(R.string.calendar_permission_denied), Toast.LENGTH_SHORT).show()
        }
    }



    private fun realAddCalendar(){
        if (context == null){
            return
        }
        if (selectBean == null){
            return
        }
        if (selectBean?.content == null){
            return
        }
        if (selectBean?.content != null && (selectBean?.content?.length ?: 0) > 0) {
            // A missing start or end time falls back to now plus 60000 ms; if both are missing the
            // event is roughly zero-length and one minute ahead.
            val dtStart = DateUtils.getTimetamp(selectBean?.startTimeInterval) ?: (System.currentTimeMillis() + 60000) //默认1分钟后提醒
            val dtEnd = DateUtils.getTimetamp(selectBean?.endTimeInterval) ?: (System.currentTimeMillis() + 60000) //默认1分钟后提醒
            // Title and description are both the item's content.
            val eventTitle = selectBean?.content ?: ""
            val eventDesc = selectBean?.content ?: ""
            val timeZone = TimeZone.getDefault().id
            val calendarEvent: CalendarEvent = CalendarEvent.Builder(eventTitle, eventDesc, dtStart, dtEnd, timeZone).apply {
                ACCESS_LEVEL = 0
                STATUS = 0
                HAS_ALARM = 1
                AVAILABILITY = 0
            }.build()

            val ret = ReminderChecker.addDefaultCalendarEventAndReminder(calendarEvent, requireContext())
            AppLog.d(TAG,"MainActivity.addEvent: ret=${ret} ")
            // A result of zero or less is treated as failure; a positive result is saved as the
            // calendar event id keyed by the to-do id, so a later delete can remove the event and
            // the adapter can redraw with the reminder state.
            if (ret <= 0){
                Toast.makeText(requireContext(), "日历添加失败", Toast.LENGTH_SHORT).show()
            }else{
                if (selectBean != null && selectBean?.noteSystemBacklogId != null){
                    val id = selectBean!!.noteSystemBacklogId!!.toInt()
                    MMKVUtil.put(PrefKeys.getTodoRemindKey(id), ret)
                    adapter.notifyDataSetChanged()
                }
                Toast.makeText(requireContext(), "日历添加成功", Toast.LENGTH_SHORT).show()
            }
            selectBean = null
        }
    }

    fun showDeleteTodo(isSuccess: Boolean, id: Int) {
        if (isSuccess) {
            adapter.removeItem(id)
            EventBus.getDefault().post(RefreshTodoListEvent())
            val todoRemindKey = PrefKeys.getTodoRemindKey(id)
            // A stored id of -1 means no calendar event was saved; deletion runs only for a
            // positive id and only while write permission is held.
            val calendarId = MMKVUtil.get(todoRemindKey, -1) ?: -1
            if (context != null){
                if (calendarId > 0 && PermissionX.isGranted(requireContext(), Manifest.permission.WRITE_CALENDAR)){
                    ReminderChecker.deleteEvent(calendarId.toLong(), requireContext())
                }
            }
            // Re-requests the current page so the list reflects the server after the removal.
            initData()
        } else {
            if (context != null) {
                Toast.makeText(requireContext(), "删除失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showNotifyDialog() {
        if (activity == null) {
            return
        }
        val dialog = CommonDialog(requireActivity(), "返回", "去开启", "打开消息通知", "打开消息通知后，待办提醒、活动消息、生成速度")
        dialog.setDialogListener(object : CommonDialog.DialogListener{
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                    if (context != null) {
                        requireContext().openSettings() //跳转到系统设置
                    }
                }
            }
        })
        dialog.show()
    }

    private fun initView() {
        // The adapter is assigned only when a context exists; otherwise the lateinit stays unset
        // and the listener setup that follows would throw.
        context?.let {
            adapter = TodoV2Adapter(it)
            binding.rvTodo.layoutManager = LinearLayoutManager(requireContext())
            binding.rvTodo.adapter = adapter

            binding.refreshLayout.setRefreshHeader(MyHeaderView(requireContext()))
        }

        // Pull-to-refresh and load-more stay off until a reply reports more data.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)

        showSkeleton()
    }

    /**
     * The skeleton stays visible until the first reply reaches showTodoList.
     */
    private fun showSkeleton(){
        AppLog.w(TAG,"showSkeleton")
        binding.clEmpty.gone()
        binding.llShimmerRoot.visible()
        binding.llContent.shimmerViewContainer.startShimmer()
    }

    private fun hideSkeleton(){
        AppLog.w(TAG,"hideSkeleton")
        binding.llContent.shimmerViewContainer.stopShimmer()
        binding.llShimmerRoot.gone()
    }

    fun showTodoList(listBean: TodoListV2Bean?) {
        hideSkeleton()
        binding.refreshLayout.finishLoadMore()

        // Page 1 replaces the list and later pages append to it.
        if (page == 1){
            adapter.setData(listBean?.items)
        }else{
            adapter.addData(listBean?.items)
        }

        // hasMore is compared with the string "true"; any other value, including a null listBean,
        // ends paging. For example, a first reply with "true" enables load-more and sets page to
        // 2, so the next scroll requests page 2.
        if (listBean?.hasMore == "true"){
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData() // 重置"没有更多数据"状态
            page++ // 页码递增
        } else {
            // 没有更多数据了
            binding.refreshLayout.setEnableRefresh(false)
            // Marks the footer as having no more data; refresh is turned off again here.
            binding.refreshLayout.setNoMoreData(true)
        }

        // The empty view depends on the adapter's count after the merge, not on the size of this
        // page.
        if (adapter.itemCount > 0){
            binding.clEmpty.gone()
        }else{
            binding.clEmpty.visible()
        }
    }

    class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
