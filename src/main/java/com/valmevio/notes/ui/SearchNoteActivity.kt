/*
 * Runs a note search screen. Pressing the keyboard's done action sends a SearchNote intent to
 * SearchViewModel, and the SearchList states collected from its uiShareFlow fill SearchNoteAdapter
 * or show the empty view. pageNo is shared by every path: each new search, refresh or resume
 * resets it to 1, so the next result replaces the list instead of appending. onCreate must build
 * the adapter in initView before initListener sets its click listener. EventBus events either
 * schedule a delayed re-search or, for notes regenerated from this screen, open a category dialog
 * or repost a regenerate event.
 */
package com.valmevio.notes.ui

import adapter.SearchNoteAdapter
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.RefreshSearchListEvent
import com.valmevio.notes.bean.event.RegenerateNoteEvent
import com.valmevio.notes.bean.event.RegenerateNotePreEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.SearchNoteListBean
import com.valmevio.notes.bean.notes.SearchNotesBean
import com.valmevio.notes.weiget.MyHeaderView
import app.binding.SearchNoteBinding
import app.util.NotesMapper
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.showAllowingStateLoss
import app.util.visible
import app.intent.NoteIntent5
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.state.SearchUiState
import tracking.SearchTracker
import app.webbridge.AppLog
import app.db.NotesDatabaseHelper
import app.webbridge.KeyboardUtils
import app.webbridge.addSimpleTextWatcher
import app.viewmodel.SearchViewModel

class SearchNoteActivity : BaseActivity() {

    private lateinit var binding: SearchNoteBinding

    private lateinit var adapter: SearchNoteAdapter

    private val viewModel = SearchViewModel()

