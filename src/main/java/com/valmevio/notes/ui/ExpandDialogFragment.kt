/*
 * A full-screen, transparent, bottom-anchored dialog for editing a message that starts with
 * content. onCreateView inflates the binding and then wires it through initView, which puts the
 * cursor at the end, opens the keyboard after a delay, and adds the send and close handlers. Send
 * with non-blank text sets isSend and dismisses, while close dismisses with isSend still false.
 * The overridden dismiss hands isSend and the current text to listener.
 */
package com.valmevio.notes.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.valmevio.notes.databinding.FragmentExpandDialogBinding as ExpandDialogBinding
import com.valmevio.notes.R
import com.valmevio.notes.weiget.textselection.TextSelectionController
import app.util.setOnSingleClickListener
import app.webbridge.KeyboardUtils

class ExpandDialogFragment(val content: String = "") : DialogFragment() {
    var listener: DialogFragmentListener? = null
    private var isSend = false

    /**
     * Set in onCreateView, and both initView and dismiss read it, so neither may run before the
     * view exists.
     */
    private lateinit var binding: ExpandDialogBinding

    private fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.etText.requestFocus()
        binding.etText.setText(content)
        // Puts the cursor after the seeded text, so content "abc" gives selection 3; setText must
        // come first so the index is in range.
        binding.etText.setSelection(content.length)
        binding.etText.postDelayed({
            // isAdded is checked again because the fragment may be detached during the 200 ms, and
            // requireContext would then throw.
            if (isAdded) showKeyboardOnFocus(this, binding.etText)
        }, 200)

        TextSelectionController(
            binding.etText,
            TextSelectionController.Mode.JustSelection,
            TextSelectionController.EnableWhen.NotEmpty,
            true,
            true
        ).apply {
            setMoveSensitivity(100f)
            setLongPressDuration(500L)
            setMoveCursorDuration(100L)
        }

        binding.ivTalk.setOnSingleClickListener {
            val text = binding.etText.text
            // Whitespace-only input such as "  " counts as empty, so a toast appears and the
            // dialog stays open.
            if (text.trim().isEmpty()) {
                Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show()
            } else {
                isSend = true
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Reports after the dialog is dismissed, and a null listener gets nothing.
        this.listener?.onDismiss(isSend, this.binding.etText.text.toString())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 创建默认样式的Dialog
        val dialog = super.onCreateDialog(savedInstanceState)
        // 移除背景
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExpandDialogBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setWindowAnimations(R.style.DialogAnimation)
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                window.setBackgroundDrawableResource(android.R.color.transparent)

                val layoutParams = window.attributes
                // Turns off dimming behind the window, and the attributes are assigned back so the
                // change is applied.
                layoutParams.dimAmount = 0.0f
                window.attributes = layoutParams
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    companion object {
        private fun showKeyboardOnFocus(fragment: ExpandDialogFragment, editText: EditText) {
            KeyboardUtils.showKeyboard(fragment.requireContext(), editText)
        }
    }

}
