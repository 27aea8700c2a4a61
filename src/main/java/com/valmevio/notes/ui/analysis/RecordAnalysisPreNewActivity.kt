/*
 * Drives a live recording screen: it starts recording through the shared `RecorderManager`, shows
 * elapsed time and a transcript that grows as the recorder reports text chunks, and lets the user
 * pause, add a remark, cancel or finish. Recorder callbacks arrive through `uiListener` and are
 * moved onto the UI thread, where `parseData` turns final and pending chunks into adapter rows.
 * Finishing goes through `recordComplte`. If the recorder still holds a last segment, that segment
 * is sent to `VoiceChatViewModel` for transcription, and the result comes back on `uiShareFlow`
 * before the draft is built. The draft is then passed to `FileAnalysisMultiModalH5Activity`, and
 * the recorder is released.
 */
package com.valmevio.notes.ui.analysis

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.webbridge.SoftKeyboardObserver as KeyboardUtil
import app.webbridge.addSimpleTextWatcher
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.RecordAnalysisBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.event.KeepScreenOnEvent
import com.valmevio.notes.databinding.ActivityRecordAnalysisPreNewBinding
import com.valmevio.notes.weiget.dialog.CommonDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.ContinuousAudioProcessor.TextChunk
import app.audio.RecorderListener2
import app.audio.RecorderManager
import adapter.AnalysisAdapter as RecordAnalysisAdapter
import app.intent.FileIntent2 as RecordIntent
import app.ui.state.ViewState as AudioState
import app.webbridge.KeyboardUtils as KeyboardHelper
import app.webbridge.AppLog as Logger
import app.webbridge.StringUtils as TextFilter
import app.webbridge.RecordingTimeFormatter as TimeFormatter
import app.webbridge.UuidGenerator as UuidUtil
import org.greenrobot.eventbus.EventBus
import logging.ErrorLogger as LogHelper
import app.util.NotesMapper as BeanConverter
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.VoiceChatViewModel

class RecordAnalysisPreNewActivity : BaseActivity() {
    /**
     * Mirror of the recorder's pause state, seeded from `recorderManager.isPause()` in `onCreate`
     * so a reopened screen shows the play icon; afterwards only the `ivPlay` toggle changes it.
     */
    private var isPause: Boolean = false

