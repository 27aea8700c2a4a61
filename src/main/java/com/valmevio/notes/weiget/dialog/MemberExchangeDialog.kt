/*
 * Shows a bottom sheet that cannot be dragged, where the user types a redeem code and hands it to
 * the caller. The exchange button reads the text field. An empty entry shows a toast and stops
 * there. Any other text goes unchanged to listener, which the caller sets. The binding lives from
 * onCreateView to onDestroyView.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import app.binding.DialogMemberExchangeBinding
import app.util.setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R

class MemberExchangeDialog : BottomSheetDialogFragment() {
    private val TAG = "ZT5-MemberExchangeDialog"
    var listener: ((String) -> Unit)? = null
    private var _binding: DialogMemberExchangeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set here, before super builds the dialog, so the new dialog picks up the style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFragment2)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogMemberExchangeBinding.inflate(inflater, container, false)
        // Lets the window resize when the soft keyboard opens, rather than be covered by it.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior =
            bottomSheet?.let { BottomSheetBehavior.from(it) }
        behavior?.isDraggable = false  // 禁止拖动
        binding.vClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvExchange.setOnSingleClickListener {
            val code = binding.etRedeemCode.text.toString()
            // Only an empty string is rejected; the text is not trimmed, so whitespace-only input
            // reaches listener.
            if(code.isEmpty()){
                Toast.makeText(context, "请输入兑换码", Toast.LENGTH_SHORT).show()
                return@setOnSingleClickListener
            }
            // The sheet stays open after this, so closing it is left to whoever handles the code.
            listener?.invoke(code)
        }
    }
}
