/*
 * Bottom sheet listing the operations on one note and, in a second panel, its export choices. The
 * caller sets listener and exportListener after construction. Each operation row passes an integer
 * code to listener and closes the sheet, while each export row passes one of the TYPE_ strings to
 * exportListener and leaves the sheet open. The clOperate and clExport panels swap visibility, and
 * only a noteType of 1 can reach the export panel or see the audio export row.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.DialogNoteMoreOperateBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.google.android.material.R.id as ResIds

class NoteMoreOperateDialog(val noteType:Int = 0) : BottomSheetDialogFragment() {
    private val TAG = "ZT5-" + NoteMoreOperateDialog::class.java.simpleName
    private var _binding: DialogNoteMoreOperateBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the click handlers only run while
     * the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Receives the code of the tapped operation row: 31 from llEdit, 32 from llCopyNote, 33 from
     * llDelete, 34 from llRegenerate.
     */
    var listener: ((Int) -> Unit)? = null
    var exportListener: ((String) -> Unit)? = null

    /**
     * True while the export panel is shown instead of the operation panel.
     */
    private var isSwitchExport = false

    companion object {
         const val TYPE_AUDIO = "audio"
        const val TYPE_TEXT = "text"
        const val TYPE_SUMMARY = "summary"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super builds the dialog, so the new dialog takes that theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFragment2)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogNoteMoreOperateBinding.inflate(inflater, container, false)
        // Resize mode lets the window shrink when the keyboard opens, keeping the sheet's content
        // above it.
        dialog?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet container is found by the Material layout id, and dragging is switched off on
        // it, so the sheet cannot be swiped down to close.
        val bottomSheet = dialog?.findViewById<View?>(ResIds.design_bottom_sheet)
        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        behavior?.apply {
            this.isDraggable = false
        }
        if (noteType == 1) {
            binding.llExportAudio.visible()
        } else {
            binding.llExportAudio.gone()
        }
        initListener()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Tapping the export title always returns to the operation panel.
        binding.clExportTitle.setOnSingleClickListener { v ->
            isSwitchExport = false
            if (isSwitchExport) {
                binding.clOperate.gone()
                binding.clExport.visible()
            } else {
                binding.clOperate.visible()
                binding.clExport.gone()
            }
        }

        binding.llExport.setOnSingleClickListener { v ->
            if (noteType != 1) {
                // Only type 1 opens the export options; other notes export the summary directly
                exportListener?.invoke(TYPE_SUMMARY)
                return@setOnSingleClickListener
            }
            // For type 1 the operation panel is hidden and the export panel is shown.
            isSwitchExport = true
            if (isSwitchExport) {
                binding.clOperate.gone()
                binding.clExport.visible()
            } else {
                binding.clOperate.visible()
                binding.clExport.gone()
            }
        }

        // There is one cancel button per panel, and both close the sheet; the allowing-state-loss
        // form does not throw if the host has already saved its state.
        binding.tvCancel.setOnSingleClickListener { v ->
            this.dismissAllowingStateLoss()
        }

        binding.tvCancel2.setOnSingleClickListener { v ->
            this.dismissAllowingStateLoss()
        }

        binding.llEdit.setOnSingleClickListener {
            this.listener?.invoke(31)
            this.dismissAllowingStateLoss()
        }

        binding.llRegenerate.setOnSingleClickListener {
            this.listener?.invoke(34)
            this.dismissAllowingStateLoss()
        }

        binding.llCopyNote.setOnSingleClickListener {
            this.listener?.invoke(32)
            this.dismissAllowingStateLoss()
        }

        binding.llDelete.setOnSingleClickListener {
            this.listener?.invoke(33)
            this.dismissAllowingStateLoss()
        }

        // The export rows report the chosen kind but do not dismiss, so closing is left to the
        // caller or a cancel button.
        binding.llExportAudio.setOnSingleClickListener {
            exportListener?.invoke(TYPE_AUDIO)
        }
        binding.llExportText.setOnSingleClickListener {
            exportListener?.invoke(TYPE_TEXT)
        }
        binding.llExportZongjie.setOnSingleClickListener {
            exportListener?.invoke(TYPE_SUMMARY)
        }

    }

}
