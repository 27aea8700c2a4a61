/*
 * Displays system messages in pages. onCreate wires up the list and the refresh layout, starts
 * collecting the view model's shared flow, and then requests page pageNo. Each SystemMessageState
 * result replaces the list when it is page 1 and appends to it otherwise. When hasMore is the
 * string "true", load-more is enabled and pageNo advances, so the next load-more gesture calls
 * initData for the following page.
 */
package com.valmevio.notes.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SystemMessageAdapter
import app.binding.SystemMessageBinding
import app.intent.MessageIntent
import app.ui.state.MessageUiState
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.MessageListViewModel
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.SystemMessageListBean
import com.valmevio.notes.weiget.MyHeaderView
import kotlinx.coroutines.launch

class SystemMessageActivity : BaseActivity() {
    private lateinit var binding: SystemMessageBinding
    private val viewModel = MessageListViewModel()

    private lateinit var adapter: SystemMessageAdapter
    private var pageNo = 1
    private var pageSize = 10

    override fun barColor(): Int = R.color.color_grey_05

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SystemMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observeState()
        initData()
    }

    private fun initView() {
        adapter = SystemMessageAdapter()
        binding.rvMessage.adapter = adapter
        binding.rvMessage.layoutManager = LinearLayoutManager(this)

        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        binding.refreshLayout.apply {
            // Both gestures start disabled, and load-more is turned on only after a page reports
            // more data.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setRefreshHeader(MyHeaderView(this@SystemMessageActivity))
            setOnLoadMoreListener { refreshLayout ->
                binding.refreshLayout.finishLoadMore(3000) /*加载完成*/
                initData()
            }
        }
    }

    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is MessageUiState.SystemMessageState -> showMessageCenterList(state.bean)
                    else -> {}
                }
            }
        }
    }

    private fun initData() {
        viewModel.sendUiIntent(MessageIntent.GetSystemMessageList(pageNo, pageSize))
    }

    fun showMessageCenterList(listBean: SystemMessageListBean?) {
        binding.refreshLayout.finishLoadMore()
        if (pageNo == 1) adapter.setData(listBean?.items)
        else adapter.addData(listBean?.items)

        // hasMore is compared as text. For example, with pageNo 1 and hasMore "true", the items
        // are set and pageNo becomes 2, so the next load-more asks for page 2 with 10 items.
        if (listBean?.hasMore == "true") {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setNoMoreData(false)
            pageNo++
        } else {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setNoMoreData(true)
        }

        // The empty view follows the adapter's item count after the page has been set or added.
        if (adapter.itemCount > 0) binding.clEmpty.gone()
        else binding.clEmpty.visible()
    }

}
