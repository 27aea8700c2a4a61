/*
 * A non-draggable bottom sheet for choosing the file format of a text export. Tapping DOCX or PDF
 * passes the type given at construction, together with FORMAT_DOCX or FORMAT_PDF, to the listener.
 * The sheet does not close itself after a format is chosen; only cancel dismisses it. Its layout
 * is reached through _binding, which is valid from onCreateView to onDestroyView.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.DialogNoteExportTextBinding
import app.util.setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R

/**
 * type is not read here; it is only passed back unchanged to the listener, so the empty default
 * comes back as an empty string.
 */
class NoteExportTextDialog(val type: String = "") : BottomSheetDialogFragment() {
    private var _binding: DialogNoteExportTextBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    var listener: ((type: String, format: String) -> Unit)? = null

    /**
     * These two constants are the only format values the listener receives.
     */
    companion object {
        //PDF
        const val FORMAT_PDF = "PDF"

        //docx
        const val FORMAT_DOCX = "DOCX"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super creates the dialog, so the theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogFragment2)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogNoteExportTextBinding.inflate(inflater, container, false)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet = dialog?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Dragging is off, so the sheet cannot be swiped closed.
            behavior.isDraggable = false
        }

        //点击导出docx
        binding.llExportDocx.setOnSingleClickListener {
            listener?.invoke(type, FORMAT_DOCX)
        }


        //点击导出PDF文件
        binding.llExportPdf.setOnSingleClickListener {
            listener?.invoke(type, FORMAT_PDF)
        }

        //点击取消
        binding.tvCancel.setOnSingleClickListener {
            dismiss()
        }
    }
}
