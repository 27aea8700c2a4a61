/*
 * Shows the progress of analysing a recording, picture or link note draft, and streams the AI note
 * text as it arrives. onCreate copies the intent's NotesDraftsDto into a FileAnalysisBean and asks
 * NoteViewModel to start the analysis. When the view model emits StartAnalysis, the page collects
 * FileAnalysisManager's flow for that task id. Each event either replaces the shared bean and
 * refreshes the step indicators, appends text to the markdown answer, or ends the page. Failure
 * ends it with a drafts-save event, and success opens the note detail after a short delay.
 */
package com.valmevio.notes.ui.analysis

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.annotation.NonNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.event.RefreshListEvent
import com.valmevio.notes.bean.event.SaveDraftsEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesDraftsDto
import com.valmevio.notes.ui.NoteDetailActivity
import com.facebook.shimmer.Shimmer
import com.valmevio.notes.weiget.swipebacklib.BaseSwipeActivity

import app.binding.FileAnalysisBinding
import app.fileanalysis.AnalysisEvent
import app.fileanalysis.AnalysisStep
import app.fileanalysis.FileAnalysisManager
import app.intent.NoteIntent
import app.ui.state.NoteState
import app.util.ContextViewUtils
import app.viewmodel.NoteViewModel

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import markdown.MarkdownLoader

import app.webbridge.AppLog
import app.webbridge.StringUtils

/**
 * 文件分析
 * 链接\图片\录音笔记分析页面
 */
class FileAnalysisActivity : BaseSwipeActivity() {
    private lateinit var binding: FileAnalysisBinding
    private val viewModel: NoteViewModel = NoteViewModel()
    private lateinit var bean: FileAnalysisBean
    /**
     * Collects every streamed chunk received so far, because the whole text is re-rendered on each
     * chunk rather than just the new part.
     */
    private var showText: StringBuilder = StringBuilder()
    /**
     * Set when StartAnalysis arrives, and used as the key for FileAnalysisManager.getFlow.
     */
    private var taskId: String = ""
    /**
     * Holds the pending open-detail action so that onDestroy can remove it if the page dies before
     * it runs.
     */
    private var openDetailRunnable: Runnable? = null
    /**
     * Read from KEY_FROM and passed back in SaveDraftsEvent when the page closes on an error.
     */
    private var from: Int = 0 //页面来源

    companion object {
        const val FROM_ANALYSIS:Int = 1 //文件分析
        const val KEY_BEAN = "bean"
        const val KEY_FROM = "from"

        /**
         * The bean is read back in initIntent with getSerializableExtra, so it travels as a
         * Serializable extra.
         */
        fun start(context: Context, bean: NotesDraftsDto, from: Int = 0) {
            val intent = Intent(context, FileAnalysisActivity::class.java)
            intent.putExtra(KEY_BEAN, bean)
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }
    }

    /** 隐藏渐变骨架屏 */
    private fun hideSkeleton() {
        binding.llContent.shimmerViewContainer.stopShimmer()
        ContextViewUtils.gone(binding.llShimmerRoot)
    }

    /**
     * A missing bean extra finishes the page. The source value is read only when the extra really
     * is a NotesDraftsDto, and the bean is copied into a new FileAnalysisBean.
     */
    private fun initIntent() {
        if (!intent.hasExtra(KEY_BEAN)) {
            finish()
            return
        }

        intent.getSerializableExtra(KEY_BEAN)?.apply {
            if (this is NotesDraftsDto) {
                from = intent.getIntExtra(KEY_FROM, 0)
                AppLog.w(TAG, "temp:$this")
                bean = FileAnalysisBean()
                bean.copyFrom(this as NotesDraftsDto, null)
                AppLog.w(TAG, "bean:$bean")
            }
        }
    }

    /**
     * Sets up an alpha shimmer with a 1.5 second cycle for the skeleton; it runs only between
     * showSkeleton and hideSkeleton.
     */
    private fun initShimmer() {
        val builder = Shimmer.AlphaHighlightBuilder().apply {
            setBaseAlpha(0.5f)
            setDuration(1500)
            setDropoff(0.5f)
            setIntensity(0.55f)
        }
        binding.llContent.shimmerViewContainer.setShimmer(builder.build())
    }