    /**
     * Page number of the next expected result. At 1 the result replaces the adapter data, and
     * above 1 it is appended. showSearchList advances it only when hasMore is "true".
     */
    private var pageNo = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        // EventBus throws when the same subscriber registers twice, so registration is guarded
        // here and mirrored in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private fun initListener() {
        adapter.listener = object : SearchNoteAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: SearchNotesBean) {
                // Items without a noteId are ignored entirely, including tracking.
                if(bean.noteId == null) {
                    return
                }
                SearchTracker.trackSearchResultClick(bean.noteId.toString())
                // Type 4 opens the local cache editor with source "list". Every other type opens
                // the preload detail screen with its status and source "search".
                if (bean.noteType == 4) {
                    NoteEditLocalCacheActivity.start(
                        this@SearchNoteActivity,
                        bean.noteId.toString(), false, "list"
                    )
                } else {
                    NoteDetailPreloadV2Activity.start(
                        this@SearchNoteActivity,
                        bean.noteId.toString(), bean.status, "search"
                    )
                }
            }
        }
        binding.tvCancel.setOnSingleClickListener {
            finish()
            KeyboardUtils.hideKeyboard(this)
        }
        binding.ivClear.setOnSingleClickListener {
            binding.etSearch.setText("")
            KeyboardUtils.hideKeyboard(this)
        }
        // Typing alone never searches. Only emptying the box has an effect here: it resets paging,
        // clears results and hides the empty view, so a blank box shows nothing.
        binding.etSearch.addSimpleTextWatcher {
            AppLog.e(getTAG(), "addSimpleTextWatcher:$it")
            if (it.isEmpty()) {
                pageNo = 1
                adapter.clear()
                binding.clEmpty.gone()
            }
        }
        binding.etSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 这里写搜索操作的代码
                val searchQuery = binding.etSearch.text.toString().trim()
                // Blank or whitespace-only input sends nothing and leaves the keyboard open. A
                // missing auth token is sent as an empty string.
                if(searchQuery.isNotEmpty()) {
                    pageNo = 1
                    viewModel.sendUiIntent(
                        NoteIntent5.SearchNote(
                            LoginInfo.getAuthToken() ?: "",
                            searchQuery,
                            pageNo
                        )
                    )
                    KeyboardUtils.hideKeyboard(this)
                }
                // 返回true表示这个事件被消费了，不会再传递给其他的监听器
                true
            } else {
                // 返回false表示这个事件没有被消费，会继续传递给其他的监听器
                false
            }
        }
    }

    override fun barColor(): Int = R.color.color_grey_05


    /**
     * Delayed callback posted by onRefreshSearchListEvent. It re-runs the current query from page
     * 1.
     */
    private val onSearchListRefresh = {
        refreshData()
    }

    private fun initRefreshLayout() {
        // Both gestures start disabled, and showSearchList turns load-more on only while the
        // server reports more pages.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setRefreshHeader(MyHeaderView(this))
        binding.refreshLayout.setOnLoadMoreListener {
            binding.refreshLayout.finishLoadMore(3000)
        }
    }

    private fun initView() {
        adapter = SearchNoteAdapter(this, this)
        binding.rvNotes.adapter = adapter
        binding.rvNotes.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        initRefreshLayout()

        observeState()

        // Focus and keyboard are requested at once so the user can type immediately.
        binding.etSearch.requestFocus()
        binding.etSearch.requestFocusFromTouch();
        KeyboardUtils.showKeyboard(this, binding.etSearch)
    }

    private fun observeState() {
        // Collection is tied to getCoroutineScope(). States other than SearchList and
        // StartAnalysis fall into the empty branch and are ignored.
        getCoroutineScope().launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is SearchUiState.SearchList -> {
                        showSearchList(state.bean)
                    }

                    is SearchUiState.StartAnalysis -> {
                        showStartAnalysis(state.currentTaskId)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun refreshData() {
        val query = binding.etSearch.text.toString().trim()
        // With an empty box nothing is requested, so onResume on a fresh screen does not search.
        if (query.isNotEmpty()) {
            pageNo = 1
            viewModel.sendUiIntent(
                NoteIntent5.SearchNote(
                    LoginInfo.getAuthToken() ?: "",
                    query,
                    pageNo
                )
            )
        }
    }

    private fun showSearchList(bean: SearchNoteListBean?) {
        binding.refreshLayout.finishLoadMore()
        // For example, a first result with hasMore "true" sets pageNo to 2, so a later result is
        // appended. A null bean or any hasMore other than the exact string "true" leaves pageNo
        // unchanged and disables load-more.
        if (pageNo == 1) {
            adapter.setData(bean?.items)
        } else {
            adapter.addData(bean?.items)
        }
        if (bean?.hasMore == "true") {
            pageNo++
        }
        binding.refreshLayout.setEnableLoadMore(bean?.hasMore == "true")
        // The empty view follows the adapter's total count, not this response, so an appended
        // empty page keeps earlier items visible.
        if (adapter.itemCount > 0) {
            binding.clEmpty.gone()
        } else {
            binding.clEmpty.visible()
        }
    }

    private fun showStartAnalysis(currentTaskId: String) {
        // Any analysis start simply re-runs the current search from page 1.
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSearchListEvent(event: RefreshSearchListEvent) {
        AppLog.e(getTAG(), "onRefreshSearchListEvent")
        // Waits 1500 ms before reloading. Each event posts its own callback, so events arriving
        // close together each trigger a reload.
        binding.root.postDelayed(onSearchListRefresh, 1500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegenerateNotePreEvent(event: RegenerateNotePreEvent) {
        AppLog.e(getTAG(), "onRegenerateNotePreEvent:${event.noteId},${event.from}")
        // Only regenerate requests from "search" are handled here.
        if (event.from != "search") {
            return
        }
        // Looks the note up in the local database under the current uid, and stops when the note
        // is not found.
        val note =
            NotesDatabaseHelper.queryNote(LoginInfo.getUid(), event.noteId)
        AppLog.e(getTAG(), "onRegenerateNotePreEvent-${event.noteId},${note}")
        if (note == null) {
            return
        }
        // A linked draft is preferred, mapped to a DTO and combined with the note's number, id and
        // template id. Without a draft, the note itself is mapped.
        val dto = note.draftsBean.target?.let { NotesMapper.toDto(it) }
        val noteBean = if (dto != null) {
            FileAnalysisBean().copyFrom(
                dto,
                note.noteNumber,
                note.noteId,
                note.templateId
            )
        } else {
            FileAnalysisBean().copyFrom(NotesMapper.toDto(note))
        }
        // Type 1 shows the category selection dialog. showAllowingStateLoss lets it be shown even
        // after state is saved. Other types are reposted as RegenerateNoteEvent with source
        // "list".
        if (noteBean.noteType == 1) {
            val dialog = RecordCategorySelectV2Fragment.newInstance(noteBean, true)
            dialog.showAllowingStateLoss(
                supportFragmentManager,
                "RecordCategorySelectFragment"
            )
        } else {
            EventBus.getDefault().post(RegenerateNoteEvent(noteBean, "list"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen, for example back from a detail page, reloads the results
        // from page 1.
        refreshData()
    }
}
