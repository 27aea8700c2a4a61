/*
 * Runs the same link-entry flow inside a bottom dialog drawn 135 dp below the top of the screen.
 * Closing and successful confirm both call dismissAllowingStateLoss. On confirm, the draft's DTO
 * is copied into a FileAnalysisBean and shown as a FileAnalysisMultiModalH5Fragment dialog instead
 * of starting an activity. The binding is created in onCreateView, and listeners are attached in
 * onViewCreated, which runs after it.
 */
package com.valmevio.notes.ui.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LinkAnalysisPreBinding
import app.util.NotesMapper
import app.util.dpToPx
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.dialog.BottomDialogFragment
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.notes.FileAnalysisBean
import app.webbridge.DateUtils
import app.webbridge.StringUtils
import app.webbridge.UuidGenerator
import app.webbridge.addSimpleTextWatcher
/**
 * 链接分析弹窗：输入链接后打开多模态分析弹窗
 */
class LinkAnalysisPreFragment : BottomDialogFragment(marginTop = dpToPx(135)) {

    /**
     * Assigned in onCreateView. Any access before that throws, and onDestroyView does not clear
     * it.
     */
    private lateinit var binding: LinkAnalysisPreBinding

    fun barColor(): Int {
        return R.color.transparent
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_grey_04)
            .statusBarColor(barColor())
            .init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog framework attaches the returned root itself.
        binding = LinkAnalysisPreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because the binding is already set by this point.
        initListener()
    }

    private fun initListener() {
        binding.llLinkHint.setOnSingleClickListener {
            binding.ivIconLink.visible()
            binding.llLinkHint.gone()

            binding.etLink.apply {
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        // As in the hint click handler, gaining focus shows the link icon and hides the hint row.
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
            dismissAllowingStateLoss()
        }

        binding.tvComfirm.setOnSingleClickListener {
            // If the field is empty, a toast is shown and nothing else happens. If
            // extractUrlFromString returns an empty string, a second toast is shown instead.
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
            // The call word may be empty and is stored as typed.
            val wxId = binding.etCallWord.text.toString()
            val now = DateUtils.getNowTimeInterval()
            val fileMd5 = UuidGenerator.randomUpperCaseUUID()
            val bean = NotesDraftsBean(noteType = 3, createTime = now.toLong(),
                callWord = wxId, link = linkStr, uuid = fileMd5)

            // The mapped draft DTO is copied into a fresh FileAnalysisBean, which is the type
            // newInstance takes.
            val analysisBean = FileAnalysisBean().copyFrom(NotesMapper.toDto(bean), null)
            // The dialog is shown on the activity's fragment manager, not this fragment's child
            // manager, so it is not tied to this dialog, which is dismissed right after.
            // requireActivity throws if this fragment is detached.
            FileAnalysisMultiModalH5Fragment.newInstance(analysisBean, noteNumber = null, from = 1).show(
                requireActivity().supportFragmentManager,
                "FileAnalysisMultiModalH5Fragment"
            )

            // Dismissing after show leaves only the analysis dialog on screen.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Takes no arguments, so the dialog starts with no preset link or call word.
         */
        fun newInstance(): LinkAnalysisPreFragment {
            return LinkAnalysisPreFragment()
        }
    }
}
