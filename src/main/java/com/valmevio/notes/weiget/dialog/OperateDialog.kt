/*
 * Shows a bottom sheet of OperateBean actions that can't be dragged, passes the tapped one to
 * listener and then closes. The companion factories take a list from NoteOperateConfig or from the
 * caller, set listener, and return the dialog for the caller to show. At view creation the title
 * row is shown or hidden, and OperateAdapter2 is built with isShowSelect and given the list and
 * selectItem.
 */
package com.valmevio.notes.weiget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HomeMoreOperateDialogBinding
import app.notes.config.NoteOperateConfig
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.OperateBean
import adapter.OperateAdapter2
import com.google.android.material.R.id as ResIds

class OperateDialog : BottomSheetDialogFragment {

    companion object {

        /**
         * 笔记的更多操作
         */
        fun createNoteOperateDialog(lis: (OperateBean) -> Unit): OperateDialog {
            return OperateDialog(NoteOperateConfig.noteOperateList).apply { listener = lis }
        }

        /**
         * 生成笔记 操作
         */
        fun createNoteGenerateOperateDialog(lis: (OperateBean) -> Unit): OperateDialog {
            return OperateDialog(NoteOperateConfig.noteGenerteOperateList).apply { listener = lis }
        }

        /**
         * 生成笔记失败时的操作
         */
        fun createNoteFailOperateDialog(lis: (OperateBean) -> Unit): OperateDialog {
            return OperateDialog(NoteOperateConfig.noteFailOperateList).apply { listener = lis }
        }

        fun createNoteOperateDialog(list: List<OperateBean>, lis: (OperateBean) -> Unit): OperateDialog {
            // The title is four spaces, which is not empty, so the title row stays visible with
            // blank text. The other factories pass a null title, which hides the row.
            return OperateDialog(list, "    ").apply { listener = lis }
        }

    }


    val list: List<OperateBean>
    val title: String?
    var listener: ((OperateBean) -> Unit)? = null
    var selectItem: OperateBean? = null
    var isShowSelect = false

    constructor(list: List<OperateBean>, title: String? = null, selectItem: OperateBean? = null, isShowSelect: Boolean = false) {
        this.list = list
        this.title = title
        this.selectItem = selectItem
        this.isShowSelect = isShowSelect
    }

    /**
     * A no-argument constructor lets the system rebuild the fragment; the list is then empty.
     */
    constructor() : this(emptyList())

    private var _binding: HomeMoreOperateDialogBinding? = null
    /**
     * Throws if read while no view exists, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Created anew in each onViewCreated, so it is uninitialised until the first view is made.
     */
    private lateinit var adpater: OperateAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle still runs after dismiss(); it only sets the theme used when the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HomeMoreOperateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog?.findViewById(ResIds.design_bottom_sheet) as? View?)?.let {
            BottomSheetBehavior.from(it).isDraggable = false
        }

        binding.tvTitle.text = title
        // Checks the shown text, not title itself: a null title leaves the TextView empty and
        // hides the row.
        if (binding.tvTitle.text.toString().isEmpty()) {
            binding.tvTitle.gone()
        } else {
            binding.tvTitle.visible()
        }

        binding.tvCancel.setOnSingleClickListener { dismiss() }
        adpater = OperateAdapter2(isShowSelect)
        adpater.setListener(object : OperateAdapter2.OperateItemClickListener {
            override fun onItemClick(position: Int, bean: OperateBean) {
                // listener runs before dismiss(), so it gets the bean while the sheet is still
                // attached.
                listener?.invoke(bean)
                dismiss()
            }
        })
        adpater.setData(list, selectItem)
        binding.rvContent.adapter = adpater

    }

}
