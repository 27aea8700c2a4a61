/*
 * A bottom sheet where the user must select a single payment option before confirming. Tapping the
 * option row flips the isCheck flag and copies it onto the selected state of the row and its icon.
 * Confirm shows a toast while the flag is false and otherwise calls listener. The sheet cannot be
 * dragged, and the binding exists only between onCreateView and onDestroyView.
 */
package com.valmevio.notes.weiget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import app.binding.DialogSelectPayTypeBinding
import app.util.setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.google.android.material.R as MaterialR

class SelectPayTypeDialog : BottomSheetDialogFragment() {
    private var _binding: DialogSelectPayTypeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: DialogSelectPayTypeBinding get() = _binding!!
    /**
     * Starts false for each new instance, so confirm stays blocked until the row is tapped an odd
     * number of times.
     */
    private var isCheck = false
    var listener: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogSelectPayTypeBinding.inflate(inflater, container, false)
        // Stops the keyboard from resizing or panning the dialog window.
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This is the container that the Material bottom sheet dialog wraps its content in. If the
        // lookup fails, behavior is null and dragging stays enabled.
        val bottomSheet =
            dialog?.findViewById<View>(MaterialR.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<View>? =
            bottomSheet?.let { BottomSheetBehavior.from(it) }

        behavior?.setDraggable(false)

        binding.clAlipay.setOnSingleClickListener {
            isCheck = !isCheck
            binding.ivSelect.isSelected = isCheck
            binding.clAlipay.isSelected =  isCheck
        }
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnSingleClickListener {
            if (!isCheck) {
                Toast.makeText(
                    context,
                    getString(R.string.select_payment_method),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnSingleClickListener
            }
            // Confirm does not dismiss the sheet, so closing it after confirmation is left to the
            // listener.
            listener?.invoke()
        }
    }
}