    private fun initView() {
        // Types 1, 2 and 3 are recording, picture and link, and each gets its own step icons and
        // labels. Any other type shows a toast and finishes, which onCreate detects through
        // isFinishing.
        when (bean.noteType) {
            1 -> {
                //录音
                ContextViewUtils.setDrawableLeft(binding.tvFileUpload, R.drawable.icon_record_upload)
                ContextViewUtils.setDrawableLeft(binding.tvFileAnalysis, R.drawable.icon_record_analysis)
                binding.tvFileUpload.text = getString(R.string.record_upload)
                binding.tvFileAnalysis.text = getString(R.string.record_analysis)
                binding.tvAnalysisExplain.text = getString(R.string.pic_analysis_explain)
            }

            2 -> {
                //图片
                ContextViewUtils.setDrawableLeft(binding.tvFileUpload, R.drawable.icon_pic_upload)
                ContextViewUtils.setDrawableLeft(binding.tvFileAnalysis, R.drawable.icon_pic_analysis)
                binding.tvFileUpload.text = getString(R.string.pic_upload)
                binding.tvFileAnalysis.text = getString(R.string.pic_analysis)
                binding.tvAnalysisExplain.text = getString(R.string.pic_analysis_explain)
            }

            3 -> {
                //链接
                ContextViewUtils.setDrawableLeft(binding.tvFileUpload, R.drawable.icon_link_upload)
                ContextViewUtils.setDrawableLeft(binding.tvFileAnalysis, R.drawable.icon_link_analysis)
                binding.tvFileUpload.text = getString(R.string.link_upload)
                binding.tvFileAnalysis.text = getString(R.string.link_analysis)
                binding.tvAnalysisExplain.text = getString(R.string.link_analysis_explain)
            }

            else -> {
                showToast("不支持的笔记类型")
                finish()
                return
            }
        }
        // Sets the starting state of the step indicators from the bean as it came in the intent.
        updateProgress()
    }

