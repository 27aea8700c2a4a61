/*
 * A non-draggable bottom sheet that offers to export a note as audio, text or summary. It hands
 * the chosen kind to the listener as a string, and only the cancel row closes the sheet itself.
 * The audio row is shown only when noteType is 1. View access goes through _binding, which lives
 * from onCreateView to onDestroyView.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.DialogNoteExportBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R

class NoteExportDialog(val noteType: Int = 0) : BottomSheetDialogFragment() {
    private var _binding: DialogNoteExportBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Receives "audio", "text" or "summary"; the sheet stays open after the call, so closing it is
     * up to the caller.
     */
    var listener: ((type: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super builds the dialog, so the theme applies to that dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogFragment2)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogNoteExportBinding.inflate(inflater, container, false)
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
            // With dragging off, swiping down cannot close the sheet.
            behavior.isDraggable = false
        }

        //音频导出
        if (noteType == 1) {
            // Any noteType other than 1 hides the audio row, so "audio" is sent only for type 1.
            binding.llExportAudio.visible()
        } else {
            binding.llExportAudio.gone()
        }

        //点击导出音频
        binding.llExportAudio.setOnSingleClickListener {
            listener?.invoke("audio")
        }

        //点击导出文字
        binding.llExportText.setOnSingleClickListener {
            listener?.invoke("text")
        }

        //点击导出总结
        binding.llExportZongjie.setOnSingleClickListener {
            listener?.invoke("summary")
        }

        //点击取消
        binding.tvCancel.setOnSingleClickListener {
            dismiss()
        }
    }
}
