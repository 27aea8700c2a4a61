/*
 * Shows the saved drafts from NotesDraftRepository in a vertical list and switches between the
 * list and an empty placeholder based on item count. It also handles row actions from
 * NotesDraftsAdapter. Deletions and PCM-to-MP3 conversions are sent as intents to
 * DraftFileViewModel, and their results come back through uiShareFlow to update the adapter.
 * Playback goes through one AudioPlayer shared by all rows. Retry opens
 * FileAnalysisMultiModalH5Activity once the draft's link or file is confirmed to exist. Deletions
 * posted on EventBus from elsewhere are applied to the list as well.
 */
package com.valmevio.notes.ui.wudong

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DraftBoxBinding
import app.intent.AudioNotesIntent
import app.ui.state.NotesDraftUiState
import app.util.NotesMapper
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.viewmodel.DraftFileViewModel
import adapter.NotesDraftsAdapter
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.event.DeleteDraftsEvent
import com.valmevio.notes.ui.analysis.FileAnalysisMultiModalH5Activity
import java.io.File
import kotlinx.coroutines.launch
import app.webbridge.FileUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.webbridge.AppLog
import app.webbridge.AudioPlayer
import app.webbridge.NotesDraftRepository

class DraftBoxActivity : BaseActivity() {

    private lateinit var binding: DraftBoxBinding

    private lateinit var adapter: NotesDraftsAdapter

    private val viewModel = DraftFileViewModel()

    /**
     * One player shared by every row; it is created in onCreate before initListener registers its
     * completion callback, stopped in onStop and released in onDestroy.
     */
    private lateinit var player: AudioPlayer


    /**
     * Takes the drafts returned directly by the repository on the calling thread and refreshes the
     * empty state, so it must run after initView has created the adapter.
     */
    private fun initData() {
        val drafts = NotesDraftRepository.getAllDrafts()
        adapter.setData(drafts)
        updateView()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        binding.ivBack.setOnSingleClickListener { finish() }
        // When the player reports completion, the adapter's play state is reset through stopPlay,
        // the same call onStop makes.
        player.setPlaybackCompletedListener(object : AudioPlayer.PlaybackCompletedListener {
            override fun onPlaybackCompleted() {
                adapter.stopPlay()
            }
        })
        adapter.listener = object : NotesDraftsAdapter.OnDraftItemListener {
            // The row is not removed here; removal waits for the view model's ShowDeleteDrafts
            // result, which reaches showDeleteDrafts.
            override fun onItemDelete(position: Int, bean: NotesDraftsBean) {
                //1.1 删除
                viewModel.sendUiIntent(AudioNotesIntent.DeleteDrafts(bean))
            }

            // When isPlay is false, the row was toggled off, so only the shared player is stopped.
            // Otherwise an existing MP3 plays at once. If the MP3 is missing, the original
            // recording is sent for conversion, and the result reaches the adapter through
            // showConvertPcmToMp3; playback is not started by that path.
            override fun onItemPlay(position: Int, bean: NotesDraftsBean, isPlay: Boolean) {
                if (!isPlay) {
                    player.stop()
                    return
                }
                //1.2 播放录音
                val mp3FilePath = bean.mp3FilePath
                if (!mp3FilePath.isNullOrEmpty() && File(mp3FilePath).exists()) {
                    playMp3(mp3FilePath)
                    return
                }

                //不存在，继续转换
                val oriFilePath = bean.oriFilePath
                if (oriFilePath.isNullOrEmpty()) {
                    showToast("录音地址为空")
                    return
                }
                if (!File(oriFilePath).exists()) {
                    showToast("录音文件被删除")
                    return
                }
                //2.0 转换
                viewModel.sendUiIntent(AudioNotesIntent.ConvertPcmToMp3(oriFilePath))
            }

            // Dispatches on noteType: 3 needs a non-empty link, 2 needs an existing image file,
            // and any other value is treated as a recording. All three branches open the same
            // analysis screen with the mapped bean and a null third argument. The checks only
            // decide whether a toast is shown instead.
            override fun onItemRetry(position: Int, bean: NotesDraftsBean) {
                //1.判断文件是否存在
                when (bean.noteType) {
                    3 -> {
                        //3.2 链接,直接跳转
                        val link = bean.link
                        if (link.isNullOrEmpty()) {
                            showToast("链接不存在")
                            return
                        }
                        FileAnalysisMultiModalH5Activity.start(
                            this@DraftBoxActivity,
                            NotesMapper.toDto(bean),
                            null,
                        )
                    }

                    2 -> {
                        //3.3 图片
                        val filePath = bean.oriFilePath
                        if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
                            showToast("图片不存在")
                            return
                        }
                        FileAnalysisMultiModalH5Activity.start(
                            this@DraftBoxActivity,
                            NotesMapper.toDto(bean),
                            null,
                        )
                    }

                    else -> {
                        //3.4 录音
                        //3.4.1 判断文件是否存在
                        var aacFilePath = bean.mp3FilePath
                        // Prefers mp3FilePath and falls back to oriFilePath when it is null, empty
                        // or not on disk. For example, an empty mp3FilePath with an existing
                        // oriFilePath passes the second check and opens the screen.
                        if (aacFilePath.isNullOrEmpty() || aacFilePath.length <= 0 || !FileUtil.fileExists(
                                aacFilePath
                            )
                        ) {
                            //如果mp3文件不存在,就判断pcm文件是否存在
                            aacFilePath = bean.oriFilePath
                        }
                        // 再次判断,如果文件不存在
                        if (aacFilePath.isNullOrEmpty() || aacFilePath.length <= 0 || !FileUtil.fileExists(
                                aacFilePath
                            )
                        ) {
                            //如果pcm文件也不存在,提示
                            showToast("录音文件不存在")
                            return
                        }
                        //文件存在,直接打开
                        FileAnalysisMultiModalH5Activity.start(
                            this@DraftBoxActivity,
                            NotesMapper.toDto(bean),
                            null,
                        )
                    }
                }


            }

        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // The adapter is created here, so initListener and initData both depend on this running
        // first.
        adapter = NotesDraftsAdapter(this)
        binding.rvDrafts.adapter = adapter
        binding.rvDrafts.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * 观察状态流
     */
    private fun observeState() {
        // Each emitted state is handled in order; states other than these two are ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->

                AppLog.warn(TAG, "observeState-state:$state")
                when (state) {
                    is NotesDraftUiState.ShowConvertPcmToMp3 -> {
                        showConvertPcmToMp3(state.isSuccess, state.oriFilePath, state.filePath)
                    }

                    is NotesDraftUiState.ShowDeleteDrafts -> {
                        showDeleteDrafts(state.isSuccess, state.bean)
                    }


                }
            }


        }

