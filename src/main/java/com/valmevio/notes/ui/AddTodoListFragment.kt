package com.valmevio.notes.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.MenuBean
import com.valmevio.notes.bean.event.RefreshTodoListEvent

import app.binding.AddTodoBinding
import adapter.PopupMenuAdapter
import app.intent.TodoIntent
import app.notes.config.MenuRegistry
import app.ui.state.TodoState
import ext.dpToPx
import ext.gone
import ext.setOnSingleClickListener
import ext.visible
import app.viewmodel.TodoListViewModel
import ge.a_2
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.ScreenUtils

class AddTodoListFragment : BottomDialogFragment(dpToPx(135)) {
    companion object {

        private const val ARG_COLOR_TYPE = "arg_color_type"

        private const val ARG_CONTENT = "arg_content"

        private const val ARG_NOTE_BACKLOG_ID = "arg_note_backlog_id"

        fun newInstance(
            colorType: Int? = null,
            noteBacklogId: Int? = null,
            content: String? = null
        ): AddTodoListFragment {
            // Only non-null values are stored; initArgument relies on containsKey to tell a
            // missing value from a supplied one.
            return AddTodoListFragment().apply {
                arguments = Bundle().apply {
                    colorType?.let { putInt(ARG_COLOR_TYPE, it) }
                    noteBacklogId?.let { putInt(ARG_NOTE_BACKLOG_ID, it) }
                    content?.let { putString(ARG_CONTENT, it) }
                }
            }
        }
    }

    private var colorType = 0

    private var selectColor: MenuBean? = null

    private var minDate: Long = 0

    var startDate: Long = 0

    private var content = ""

    lateinit var binding: AddTodoBinding

