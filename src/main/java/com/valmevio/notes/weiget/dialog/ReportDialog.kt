/*
 * A bottom sheet that collects report text for the questionId given at construction. onCreateView
 * fills _binding and onDestroyView clears it, so binding is usable only between those two calls.
 * onViewCreated turns off dragging and wires the close and confirm buttons. Confirm passes the id
 * and non-empty text to listener and leaves dismissal to the caller.
 */
package com.valmevio.notes.weiget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import app.binding.DialogReportBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.setOnSingleClickListener
import app.webbridge.AppLog

/**
 * 举报弹窗
 */
class ReportDialog(
    val questionId: Int = 0,
) : BottomSheetDialogFragment() {
    private var _binding: DialogReportBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    var listener: ((Int, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReportBinding.inflate(inflater, container, false)
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null if the sheet view is missing, and then dragging is left unchanged.
        var behavior: BottomSheetBehavior<*>? = null
        dialog?.let {
            it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                behavior = BottomSheetBehavior.from(sheet)
            }
        }



        // With dragging off, a swipe down cannot close the sheet, so ivClose is the in-sheet exit.
        behavior?.setDraggable(false)

        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnSingleClickListener {
            AppLog.w("ZT5-ReportDialog", "btnConfirm-setOnSingleClickListener:${binding.btnConfirm.text}")
            // Text is not trimmed, so input made only of spaces is still passed on.
            if (binding.etContent.text.toString().isEmpty()) {
                Toast.makeText(context, "请输入举报内容", Toast.LENGTH_SHORT).show()
            } else {
                listener?.invoke(questionId, binding.etContent.text.toString())
            }
        }
    }
}
