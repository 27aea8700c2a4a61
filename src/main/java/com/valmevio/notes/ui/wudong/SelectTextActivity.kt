/*
 * Shows a passed-in string in a text view and lets the user select and copy parts of it. onCreate
 * reads the string extra (finishing if it is absent), trims it, builds a SelectTextHelper over the
 * text view with copy and select-all menu items, then simulates a long press after 200 ms to start
 * selection. The helper's listener stores each reported selection in selectedText, which the copy
 * actions read. Long-press and select-all callbacks post a CustomPop through a runnable on the
 * text view, while reset and dismiss callbacks dispatch a "dismissOperatePop" event through
 * EventDispatcher.
 */
package com.valmevio.notes.ui.wudong

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.weiget.selecttext.CustomPop
import com.valmevio.notes.weiget.selecttext.SelectTextHelper

import app.binding.ActivitySelectTextBinding

import app.util.setOnSingleClickListener

import operate.EventDispatcher
import operate.OperateEvent
import operate.SelectTextPopup

import app.webbridge.AppLog
import app.webbridge.ClipboardUtil

/**
 * @desc 文本选择界面
 */
class SelectTextActivity : BaseActivity() {
    private lateinit var binding: ActivitySelectTextBinding
    private lateinit var mSelectableTextHelper: SelectTextHelper
    /**
     * Set by onTextSelected and null until the helper first reports a selection, in which case
     * copy puts an empty string on the clipboard.
     */
    private var selectedText: String? = null
    /**
     * Assigned in onCreate before any other use; when the extra is missing the activity finishes
     * before this is ever set.
     */
    private lateinit var text: String
    /**
     * Time of the previous tap for the double-tap check in clickTextView; 0 means no first tap is
     * pending.
     */
    private var downTime = 0L
    /**
     * Kept as a field so removeCallbacks can cancel the same instance before reposting, collapsing
     * repeated requests into one pending run.
     */
    private val mShowSelectViewRunnable = Runnable { mSelectableTextHelper.reset() }
    /**
     * Reads binding and text when it runs, not when it is created, so it sees the trimmed text set
     * in onCreate.
     */
    private val mShowCustomPopRunnable = Runnable { showCustomPop(binding.tvContent, text) }

    override fun barColor(): Int {

        return R.color.system_backgrounds_primary
    }

