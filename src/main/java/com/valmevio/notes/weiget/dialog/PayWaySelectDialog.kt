/*
 * Shows a price and a pay button in a bottom sheet that can't be dragged, and reports taps on the
 * button through listener.
 */
package com.valmevio.notes.weiget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PayWaySelectBinding
import app.util.setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.google.android.material.R.id as ResIds

/**
 * Because price has a default, Kotlin also makes a no-argument constructor, which the system uses
 * when rebuilding the fragment; price is then empty.
 */
class PayWaySelectDialog(val price: String = "") : BottomSheetDialogFragment() {

    private val TAG = "ZT5-PayWaySelectDialog"

    var listener: (() -> Unit)? = null

    private var _binding: PayWaySelectBinding? = null
    /**
     * Throws if read while no view exists, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turned phone), the sheet has lost its caller's values and listener:
        // it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PayWaySelectBinding.inflate(inflater, container, false)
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

        binding.tvPrice.text = price
        binding.vClose.setOnSingleClickListener { dismiss() }
        // Pay calls listener but does not dismiss. Only vClose closes the sheet here, so closing
        // after payment is left to the caller.
        binding.tvPay.setOnSingleClickListener { listener?.invoke() }
    }

}
