/*
 * Builds a rename prompt by reusing the new-folder dialog layout. The title and hint are replaced,
 * the explanatory text is hidden, and the two buttons become cancel and confirm. Either button
 * reports to the RenameCallback first and then dismisses the dialog.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.gone
import com.valmevio.notes.R

/**
 * Dialog with one input for a conversation's new name; confirm hands the typed name to the
 * callback, cancel hands on isConfirm false.
 */
class RenameDialog(activity: Activity, private val callback: RenameCallback) : Dialog(activity) {

    /**
     * Receives the result: isConfirm true with the trimmed input, or false with a null name.
     */
    interface RenameCallback {
        fun onButtonClicked(isConfirm: Boolean, newName: String?)
    }

    interface RenameListener {
        fun onRename(newName: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_new_folder, null, false)
        setContentView(view)
        // Zero decor padding and MATCH_PARENT width let the content span the window's full width
        // over a tinted background.
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.also { it.width = ViewGroup.LayoutParams.MATCH_PARENT }
            decorView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_000000_20))
        }
        val input = view.findViewById<EditText>(R.id.et_content)
        input.setHint(R.string.chat_rename_hint)
        view.findViewById<TextView>(R.id.dialog_title).setText(R.string.chat_rename_title)
        view.findViewById<TextView>(R.id.dialog_content).gone()
        view.findViewById<TextView>(R.id.btn_disagree).apply {
            setText(R.string.common_cancel)
            setOnClickListener {
                callback.onButtonClicked(false, null)
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.btn_agree).apply {
            setText(R.string.common_confirm)
            setOnClickListener {
                // Whitespace-only input arrives as an empty name, so the callback decides whether
                // to accept it.
                callback.onButtonClicked(true, input.text.toString().trim())
                dismiss()
            }
        }
    }
}
