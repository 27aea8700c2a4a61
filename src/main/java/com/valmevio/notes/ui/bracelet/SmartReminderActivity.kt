/*
 * Lists the alarms stored on the bracelet and lets the user switch each one on or off. onCreate
 * builds the adapter, wires the buttons, then loads the alarms from BraceletManager in a coroutine
 * and shows either the list or an empty state. A switch change is sent to the bracelet, and the
 * row is given the new alarm only when the write succeeds. Adding and editing only show a notice.
 */
package com.valmevio.notes.ui.bracelet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SmartReminderBinding
import app.util.setOnSingleClickListener
import adapter.AlarmAdapter
import bracelet.sync.BraceletManager
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import kotlinx.coroutines.launch
import model.Alarm

class SmartReminderActivity : BaseActivity() {

    private lateinit var binding: SmartReminderBinding
    private lateinit var adapter: AlarmAdapter
    private val alarmList = mutableListOf<Alarm>()

    override fun barColor() = R.color.color_grey_05

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SmartReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        loadAlarms()
    }

    /**
     * The adapter gets alarmList and reports each tap with the alarm and its row position.
     */
    private fun initView() {
        // 初始化Adapter
        adapter = AlarmAdapter(
            alarmList,
            // 编辑回调
            onItemClick = { alarm, position ->
                showEditAlarmDialog(alarm, position)
            },
            // 开关回调
            onSwitchClick = { alarm, position, enable ->
                toggleAlarmSwitch(alarm, position, enable)
            }
        )

        // 设置RecyclerView
        binding.rvAlarms.layoutManager = LinearLayoutManager(this)
        binding.rvAlarms.adapter = adapter
    }

    private fun initListener() {
        // 返回按钮
        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        // 添加按钮
        binding.ivAdd.setOnSingleClickListener {
            showAddReminderDialog()
        }
    }

    private fun loadAlarms() {
        // A null response or missing data becomes an empty list, which shows the empty state. For
        // example, the second item with min 450 becomes alarm 2 at 7:30.
        coroutineScope.launch {
            // The bracelet's list holds each alarm's minute of the day; its slots count from 1.
            val alarms = BraceletManager.getAlarmsDetail()?.data.orEmpty().mapIndexed { i, item ->
                Alarm(i + 1, item.repeatAndEnable.toByte(), item.min / 60, item.min % 60)
            }
            adapter.updateData(alarms)
            updateEmptyState(alarms.isEmpty())
        }
    }

    private fun showAddReminderDialog() {
        showToast("添加提醒功能开发中...")
    }

    private fun showEditAlarmDialog(alarm: Alarm, position: Int) {
        showToast("编辑提醒功能开发中...")
    }
    private fun toggleAlarmSwitch(alarm: Alarm, position: Int, isEnabled: Boolean) {
        // Example: an enable byte of 0x05 becomes 0x85 when switched on and stays 0x05 when
        // switched off. Repeat always keeps the low seven bits.
        coroutineScope.launch {
            try {
                // 生成新的enable字节（最高位为开关位）
                val enableByte = if (isEnabled) {
                    (alarm.enable.toInt() or 0x80).toByte()
                } else {
                    (alarm.enable.toInt() and 0x7f).toByte()
                }
                // 构建新的Alarm对象
                val newAlarm = Alarm(
                    alarmIndex = alarm.alarmIndex,
                    enable = enableByte,
                    hour = alarm.hour,
                    minute = alarm.minute,
                    repeat = (alarm.enable.toInt() and 0x7f).toByte()
                )
                // 发送指令到手环
                val isSuccess = BraceletManager.setSingleAlarm(newAlarm)

                // On failure or an exception, the row is updated with the original alarm instead
                // of the new one.
                if (isSuccess) {
                    alarmList[position] = newAlarm
                    adapter.updateItem(position, newAlarm)
                    showToast(if (isEnabled) "已开启提醒" else "已关闭提醒")
                } else {
                    adapter.updateItem(position, alarm)
                    showToast("设置失败，请重试")
                }
            } catch (e: Exception) {
                adapter.updateItem(position, alarm)
                showToast("设置失败: ${e.message}")
            }
        }
    }

    // 更新空状态显示
    private fun updateEmptyState(isEmpty: Boolean) {
        // Shows either the list or the empty-state layout, never both.
        if (isEmpty) {
            binding.rvAlarms.visibility = View.GONE
            binding.llEmptyState.visibility = View.VISIBLE
        } else {
            binding.rvAlarms.visibility = View.VISIBLE
            binding.llEmptyState.visibility = View.GONE
        }
    }
}
