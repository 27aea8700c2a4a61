/*
 * Collects a link and an optional call word, then opens the multimodal analysis screen with a new
 * draft. Tapping the hint row or focusing the input swaps the hint for the link icon. On confirm,
 * the text is checked in two stages, then a NotesDraftsBean is built with noteType 3, the current
 * time and a random upper-case UUID. Its DTO goes to FileAnalysisMultiModalH5Activity with from =
 * 1, and this activity finishes so it is not left on the back stack.
 */
package com.valmevio.notes.ui.analysis

import android.os.Bundle
import android.view.View
import app.binding.ActivityLinkAnalysisPreBinding
import app.util.NotesMapper
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.db.NotesDraftsBean
import app.webbridge.DateUtils
import app.webbridge.StringUtils
import app.webbridge.UuidGenerator
import app.webbridge.addSimpleTextWatcher
/**
 * 链接分析：输入链接后进入多模态分析页
 */
class LinkAnalysisPreActivity : BaseActivity() {

    private lateinit var binding: ActivityLinkAnalysisPreBinding

    override fun barColor(): Int {
        return R.color.transparent
    }

    /**
     * The status bar is transparent with dark icons and is not fitted to system windows, so the
     * layout draws under it.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_grey_04)
            .statusBarColor(barColor())
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkAnalysisPreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initListener()
    }

    private fun initListener() {
        // Setting focusable-in-touch-mode before requestFocus lets a single tap move focus into
        // the field, which also fires the focus listener below.
        binding.llLinkHint.setOnSingleClickListener {
            binding.ivIconLink.visible()
            binding.llLinkHint.gone()

            binding.etLink.apply {
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        // Only gaining focus is handled, so once hidden the hint stays hidden even after focus
        // leaves.
        binding.etLink.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    binding.ivIconLink.visible()
                    binding.llLinkHint.gone()
                }
            }

        // 有内容时拦截长按
        binding.etLink.addSimpleTextWatcher { text ->
            binding.etLink.setOnLongClickListener { text.isNotEmpty() }
        }

        binding.ivClose.setOnSingleClickListener {
            finish()
        }

        binding.tvComfirm.setOnSingleClickListener {
            // Empty input and input where extractUrlFromString finds nothing get different toasts.
            // Only the extracted URL, not the raw text, is stored in the draft.
            var linkStr = binding.etLink.text.toString()
            if (linkStr.isEmpty()) {
                showToast("请输入连接")
                return@setOnSingleClickListener
            }
            linkStr = StringUtils.extractUrlFromString(linkStr)
            if (linkStr.isEmpty()) {
                showToast("请输入正确的连接")
                return@setOnSingleClickListener
            }
            val wxId = binding.etCallWord.text.toString()
            val now = DateUtils.getNowTimeInterval()
            // The value stored here is a random upper-case UUID and becomes the draft's uuid.
            val fileMd5 = UuidGenerator.randomUpperCaseUUID()
            val bean = NotesDraftsBean(noteType = 3, createTime = now.toLong(),
                callWord = wxId, link = linkStr, uuid = fileMd5)

            FileAnalysisMultiModalH5Activity.start(this, NotesMapper.toDto(bean), noteNumber = null, from = 1)
            finish()
        }
    }
}