    companion object {
        /**
         * Opens the screen sliding in from the bottom; the `finish` override plays the matching
         * slide-out.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RecordAnalysisPreNewActivity::class.java))
            activity.overridePendingTransition(R.anim.slide_in_bottom, 0)
        }
    }

    /**
     * True after the user drags the transcript list, which stops `smoothScroollBottom` from
     * auto-scrolling; it is cleared once a scroll settles with the last row fully visible.
     */
    private var isManualScroll: Boolean = false

    /**
     * Overridden so every exit path, including cancel, shrink, a missing file and the jump to
     * analysis, plays the bottom slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_to_bottom)
    }

    lateinit var binding: ActivityRecordAnalysisPreNewBinding

    override fun barColor(): Int {
        return R.color.transparent
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_grey_04) // 底部导航栏颜色
            .statusBarColor(barColor())
            .init()
    }

    /**
     * Order matters: `recorderManager` is assigned before `isPause` is read, and the adapter is
     * created in `initView` before `initData` fills it. The remark is restored after
     * `initListener`, so the text watcher is already attached when it is set. The recorder
     * listener is registered before `startRecord` is called, and `initData` replays the chunks the
     * recorder already holds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordAnalysisPreNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        recorderManager = RecorderManager
        isPause = recorderManager.isPause()
        initView()
        initListener()
        binding.etRemark.setText(recorderManager.remark)
        observeState()
        startObservingUiFlow()
        initData()

        // 启动录音
        recorderManager.startRecord()

        // Posted so the animation starts after the view has been laid out.
        binding.raAnimate.post { binding.raAnimate.start() }
    }

    private var job: Job? = null

    /**
     * Receives the transcription request for the last segment and the cache-clear intent sent in
     * `onDestroy`; results come back on `uiShareFlow`.
     */
    private val viewModel: VoiceChatViewModel = VoiceChatViewModel()

    /**
     * Set on the IO dispatcher in `recordComplte`; `showAudioText` reads it to decide between
     * opening the analysis page and giving up.
     */
    var fullFilePath: String? = null
    var recorderManager: RecorderManager = RecorderManager


    /**
     * Only `ShowAudioText` and `ShowAudioTextFail` are acted on; every other state is logged and
     * ignored. The lifecycle observer only logs STARTED transitions.
     */
    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                Logger.d(
                    "ZT5-StateFlow",
                    "收到新的状态: $state"
                )
                when (state) {
                    is AudioState.ShowAudioText -> {
                        showAudioText(
                            state.text,
                            state.priority,
                            state.filePath,
                            state.start,
                            state.end
                        )
                    }

                    is AudioState.ShowAudioTextFail -> {
                        showAudioTextFail(state.msg)
                    }

                    else -> {

                    }
                }
            }
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                Logger.i(TAG, "🚀 UI 进入 STARTED 状态")
            }

            override fun onStop(owner: LifecycleOwner) {
                Logger.i(TAG, "❌ UI 退出 STARTED 状态")
            }
        })
    }


    /**
     * If the recorder kept a remark from an earlier visit, the edit field is shown instead of the
     * placeholder holder.
     */
    private fun initView() {

        // 初始化 rvText
        raAdapter = RecordAnalysisAdapter(this)
        binding.rvText.adapter = raAdapter
        binding.rvText.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        if (isPause) {
            binding.ivPlay.setImageResource(R.drawable.icon_record_play)
        }
        if (!recorderManager.remark.isNullOrEmpty()) {
            binding.etRemark.visible()
            binding.etRemark.requestFocus()
            binding.clRemarkHolder.gone()
        }
    }

    /**
     * Builds the draft from the adapter's HTML, the recorded duration (0 when unknown), the save
     * time in whole seconds (for example 12,345 ms becomes 12), the remark text and a fresh
     * upper-case UUID. It then opens the analysis page, releases the recorder and closes this
     * screen.
     */
    fun jumpFileAnalysisPage(filePath: String) {
        val htmlStr = raAdapter.getTextHtml()
        val duration = recorderManager.recordDuration ?: 0
        val saveTime = System.currentTimeMillis() / 1000
        val remark = binding.etRemark.text.toString()
        val draftId = UuidUtil.randomUpperCaseUUID()
        val notesDraftsBean = NotesDraftsBean(
            noteType = 1,
            recordDuration = duration,
            oriFilePath = filePath,
            text = htmlStr,
            createTime = saveTime,
            remark = remark,
            uuid = draftId
        )
        Logger.w(TAG, "jumpFileAnalysisPage:$notesDraftsBean")
        FileAnalysisMultiModalH5Activity.start(this, BeanConverter.toDto(notesDraftsBean), null, 1)
        recorderManager.release()
        hideLoading()
        finish()
    }


    private fun initListener() {
        // Leaves the screen without stopping the recorder. The remark is stored on
        // `recorderManager` so the next `onCreate` can restore it, and `KeepScreenOnEvent(true)`
        // is posted, while `onResume` posts `false`.
        binding.ivShrink.setOnSingleClickListener { // 退出界面
            EventBus.getDefault().post(KeepScreenOnEvent(true))
            recorderManager.remark = binding.etRemark.text.toString()
            finish()
        }

        // Only a confirmed dialog stops and releases the recorder; the recording is then
        // discarded, with no analysis page.
        binding.tvCancel.setOnSingleClickListener { // 取消录音
            val dialog = CommonDialog(
                this@RecordAnalysisPreNewActivity,
                confirmText = "确定",
                content = "确定要取消录音吗?"
            )
            dialog.show()
            dialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    if (isAgree) {
                        // 放弃录音 取消录音
                        recorderManager.stop()
                        recorderManager.release()
                        finish()
                    }
                }

            })
        }

        // The same path runs when the recorder reports `onFinished`, because that callback clicks
        // this button.
        binding.tvConfirm.setOnSingleClickListener { // 结束录音
            recorderManager.stop()
            recordComplte()
        }

        // Toggles pause and resume on the recorder and on the animation together, keeping the icon
        // and `isPause` in step.
        binding.ivPlay.setOnSingleClickListener { // 录音控制
            if (!isPause) { // 暂停录音
                isPause = true
                binding.ivPlay.setImageResource(R.drawable.icon_record_play)
                recorderManager.pause()
                binding.raAnimate.pause()
            } else {// 继续录音
                binding.ivPlay.setImageResource(R.drawable.icon_record_pause)
                isPause = false
                recorderManager.resume()
                binding.raAnimate.resume()
            }
        }

        // Swaps the placeholder for the edit field and opens the keyboard on it.
        binding.clRemarkHolder.setOnSingleClickListener { // 添加备注
            binding.etRemark.visible()
            binding.etRemark.requestFocus()
            KeyboardHelper.showKeyboard(this@RecordAnalysisPreNewActivity, binding.etRemark)
            binding.clRemarkHolder.gone()
        }
        KeyboardUtil.setListener(
            this@RecordAnalysisPreNewActivity,
            object : KeyboardUtil.KeyboardListener {
                // When the keyboard closes on an empty remark, the field collapses back to the
                // placeholder; a non-empty remark stays visible.
                override fun keyBoardHide(height: Int) {
                    Logger.e(TAG, "键盘隐藏 高度$height")
                    if (binding.etRemark.text.toString().isEmpty()) {
                        binding.clRemarkHolder.visible()
                        binding.clRemarkHolder.requestFocus()
                        binding.etRemark.gone()
                        KeyboardHelper.hideKeyboard(this@RecordAnalysisPreNewActivity)
                    }
                }

                override fun keyBoardShow(height: Int) {
                    Logger.e(TAG, "键盘显示 高度$height")
                }

            })
        binding.rvText.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // 用户停止滑动时
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Example: with 5 rows, the last fully visible index must be 4 for
                        // auto-scroll to resume; a partly cut-off last row keeps manual mode on.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // 检查是否滑动到底部
                        val lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        val totalItemCount = layoutManager.itemCount
                        if (lastCompletelyVisible == totalItemCount - 1) {
                            isManualScroll = false
                        }
                    }
                    // 用户正在拖动时
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isManualScroll = true
                        Logger.d(TAG, "用户手动滑动")
                    }
                }
            }
        })

        // Shows the character count against 200, for example "37/200", and hides the label while
        // the remark is empty.
        binding.etRemark.addSimpleTextWatcher { input ->
            // 显示当前字符数
            binding.tvTextCount.text = input.length.toString() + "/200"
            if (input.isNotEmpty()) {
                binding.tvTextCount.visible()
            } else {
                binding.tvTextCount.gone()
            }
        }
    }

    private lateinit var raAdapter: RecordAnalysisAdapter

    /**
     * Clears the keep-screen-on flag, asks the view model to clear the record cache and detaches
     * `uiListener`. A recording left running by the shrink button then no longer updates this
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.sendUiIntent(RecordIntent.ClearRecordCache)
        KeyboardHelper.hideKeyboard(this)
        stopObservingUiFlow()
    }

    /**
     * Pairs with the `true` event posted by the shrink button.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(KeepScreenOnEvent(false))
    }

    /**
     * Called both from `recordComplte` and from `onDestroy`; it cancels `job` and removes
     * `uiListener`, so no more recorder updates reach the adapter.
     */
    fun stopObservingUiFlow(){
        job?.cancel()
        job = null
        recorderManager.removeListener(uiListener)
    }

    /**
     * The path lookup runs on IO, and the rest runs on Main. The listener is removed first, so
     * late recorder chunks cannot replace the adapter rows. A missing file closes the screen. With
     * no leftover segment, the screen jumps straight to analysis. Otherwise the leftover segment
     * is sent for transcription, and `showAudioText` finishes the flow.
     */
    private fun recordComplte() {
        showLoading()
        coroutineScope.launch(Dispatchers.IO) {
            fullFilePath = recorderManager.getFullFilePath()
            val lastFile = recorderManager.lastFile
            withContext(Dispatchers.Main) {
                stopObservingUiFlow()
                if (fullFilePath.isNullOrEmpty() || !File(fullFilePath).exists()) {
                    showToast("录音文件丢失,请退出重试")
                    finish()
                    return@withContext
                }
                if (lastFile == null || lastFile.filePath.isNullOrEmpty()) { // 没有剩余文件, 直接进行分析
                    jumpFileAnalysisPage(fullFilePath!!)
                } else {
                    // 有剩余文件
                    showLoading()
                    viewModel.sendUiIntent(
                        RecordIntent.GetAudioToText(
                            LoginInfo.authToken ?: "",
                            lastFile.priority,
                            filePath = lastFile.filePath,
                            start = lastFile.start,
                            end = lastFile.end
                        )
                    )
                }
            }
        }
    }

    /**
     * Final chunks become one row each, with blank text dropped. All pending chunks merge into a
     * single row spanning the first chunk's start to the last chunk's end. That row holds the full
     * joined text, plus the trailing run of priority-0 text in the fifth argument.
     */
    private fun parseData(
        finalList: List<TextChunk>,
        penddingList: List<TextChunk>
    ): List<RecordAnalysisBean> {
        val list = ArrayList<RecordAnalysisBean>()
        list.addAll(finalList
            .asSequence()
            .filter { it.text.trim().isNotEmpty() }
            .map {
                RecordAnalysisBean(
                    start = it.start,
                    end = it.end,
                    text = it.text
                )
            }
            .toList()
        )

        if (penddingList.isNotEmpty()) {
            val serversBean = StringBuilder()
            val localBean = StringBuilder()

            val reversedChunkDetail = penddingList.reversed()
            var hasPriority = false
            // Walks backwards so that the first non-zero priority stops collection. Example:
            // priorities 0, 2, 0, 0 with texts A, B, C, D give full text "ABCD" and trailing text
            // "CD".
            for (it in reversedChunkDetail) {

                serversBean.insert(0, it.text)

                // 只收集末尾连续 priority 为 0 的文本
                if (it.priority != 0) hasPriority = true
                if (hasPriority.not() && it.priority == 0) {
                    localBean.insert(0, it.text)
                }
            }

            list.add(
                RecordAnalysisBean(
                    1,
                    penddingList.first().start,
                    penddingList.last().end,
                    serversBean.toString(),
                    localBean.toString()
                )
            )
        }
        return list
    }

    /**
     * Works on copies of the recorder's chunk lists taken at this moment. The transcript already
     * captured shows at once, and the time label shows the recorded duration (0 when unknown).
     */
    fun initData() {
        binding.tvCurrentTime.text = TimeFormatter.formatSeconds2(
            recorderManager.recordDuration ?: 0
        )
        val safeFinal = recorderManager.detailedTextChunks.toList()
        val safeLayered = recorderManager.pendingTextChunks.toList()
        val list = parseData(safeFinal, safeLayered)
        val gso = Gson()
        Logger.w(TAG,"safeFinal:${gso.toJson(safeFinal)}")
        Logger.w(TAG,"safeLayered:${gso.toJson(safeLayered)}")
        Logger.w(TAG,"list:${gso.toJson(list)}")
        raAdapter.setData(list)
        smoothScroollBottom()
    }

    /**
     * Handles the transcription of the last segment. Characters are filtered, the result is
     * appended as one row if it is not blank, and the flow then either jumps to analysis or shows
     * the lost-file toast and closes.
     */
    fun showAudioText(oriText: String, priority: Int, filePath: String, start: Int, end: Int) {
        hideLoading()
        Logger.w(
            TAG,
            "showAudioText-type：,filepath:${filePath},text:$oriText,$start,$end"
        )
        val string = TextFilter.filterAllowedCharactersPrecise(oriText)
        if (string.trim().isNotEmpty()) {
            val realTimeRecord = mutableListOf<RecordAnalysisBean>()
            realTimeRecord.add(RecordAnalysisBean(start = start, end = end, text = string))
            raAdapter.addData(realTimeRecord)
        }

        if (!fullFilePath.isNullOrEmpty() && File(fullFilePath).exists()) {
            jumpFileAnalysisPage(fullFilePath!!)
            return
        }
        showToast("录音文件丢失,请退出重试")
        finish()
    }


    /**
     * On failure the loading view is hidden, and the message is shown only when one is given; the
     * screen stays open.
     */
    fun showAudioTextFail(msg: String?) {
        hideLoading()
        LogHelper.logPrefixed("showAudioTextFail:", msg, TAG)
        msg?.run {
            showToast(this)
        }
    }

    /**
     * Posted so the scroll runs after the adapter change has been applied; it is skipped while the
     * user is reading earlier rows.
     */
    private fun smoothScroollBottom() {
        if (isManualScroll) return
        binding.rvText.post { binding.rvText.scrollToPosition(raAdapter.itemCount - 1) }
    }

    /**
     * Back presses are ignored; the screen closes only through shrink, cancel, confirm or the
     * failure paths.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {}

    /**
     * Paired with the removal in `stopObservingUiFlow`.
     */
    private fun startObservingUiFlow() {
        recorderManager.addListener(uiListener)
    }

    /**
     * Every callback is moved onto the UI thread. Ticks update the time label, text results
     * rebuild the transcript, and `onFinished` runs the same path as tapping confirm.
     */
    private val uiListener = object : RecorderListener2 {
                    override fun onTick(sec: Int) = runOnUiThread {
                        val currentStr = TimeFormatter.formatSeconds2(sec)
                        Logger.w(
                            TAG,
                            "onTick:${sec},${currentStr}"
                        )
                        binding.tvCurrentTime.text = currentStr
                    }
                    override fun onTextResult(finalChunks: List<TextChunk>, layeredChunks: List<TextChunk>) = runOnUiThread {
                        showTextResult(finalChunks,layeredChunks)
                    }
                    override fun onFinished() = runOnUiThread {
                        // 录音完成后，等待并上传文件
                        binding.tvConfirm.callOnClick()
                    }
    }
    /**
     * Replaces all rows on each update rather than appending, because the pending row is rebuilt
     * from scratch every time.
     */
    fun showTextResult(finalChunks: List<TextChunk>, layeredChunks: List<TextChunk>) {
        val list = parseData(finalChunks.toList(), layeredChunks.toList())
        raAdapter.setData(list)
        smoothScroollBottom()
    }

}
