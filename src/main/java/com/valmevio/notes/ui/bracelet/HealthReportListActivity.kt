/*
 * Shows a paged list of health reports, optionally filtered by a report type taken from the
 * launching intent. onCreate reads that type, starts collecting the view model's state into
 * handleState, sets up the list and its scroll listener, then requests page one. Scrolling near
 * the end requests further pages. handleState replaces the list for a first page, appends for
 * later pages, and steps the page counter back after a failed load-more. The scroll listener, both
 * load methods and handleState share currentPage, isLoading and hasMore.
 */
package com.valmevio.notes.ui.bracelet

import adapter.HealthReportAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import app.binding.ActivityHealthReportListBinding
import app.intent.ReportIntent
import kotlinx.coroutines.launch
import app.ui.state.ReportState
import app.util.ContextViewUtils
import app.viewmodel.HealthReportViewModel

class HealthReportListActivity : BaseActivity() {

    private lateinit var binding: ActivityHealthReportListBinding

    private lateinit var viewModel: HealthReportViewModel

    private lateinit var adapter: HealthReportAdapter

    /**
     * One-based page number. It goes up before each load-more request and down again if that
     * request fails.
     */
    private var currentPage = 1
    private val pageSize = 20
    private var isLoading = false
    private var hasMore = true
    private var reportType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHealthReportListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The hasExtra check keeps a missing extra as null instead of turning it into 0.
        reportType = if (intent.hasExtra(KEY_REPORT_TYPE)) {
            intent.getIntExtra(KEY_REPORT_TYPE, 0)
        } else null

        // initViewModel must run before initRecyclerView and loadData, because both reach the
        // lateinit viewModel.
        initToolbar()
        initViewModel()
        initRecyclerView()
        loadData()
    }

    private fun initToolbar() {
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[HealthReportViewModel::class.java]
        // Collection runs in lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.uiShareFlow.collect { state ->
                handleState(state)
            }
        }
    }

    private fun initRecyclerView() {
        adapter = HealthReportAdapter(this) { item ->
            item.id?.toInt()?.let { HealthReportDetailActivity.start(this, it) }
        }
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = lm.childCount
                    val totalItemCount = lm.itemCount
                    val firstVisibleItem = lm.findFirstVisibleItemPosition()
                    if (!isLoading && hasMore) {
                        // Request the next page once within 3 items of the end
                        if (visibleItemCount + firstVisibleItem >= totalItemCount - 3) {
                            loadMoreData()
                        }
                    }
                }
            }
        })
    }

    /**
     * isLoading is not set here, so an error on the first page leaves currentPage at 1.
     */
    private fun loadData() {
        currentPage = 1
        // Without a token nothing is requested, and the list stays empty.
        val token = LoginInfo.authToken ?: return
        viewModel.sendUiIntent(ReportIntent.GetReportList(token, reportType, currentPage, pageSize))
    }

    private fun loadMoreData() {
        if (isLoading || !hasMore) return
        val token = LoginInfo.authToken ?: return
        isLoading = true
        // The counter is raised before the request so that the intent carries the next page
        // number.
        currentPage++
        viewModel.sendUiIntent(ReportIntent.GetReportList(token, reportType, currentPage, pageSize))
    }

    private fun handleState(state: ReportState) {
        when (state) {
            is ReportState.Loading -> {
                ContextViewUtils.visible(binding.progressBar)
                ContextViewUtils.gone(binding.tvEmpty)
            }
            is ReportState.ShowReportList -> {
                ContextViewUtils.gone(binding.progressBar)
                isLoading = false
                hasMore = state.hasMore
                if (state.items.isEmpty()) {
                    ContextViewUtils.visible(binding.tvEmpty)
                    ContextViewUtils.gone(binding.recyclerView)
                } else {
                    ContextViewUtils.gone(binding.tvEmpty)
                    ContextViewUtils.visible(binding.recyclerView)
                    adapter.setData(state.items)
                }
            }
            is ReportState.LoadMoreReportList -> {
                isLoading = false
                hasMore = state.hasMore
                adapter.addData(state.items)
            }
            is ReportState.Error -> {
                ContextViewUtils.gone(binding.progressBar)
                // The increment is undone only while a load-more is in flight, so the next scroll
                // asks for the same page again.
                if (isLoading) currentPage--
                isLoading = false
                showToast(state.message)
            }
            else -> Unit
        }
    }

    override fun barColor(): Int = R.color.color_grey_05

    companion object {
        private const val KEY_REPORT_TYPE = "report_type"

        /**
         * When type is null no extra is added, and the list loads unfiltered by type.
         */
        fun start(context: Context, type: Int? = null) {
            val intent = Intent(context, HealthReportListActivity::class.java)
            if (type != null) intent.putExtra(KEY_REPORT_TYPE, type)
            context.startActivity(intent)
        }
    }
}