        // 记录UI进入/退出 STARTED 状态
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Logging only; these callbacks do not affect playback or state collection.
            override fun onStart(owner: LifecycleOwner) {
                AppLog.info(TAG, "1111\uD83D\uDE80 UI 进入 STARTED 状态")
            }

            override fun onStop(owner: LifecycleOwner) {
                AppLog.info(TAG, "1111❌ UI 退出 STARTED 状态")
            }
        })


    }

    /**
     * Replaces whatever the shared player had with this path; it is only called for an MP3 already
     * checked to exist.
     */
    private fun playMp3(mp3FilePath: String) {
        player.setUri(mp3FilePath)
        player.play()
    }

    /**
     * Success with a null or empty filePath is treated the same as a failure. On real success,
     * oriFilePath and the converted filePath are passed to updateItem.
     */
    fun showConvertPcmToMp3(isSuccess: Boolean, oriFilePath: String, filePath: String? = null) {
        if (isSuccess) {
            if (filePath.isNullOrEmpty() || filePath.length <= 0) {
                showToast("音频转换失败,无法播放")
                return
            }
            //2.0 转换成功
            adapter.updateItem(oriFilePath, filePath)
        } else {
            //转换失败
            showToast("音频转换失败,无法播放")
            return

        }

    }

    /**
     * A successful delete from the view model is still reported as failed if remoteItem returns
     * false. Only a true result refreshes the empty state.
     */
    fun showDeleteDrafts(isSuccess: Boolean, bean: NotesDraftsBean) {
        if (isSuccess) {
            //1.1 删除成功
            val remoteItem = adapter.remoteItem(bean)
            if (!remoteItem) {
                showToast("删除失败")
                return
            }

            //1.2 更新视图
            updateView()
            return
        } else {
            //1.3 删除失败
            showToast("删除失败")
            return
        }

    }

    /**
     * 更新视图
     */
    private fun updateView() {
        // With zero drafts the list is hidden and clEmpty is shown. This runs after the initial
        // load and after each removal.
        if (adapter.getItemCount() == 0) {
            binding.rvDrafts.gone()
            binding.clEmpty.visible()
        } else {
            binding.rvDrafts.visible()
            binding.clEmpty.gone()
        }
    }


    override fun barColor() = R.color.color_grey_04

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DraftBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The isRegistered check keeps the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Order matters: the player and adapter must exist before initListener attaches callbacks
        // to them, and initData needs the adapter.
        player = AudioPlayer(this)
        initView()
        initListener()
        initData()
        observeState()
    }

    /**
     * Delivered on the main thread for drafts deleted elsewhere. The isInitialized check keeps it
     * off an adapter that does not exist yet. Here the result of remoteItem is ignored, and the
     * empty state is refreshed anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteDraftsEvent(event: DeleteDraftsEvent) {
        if (::adapter.isInitialized) {
            adapter.remoteItem(event.bean)
            updateView()
        }
    }

    /**
     * Unregisters so the bus stops delivering to this finished activity, then stops and releases
     * the player, which is not used again afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        player.stop()
        player.release()
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Leaving the foreground stops audio and resets the adapter's play state to match the stopped
     * player.
     */
    override fun onStop() {
        super.onStop()
        player.stop()
        adapter.stopPlay()
    }


}