    private val viewModel: TodoListViewModel = TodoListViewModel()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_grey_04)
            .statusBarColor(barColor()).init()
    }

    @ColorRes
    @DrawableRes
    fun barColor() = R.color.transparent

    private var noteBacklogId = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AddTodoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The permission is rechecked on every resume, so the hint reflects a permission granted while
     * the fragment was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (hasNotifyPermission()) {
            gone(binding.llPushHint)
        } else {
            visible(binding.llPushHint)
        }
    }

    /**
     * Below Android 13, POST_NOTIFICATIONS is not a runtime permission, so it counts as granted. A
     * detached fragment reports false.
     */
    fun hasNotifyPermission(): Boolean {
        if (context == null) return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || androidx.core.content.ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgument()
        // startDate is set after initArgument. Because minDate is captured here, the picker never
        // offers a time earlier than when the dialog opened, even after startDate changes.
        startDate = System.currentTimeMillis()
        minDate = startDate
        initView()
        initListener()
        observeState()
    }

    private fun initArgument() {
        arguments?.let {
            if (it.containsKey(ARG_COLOR_TYPE)) {
                colorType = it.getInt(ARG_COLOR_TYPE)
            }
            // A colorType of 0 is treated as unset and becomes 1. If there are no arguments at
            // all, colorType stays 0 and selectColor stays null.
            if (colorType == 0) {
                colorType = 1
            }
            selectColor =
                MenuRegistry.getTodoColorList().firstOrNull { it.type == colorType.toString() }
            if (it.containsKey(ARG_NOTE_BACKLOG_ID)) {
                noteBacklogId = it.getInt(ARG_NOTE_BACKLOG_ID)
            } else {
                showToast("没有笔记id,无法添加提醒")
                dismissAllowingStateLoss()
            }
            if (it.containsKey(ARG_CONTENT)) {
                content = it.getString(ARG_CONTENT) ?: ""
            }
        }
    }

    private fun initListener() {
        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvComfirm.setOnSingleClickListener {
            // The title is trimmed, so a whitespace-only title is rejected like an empty one.
            val title = binding.etTodoTitle.text.toString().trim()
            if (title.isEmpty()) {
                showToast(getString(R.string.please_input_todo_title))
                return@setOnSingleClickListener
            }
            val startTime = DateUtils.getTimeSecond(startDate)
            // A null or non-numeric selected type falls back to colour type 1.
            colorType = selectColor?.type?.toIntOrNull() ?: 1
            // The end time is always the start time plus 1800. For example, a start of 1700000000
            // gives an end of 1700001800.
            viewModel.sendUiIntent(
                TodoIntent.AddBacklog(
                    LoginInfo.authToken ?: "",
                    noteBacklogId,
                    title,
                    startTime,
                    (startTime + 1800),
                    colorType,
                )
            )
        }
        binding.llStartDate.setOnSingleClickListener {
            showDatePickerDialog(startDate) {
                this@AddTodoListFragment.startDate = it
                binding.tvStartDate.text = DateUtils.formatDate(startDate)
                binding.tvStartTime.text = DateUtils.formatTime(startDate)
            }
        }

        // The colour swatch and the arrow forward to tvTodoColor, so all three open the same
        // popup.
        binding.vTodoColor.setOnSingleClickListener {
            binding.tvTodoColor.callOnClick()
        }
        binding.tvTodoColor.setOnSingleClickListener {
            showPopup(binding.tvTodoColor)
        }
        binding.ivTodoColor.setOnSingleClickListener {
            binding.tvTodoColor.callOnClick()
        }

    }

    private fun initView() {
        binding.tvStartDate.text = DateUtils.formatDate(startDate)
        binding.tvStartTime.text = DateUtils.formatTime(startDate)
        binding.etTodoTitle.setText(content)
        updateSelectColor()
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Only SuccessResult is handled; other states are ignored.
            viewModel.uiShareFlow.collect() {
                when (it) {
                    is TodoState.SuccessResult -> {
                        showAddBacklog(it.isSuccess)
                    }
                }
            }
        }
    }

    fun showAddBacklog(isSuccess: Boolean) {
        if (isSuccess) {
            // The refresh event is posted before dismissing, so listeners reload after a
            // successful add.
            EventBus.getDefault().post(RefreshTodoListEvent())
            showToast("添加成功")
            dismissAllowingStateLoss()
        } else {
            showToast("添加失败")
        }
    }

    private fun showDatePickerDialog(date: Long, listener: (Long) -> Unit) {
        if (context == null) return
        val data = arrayListOf<Int>().apply {
            add(0)
            add(1)
            add(2)
            add(3)
            add(4)
        }
        val dialog = a_2.builder(requireContext())
            .setTitle("选择日期")
            .setDisplayType(data)
            .setBackGroundModel(2)
            .showBackNow(false)
            .setPickerLayout(0)
            .setMinTime(minDate)
            .setDefaultTime(date)
            .setTouchHideable(true)
            .setChooseDateModel(1)
            .setWrapSelectorWheel(false)
            .setThemeColor(0)
            .showDateLabel(true)
            .showFocusDateInfo(false)
            .setOnChoose("确定") { date ->
                listener(date)
            }.setOnCancel("取消") {
            }.build()
        dialog.show()
        dialog.behavior.setHideable(false)
    }

    private fun updateSelectColor() {
        selectColor?.let {
            binding.vTodoColor.setBackgroundResource(it.icon)
            binding.tvTodoColor.text = it.name
        }
    }

    fun showPopup(anchorView: View) {
        if (context == null) return
        val menuList = MenuRegistry.getTodoColorList()
        val popupView =
            LayoutInflater.from(requireContext()).inflate(R.layout.popup_menu_todo_color, null)
        val popupWindow =
            PopupWindow(
                popupView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
            )
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = PopupMenuAdapter(menuList) {
            // An out-of-range index sets selectColor to null. updateSelectColor then leaves the
            // previously shown colour on screen, and confirm falls back to type 1.
            selectColor = menuList.getOrNull(it)
            popupWindow.dismiss()
            updateSelectColor()
        }
        val margin = DensityUtils.dp2px(requireContext(), 9f)
        // 测量弹出窗的内容视图
        popupView.measure(
            android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED
        )
        val height = popupView.measuredHeight
        // 获取 anchorView 的屏幕坐标
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // With NO_GRAVITY, x is the popup's left edge, placed 30dp in from the screen's right
        // edge. The y value lifts the popup by its own height so its bottom sits 9dp below the
        // anchor's top. For example, an anchor top of 1500px, a popup height of 200px and a 27px
        // margin give y = 1327.
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            ScreenUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(requireContext(), 30f),
            location[1] - height + margin
        )
    }


}
