/*
 * Bottom sheet that lets the user pick one chat tool (think, search or research) and keeps the
 * choice under PrefKeys.chatToolsSelectTypeKey. On view creation it reads the stored value and
 * marks the matching row. Each row click ends in saveAndDismiss, which marks the row, stores the
 * value, closes the sheet and then calls dialogListener. When isShowClearDialog is true, search
 * and research first open a TransparentCommonDialog and save only on its confirm button, while
 * think always saves at once.
 */
package com.valmevio.notes.weiget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.valmevio.notes.util.MMKVUtil
import app.webbridge.PrefKeys
import app.binding.DialogChatToolsSelectBinding
import app.util.setOnSingleClickListener

class ChatToolsSelectDialog(
    val isShowClearDialog: Boolean = false
) : BottomSheetDialogFragment() {
    private val TAG = "ZT5-ChatToolsSelectDialog"
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if read outside that span,
     * so handlers must run only while the view exists.
     */
    private var _binding: DialogChatToolsSelectBinding? = null

    private val binding get() = _binding!!
    /**
     * Invoked with no arguments after a choice is saved and the sheet dismissed; a declined
     * confirmation never calls it.
     */
    var dialogListener: (() -> Unit)? = null

    private fun initListener() {
        binding.llThink.setOnSingleClickListener {
            saveAndDismiss("think")
        }
        binding.llSearch.setOnSingleClickListener {
            if (isShowClearDialog) {
                showClearDialog("search")
            } else {
                saveAndDismiss("search")
            }
        }
        binding.llResearch.setOnSingleClickListener {
            if (isShowClearDialog) {
                showClearDialog("research")
            } else {
                saveAndDismiss("research")
            }
        }
    }

    /**
     * The rows are updated before dismissing, while _binding is still set, and the listener runs
     * last, so the new value is already stored when it runs.
     */
    private fun saveAndDismiss(selectTools: String) {
        updateView(selectTools)
        MMKVUtil.put(PrefKeys.chatToolsSelectTypeKey, selectTools)

        dismissAllowingStateLoss()
        dialogListener?.invoke()
    }

    private fun showClearDialog(selectTools: String) {
        // Any value other than "search" takes the research strings; only search and research reach
        // this method.
        val title = getString(
            if (selectTools == "search") R.string.is_run_deep_search
            else R.string.is_run_deep_research
        )

        val content = getString(
            if (selectTools == "search") R.string.is_run_deep_search_desc
            else R.string.is_run_deep_research_desc
        )

        val dialog = TransparentCommonDialog(
            requireActivity(),
            getString(R.string.common_cancel),
            getString(R.string.run),
            title,
            content,
            mutableListOf()
        )

        // Declining does nothing, so the sheet stays open with its previous selection.
        dialog.setDialogListener(object : TransparentCommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                    saveAndDismiss(selectTools)
                }
            }
        })

        dialog.show()
    }


    /**
     * A known value selects exactly one text and icon pair; an empty or unknown value leaves all
     * three rows unselected.
     */
    private fun updateView(selectTools: String) {
        binding.tvThink.isSelected = "think" == selectTools
        binding.ivThink.isSelected = "think" == selectTools

        binding.tvSearch.isSelected = "search" == selectTools
        binding.ivSearch.isSelected = "search" == selectTools

        binding.tvResearch.isSelected = "research" == selectTools
        binding.ivResearch.isSelected = "research" == selectTools
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogChatToolsSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty default means nothing is stored yet, so no row starts selected.
        val selectTools: String = MMKVUtil.get<String>(PrefKeys.chatToolsSelectTypeKey, "") ?: ""
        dialog?.setCanceledOnTouchOutside(true)
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            BottomSheetBehavior.from(it)
        }
        // Clears the sheet container's background so only the inflated layout's own background
        // shows.
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        updateView(selectTools)
        initListener()
    }
}
