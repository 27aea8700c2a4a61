/*
 * Shows a full-screen dimmed dialog with a title, an optional body text and two buttons, and
 * reports the choice through DialogListener before closing. All texts come from the constructor,
 * and confirmText defaults to empty, so the agree button is blank unless a caller supplies text.
 * The listener must be set through setDialogListener before a tap, or the buttons only dismiss.
 * Touching outside closes the dialog without calling the listener.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import app.util.invisible
import app.util.visible

class UserPricaryDialog(
    context: Context,
    val cancelText: String = "取消",
    val confirmText: String = "",
    val title: String = "",
    val content: String = "",
) : Dialog(context) {

    private var listener: DialogListener? = null

    // 初始化窗口参数
    private fun initWindowParams() {
        window?.apply {
            // Zero padding and MATCH_PARENT make the dim backdrop colour cover the whole window.
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layoutParams

            decorView.setBackgroundColor(ContextCompat.getColor(this@UserPricaryDialog.context,R.color.color_000000_20))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 先创建布局View
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_user_privacy, null, false)
        setContentView(dialogView)

        // 然后初始化窗口参数
        initWindowParams()

        // 触摸外部关闭
        setCanceledOnTouchOutside(true)

        val dialogUserPrivacyBtnAgree = dialogView.findViewById<TextView>(R.id.btn_agree)
        val dialogUserPrivacyBtnDisagree = dialogView.findViewById<TextView>(R.id.btn_disagree)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title)
        val dialogContent = dialogView.findViewById<TextView>(R.id.dialog_content)
        // An empty content string hides the body text view instead of showing an empty one.
        if(content.isEmpty()){
            dialogContent.invisible()
        }else{
            dialogContent.visible()
            dialogContent.text = content
        }

        dialogTitle.text = title
        dialogUserPrivacyBtnAgree.text = confirmText
        dialogUserPrivacyBtnDisagree.text = cancelText

        dialogUserPrivacyBtnAgree.setOnClickListener {
            // Reports the choice before dismissing, so the listener runs while the dialog is still
            // showing.
            listener?.onButtonClicked(true)
            dismiss()
        }

        dialogUserPrivacyBtnDisagree.setOnClickListener {
            listener?.onButtonClicked(false)
            dismiss()
        }
    }

    interface DialogListener {
        fun onButtonClicked(isAgree: Boolean)
    }

    fun setDialogListener(listener: DialogListener) {
        this.listener = listener
    }
}