    /**
     * Runs in coroutineScope from the base activity. Only StartAnalysis is acted on, and all other
     * states are ignored.
     */
    private fun observeState() {
        coroutineScope.launch {
            viewModel.uiShareFlow.collect {
                AppLog.w(TAG, "observeState-state:$it")
                when (it) {
                    is NoteState.StartAnalysis -> {
                        showStartAnalysis(it.taskId)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 文件分析新草稿创建成功，更新进度
     * @param bean 草稿
     */
    private fun showAddNote(@NonNull bean: FileAnalysisBean) {
        // Replaces the bean so that updateProgress sees the new noteId or fileKey.
        this.bean = bean
        updateProgress()
    }

    /**
     * 错误提示
     * @param step 步骤
     * @param errorMsg 提示
     */
    private fun showError(
        @NonNull step: AnalysisStep,
        @NonNull errorMsg: String
    ) {
        AppLog.w(TAG, "showError:$step,$errorMsg")
        // A failure at any step goes the same way: the step is only logged, and the page posts
        // SaveDraftsEvent and closes.
        updateDraftsAndClosePage(errorMsg)
    }

    /**
     * 智能笔记
     * 文件分析流式更新UI
     */
    private fun showFileAnalysisStream(
        @NonNull bean: GptAnswerStreamBean
    ) {
        //文件分析有流式内容就可以停止骨架屏了
        binding.tvAiNote.isEnabled = true
        hideSkeleton()

        binding.tvAnswer.setBackgroundColor(Color.TRANSPARENT)
        binding.tvAnswer.setLayerType(View.LAYER_TYPE_SOFTWARE, null) //禁用硬件加速
        showText.append(bean.text)
        AppLog.w(TAG, "showTextAnalysisStream-TEXT:${bean.text}")

        // The accumulated text is rendered again each time. For example, chunks "Hel" then "lo"
        // render "Hel" and then "Hello".
        val editContent = StringUtils.replaceNewLineWithSpaces2(showText.toString())
        AppLog.w(TAG, "showTextAnalysisStream-ALL-TEXT:$editContent")
        MarkdownLoader.fromMarkdown(editContent).into(binding.tvAnswer)
    }

    /**
     * 智能笔记
     * 成功
     */
    private fun showFileAnalysisSuccess(
        @NonNull bean: FileAnalysisBean
    ) {
        AppLog.w(TAG, "showTextAnalysisStreamComplete:${bean.noteId}")
        // Clears the stored reference first, then opens the detail page only when noteId is
        // present, and finishes the page in either case.
        val runnable = Runnable {
            openDetailRunnable = null
            bean.noteId?.toInt()?.let { noteId ->
                NoteDetailActivity.start(this@FileAnalysisActivity, noteId, false)
            }
            finish()
        }
        openDetailRunnable = runnable
        // Runs 500 ms later on the root view's handler; onDestroy cancels it if the page is
        // already gone.
        binding.root.postDelayed(runnable, 500)

    }

    /** 显示渐变骨架屏 */
    private fun showSkeleton() {
        ContextViewUtils.visible(binding.llShimmerRoot)
        binding.llContent.shimmerViewContainer.startShimmer()

    }

    /**
     * 开始分析
     * @param taskId 任务id
     */
    private fun showStartAnalysis(@NonNull taskId: String) {
        this.taskId = taskId
        AppLog.w(TAG, "showStartAnalysis")
        // The flow is collected only while the page is at least STARTED. Collection is cancelled
        // on stop and begins again on the next start. When getFlow returns null, nothing is
        // collected.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppLog.w(
                    TAG,
                    "showStartAnalysis-FileAnalysisManager.getFlow(taskId):${FileAnalysisManager.getFlow(taskId)}"
                )
                FileAnalysisManager.getFlow(taskId)?.collect { state ->
                    AppLog.w(TAG, "showStartAnalysis-FileAnalysisManager state:$state")
                    when (state) {
                        //文件上传后返回
                        is AnalysisEvent.Uploaded -> {
                            showUploadSuccess(state.bean)
                        }

                        //笔记草稿
                        is AnalysisEvent.Saved -> {
                            showAddNote(state.bean)
                        }

                        //智能笔记内容回调 - 流式返回
                        is AnalysisEvent.ContentChunkEvent -> {
                            showFileAnalysisStream(state.bean)
                        }

                        //文件理解完成
                        is AnalysisEvent.Analyzed -> {
                            showFileAnalysisSuccess(state.bean)
                        }

                        //Error错误
                        is AnalysisEvent.Failed -> {
                            showError(state.step, state.errorMsg)
                        }

                        //Idle，没有意义
                        is AnalysisEvent.PreprocessDone -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * 文件上传成功
     */
    private fun showUploadSuccess(@NonNull bean: FileAnalysisBean) {
        this.bean = bean
        updateProgress()
    }

    /** 开始分析 */
    private fun startAnalysis() {
        // The answer comes back through uiShareFlow as NoteState.StartAnalysis, which observeState
        // must already be collecting.
        viewModel.sendUiIntent(NoteIntent.StartAnalysis(bean))
    }

    /**
     * 更新草稿，并关闭当前页面
     * @param errorMsg 错误信息
     */
    private fun updateDraftsAndClosePage(errorMsg: String) {
        AppLog.w(TAG, "updateDraftsAndClosePage:$errorMsg")
        val saveEvent = SaveDraftsEvent(from)
        EventBus.getDefault().post(saveEvent)
        hideSkeleton()
        finish()
    }

    /** 文件理解的进度，会变 */
    private fun updateProgress() {
        // The checks give three states. A noteId means all steps are done. Because && binds
        // tighter than ||, the middle case is a link note with oriFilePath, or any note with a
        // fileKey. For example, a picture note with fileKey "k" and no noteId shows only the
        // upload step.
        if (bean.noteId != null) {
            //已生成笔记
            binding.tvFileUpload.isEnabled = true
            binding.ivArrow1.isEnabled = true
            binding.tvFileAnalysis.isEnabled = true
            binding.ivArrow2.isEnabled = true
            // The AI note step stays disabled here and is turned on in showFileAnalysisStream when
            // the first chunk arrives.
            binding.tvAiNote.isEnabled = false
        } else if (bean.noteType == 3 &&
            bean.oriFilePath?.isNotEmpty() == true ||
            bean.fileKey?.isNotEmpty() == true
        ) {
            //有fileKey，说明文件已上传
            binding.tvFileUpload.isEnabled = true
            binding.ivArrow1.isEnabled = true
            binding.tvFileAnalysis.isEnabled = false
            binding.ivArrow2.isEnabled = false
            binding.tvAiNote.isEnabled = false
        } else {
            //刚创建
            binding.tvFileUpload.isEnabled = false
            binding.ivArrow1.isEnabled = false
            binding.tvFileAnalysis.isEnabled = false
            binding.ivArrow2.isEnabled = false
            binding.tvAiNote.isEnabled = false
        }
    }

    /**
     * The transparent colour is used as the status bar colour in initImmersionBar.
     */
    override fun barColor(): Int = R.color.transparent

    //退出页面进行更新
    override fun finish() {
        // Every close path ends here, including the error and success paths. The list refresh
        // event is posted only when the bean has a noteId.
        super.finish()
        bean.noteId?.toInt()?.let {
            EventBus.getDefault().post(RefreshListEvent(3, it))
        }
    }

    /**
     * Uses dark status bar icons and does not fit system windows, so the layout draws under the
     * transparent status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_grey_04)
            .statusBarColor(barColor())
            .init()
    }

    /**
     * The order matters: the bean must be set by initIntent before initView reads noteType, and
     * the collector must start before startAnalysis sends the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FileAnalysisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initIntent()
        initView()
        // Stops here when initView rejected the note type, so no shimmer or analysis is started.
        if (isFinishing) return
        initShimmer()
        observeState()
        showSkeleton()
        startAnalysis()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the delayed open-detail action so that it cannot start an activity or call
        // finish after destruction.
        openDetailRunnable?.let { binding.root.removeCallbacks(it) }
        openDetailRunnable = null
    }
}
