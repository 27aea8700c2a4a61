/*
 * Shows the message center list and routes taps on its rows to other screens. onCreate inflates
 * the binding, sets up the list and starts a coroutine that collects the view model's shared UI
 * state flow. Each onResume asks the view model for the list again, and any message list state
 * that arrives is handed to the adapter. The adapter must exist before collection starts, because
 * every collected list state goes through it.
 */
package com.valmevio.notes.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.MessageListAdapter
import app.binding.MessageCenterBinding
import app.intent.MessageIntent
import app.ui.state.MessageUiState
import app.util.setOnSingleClickListener
import app.viewmodel.MessageListViewModel
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.MessageCenterBean
import com.valmevio.notes.ui.bracelet.HealthReportListActivity
import kotlinx.coroutines.launch
import tracking.NotificationTracker

/**
 * 消息中心
 */
class MessageCenterActivity : BaseActivity() {
    private lateinit var binding: MessageCenterBinding
    private lateinit var adapter: MessageListAdapter

    private val viewModel = MessageListViewModel()

    private fun initData() {
        // Runs from onResume, so the list reloads each time the screen returns to the foreground,
        // for example after coming back from a screen opened here.
        viewModel.sendUiIntent(MessageIntent.GetMessageCenterList)
    }

    private fun initView() {
        adapter = MessageListAdapter()
        binding.rvMessage.adapter = adapter
        binding.rvMessage.layoutManager = LinearLayoutManager(this)
        binding.ivBack.setOnSingleClickListener { finish() }
        // Items whose type is not 1, 2 or 3 match no branch, so the tap does nothing.
        adapter.onItemListener = {
            when (it.type) {
                //type1是消息通知
                1 -> {
                    NotificationTracker.trackNotificationClick()
                    startActivity(Intent(this, SystemMessageActivity::class.java))
                }
                //type2是待办清单
                2 -> {
                    NotificationTracker.trackTodoListClick()
                    startActivity(Intent(this, TodoListV2Activity::class.java))
                }
                //type3是健康报告
                3 -> HealthReportListActivity.start(this)

            }
        }
    }

    private fun observeState() {
        coroutineScope.launch {
            // Only list states are acted on; every other state is ignored.
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is MessageUiState.MessageListState -> {
                        showMessageCenterList(state.list)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    fun showMessageCenterList(list: List<MessageCenterBean>?) {
        adapter.setData(list)
    }

    override fun barColor(): Int {
        return R.color.color_grey_05
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before observeState, because a collected state calls adapter.setData, and
        // reading the lateinit adapter before it is assigned throws.
        initView()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

}