    companion object {
        //键=文本
        const val KEY_TEXT = "text"
        const val SHOW_DELAY = 100L
        const val RESET_DELAY = 130L
        fun start(context: Context, text: String) {
            val intent = Intent(context, SelectTextActivity::class.java).apply {
                putExtra(KEY_TEXT, text)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 传入文本
        intent?.getStringExtra(KEY_TEXT)?.let {
            // The returned Unit from let is non-null, so the run branch is taken only when the
            // extra itself is absent.
            text = it
        } ?: run {
            showToast(getString(R.string.please_pass_selected_text))
            finish()
            // Leaving onCreate here keeps the remaining setup from reading the uninitialized text.
            return
        }
        // Remove leading and trailing spaces and line breaks
        text = text.trim()

        AppLog.w(TAG, "onCreate-text-$text")

        // 单击时关闭页面
        binding.tvBack.setOnSingleClickListener {
            binding.ivBack.performClick()
        }
        binding.ivBack.setOnSingleClickListener { finish() }

        // 初始化文本选择器
        binding.tvContent.text = text
        // Must run after the text is set and before the delayed performLongClick, so the helper is
        // attached when that long press arrives.
        selectText()

        // 200ms后模拟长按
        binding.root.postDelayed({ binding.tvContent.performLongClick() }, 200)

    }

    private fun selectAll() {
        mSelectableTextHelper.selectAll()
    }

    /**
     * The parameters shadow the fields; callers pass the field values as they are at click time.
     */
    private fun copy(mSelectableTextHelper: SelectTextHelper?, selectedText: String?) {
        ClipboardUtil.copyToClipboard(this, selectedText ?: "")
        mSelectableTextHelper?.reset()
        showToast(getString(R.string.text_copied))
    }

    private fun clickTextView(spanText: CharSequence) {
        // Two calls within 500 ms open the popup: a call at t=1000 stores downTime, a call at
        // t=1300 gives 300 < 500 and shows it, then downTime is cleared so a third call starts
        // over.
        if (System.currentTimeMillis() - downTime < 500) {
            downTime = 0
            SelectTextPopup(this@SelectTextActivity, spanText).show()
        } else {
            downTime = System.currentTimeMillis()
        }
    }

    /**
     * Cancels any pending reset before scheduling a new one, so only the latest delay takes
     * effect.
     */
    private fun postReset(showDelay: Long) {
        binding.tvContent.removeCallbacks(mShowSelectViewRunnable)
        binding.tvContent.postDelayed(mShowSelectViewRunnable, showDelay)
    }

    private fun postShowCustomPop(showDelay: Long) {
        binding.tvContent.removeCallbacks(mShowCustomPopRunnable)
        binding.tvContent.postDelayed(mShowCustomPopRunnable, showDelay)
    }

    private fun removeShowSelectView() {
        binding.tvContent.removeCallbacks(mShowSelectViewRunnable)
    }

    private fun selectText() {
        // With select-all enabled and the select-all popup suppressed, the full selection is
        // instead reported through onSelectAllShowCustomPop, which shows the CustomPop.
        mSelectableTextHelper =
            SelectTextHelper.Builder(binding.tvContent) // 设置光标控制点颜色
            .setCursorHandleColor(ContextCompat.getColor(this, R.color.colorAccent)) // 设置光标控制器大小
            .setCursorHandleSizeInDp(22f) // 设置选择文本的颜色
            .setSelectedColor(ContextCompat.getColor(this, R.color.colorAccentTransparent)) // 设置自动选择全部
            .setSelectAll(true) // 设置滚动显示
            .setScrollShow(true) // 设置全部选择不显示弹出菜单
            .setSelectedAllNoPop(true) // 设置是否显示放大镜
            .setMagnifierShow(true) // 设置选择文本的长度
            .setSelectTextLength(2) // 设置弹出延迟
            .setPopDelay(100) // 设置弹出动画样式
            .setPopAnimationStyle(R.style.Base_Animation_AppCompat_Dialog) // 设置弹出菜单项
            .addItem(R.drawable.ic_msg_copy, R.string.copy, object :
                SelectTextHelper.Builder.onSeparateItemClickListener {
                override fun onClick() {
                    // Reads selectedText at click time, so it copies whatever onTextSelected
                    // stored last.
                    copy(mSelectableTextHelper, selectedText)
                }
            })
            .addItem(R.drawable.ic_msg_select_all, R.string.select_all, object :
                SelectTextHelper.Builder.onSeparateItemClickListener {
                override fun onClick() {
                    selectAll()
                }
            }) // 设置弹出菜单样式和箭头
            .setPopSpanCount(5)
            .setPopStyle(R.drawable.shape_color_4c4c4c_radius_8, R.drawable.ic_arrow)
            .build()

        mSelectableTextHelper.setSelectListener(object : SelectTextHelper.OnSelectListener {
            override fun onDismiss() {
                AppLog.w(TAG, "mSelectableTextHelper-onDismiss")
            }

            override fun onClick(view: View, originalText: CharSequence) {
                AppLog.w(TAG, "mSelectableTextHelper-onClick:$originalText")
            }

            override fun onLongClick(view: View) {
                AppLog.w(TAG, "mSelectableTextHelper-onLongClick")
                postShowCustomPop(100)
            }

            override fun onScrolling() {
                AppLog.w(TAG, "mSelectableTextHelper-onScrolling")
                // Scrolling cancels a pending delayed reset so the selection survives the scroll.
                removeShowSelectView()
            }

            override fun onSelectAllShowCustomPop() {
                AppLog.w(TAG, "mSelectableTextHelper-onSelectAllShowCustomPop")
                postShowCustomPop(100)
            }

            override fun onReset() {
                AppLog.w(TAG, "mSelectableTextHelper-onReset")
                EventDispatcher.getInstance().dispatch(OperateEvent("dismissOperatePop"))
            }

            override fun onDismissCustomPop() {
                AppLog.w(TAG, "mSelectableTextHelper-onDismissCustomPop")
                EventDispatcher.getInstance().dispatch(OperateEvent("dismissOperatePop"))
            }

            override fun onTextSelected(content: CharSequence) {
                AppLog.w(TAG, "mSelectableTextHelper-onTextSelected:$content")
                // Stored for the copy actions and for showCustomPop's check on whether everything
                // is already selected.
                selectedText = content.toString()
            }

            override fun onClickUrl(url: String) {
                AppLog.w(TAG, "mSelectableTextHelper-onClickUrl:$url")
                showToast("点击了：  $url")
                // The URL string is parsed as-is and handed to whichever app handles ACTION_VIEW
                // for it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        })
    }

    /**
     * Builds a fresh popup each time it runs, with a copy item and, conditionally, a select-all
     * item.
     */
    private fun showCustomPop(targetView: View, text: String) {
        val pop = CustomPop(this, targetView, true)
        pop.addItem(
            R.drawable.ic_msg_copy,
            R.string.copy,
            object : CustomPop.OnSeparateItemClickListener {
                override fun onClick() {
                    copy(mSelectableTextHelper, selectedText)
                }
            }
        )
        // Select-all is offered only when the current selection differs from the whole trimmed
        // text; if everything is selected, only copy appears.
        if (text != selectedText) {
            pop.addItem(
                R.drawable.ic_msg_select_all,
                R.string.select_all,
                object : CustomPop.OnSeparateItemClickListener {
                    override fun onClick() {
                        selectAll()
                    }
                }
            )
        }
        pop.show()
    }
}
