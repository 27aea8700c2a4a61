/*
 * A full-screen transparent dialog with an optional title and content and two buttons. Each
 * fragment of the content listed in highList is tinted and, when tapped, opens a web page.
 * onCreate inflates the layout, hides an empty title or empty content, builds the spanned content,
 * and wires both buttons through DialogButtonClickListener. That listener reports the choice to
 * the callback from setDialogListener and then dismisses. Back presses and outside touches do not
 * close the dialog.
 */
package com.valmevio.notes.weiget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.util.gone
import app.util.visible
import app.webbridge.AppLog
import com.valmevio.notes.R
import com.valmevio.notes.bean.HighColorBean
import com.valmevio.notes.web.NormalWebActivity

class TransparentCommonDialog(
    val activity: Activity,
    val cancelText: String = "取消",
    val confirmText: String = "",
    val title: String = "",
    val content: String = "",
    val highList: MutableList<HighColorBean> = ArrayList()
) : Dialog(activity, R.style.FullTransparentDialog) {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btnAgree: TextView
    private lateinit var btnDisagree: TextView
    /**
     * Stays null until setDialogListener is called. The buttons still dismiss the dialog when it
     * is null.
     */
    private var listener: DialogListener? = null

    interface DialogListener {
        fun onButtonClicked(isAgree: Boolean)
    }

    /**
     * Runs after setContentView so the window covers the whole screen with no decor padding.
     */
    private fun initWindowParams() {
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Uses a lateinit view, so it works only after onCreate has run, which happens once the dialog
     * is shown.
     */
    fun goneCancelButton() {
        btnDisagree.gone()
    }

    // Back press is ignored; the dialog closes only through its buttons.
    override fun onBackPressed() {

    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.dialog_common, null, false).apply {
            setContentView(this)
            initWindowParams()
            setCanceledOnTouchOutside(false)

            btnAgree = findViewById(R.id.btn_agree)
            btnDisagree = findViewById(R.id.btn_disagree)
            tvTitle = findViewById(R.id.dialog_title)
            tvContent = findViewById(R.id.dialog_content)
            if (title.isEmpty()) {
                tvTitle.gone()
            } else {
                tvTitle.visible()
            }

            if (content.isEmpty()) {
                tvContent.gone()
            } else {
                tvContent.visible()
            }
            // Built even for empty content, in which case no spans are added and the text stays
            // empty.
            val span = SpannableStringBuilder(content)
            if (content.isNotEmpty()) {
                // Each bean is matched by indexOf, so only the first occurrence of its text is
                // styled. For example, content "Read the Privacy Policy" with text "Privacy
                // Policy" gives start 9 and end 9 + 14 = 23. Text that is not found is skipped.
                highList.onEach { highColor ->
                    val privacyStart = content.indexOf(highColor.text)
                    if (privacyStart != -1) {
                        AppLog.w("ZT5", "privacyStart:$privacyStart,${content.length}")
                        span.setSpan(
                            ForegroundColorSpan(highColor.colorId),
                            privacyStart,
                            privacyStart + highColor.text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        span.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    AppLog.w("ZT5", "App Privacy onClick")
                                    NormalWebActivity.start(this@TransparentCommonDialog.context,highColor.url,highColor.title)
                                }

                                // Overrides ClickableSpan's default link colour and underline.
                                // colorId is used directly as a colour value, here and in
                                // ForegroundColorSpan, so it must hold a resolved colour rather
                                // than a resource id.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = highColor.colorId
                                    ds.isUnderlineText = false
                                }
                            },
                            privacyStart,
                            privacyStart + highColor.text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            tvContent.text = span
            // The ClickableSpans only receive taps with LinkMovementMethod set. The transparent
            // highlight hides the press highlight over the tapped fragment.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.highlightColor = Color.TRANSPARENT

            tvTitle.text = title
            btnAgree.text = confirmText
            btnDisagree.text = cancelText

            // The explicit label is needed because inside apply the receiver is the inflated View,
            // not the dialog.
            btnAgree.setOnClickListener(DialogButtonClickListener(this@TransparentCommonDialog, isAgree = true))
            btnDisagree.setOnClickListener(DialogButtonClickListener(this@TransparentCommonDialog, isAgree = false))
        }
    }





    /**
     * A single class serves both buttons, and isAgree decides which handler runs.
     */
    private class DialogButtonClickListener(
        private val dialog: TransparentCommonDialog,
        private val isAgree: Boolean
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (isAgree) {
                true -> agreeClicked(dialog, v)
                false -> disagreeClicked(dialog, v)
            }
        }
    }

    companion object {

        private fun agreeClicked(
            dialog: TransparentCommonDialog, view: View,
        ) {
            // The listener is told the choice before the dialog is dismissed.
            dialog.listener?.onButtonClicked(true)
            dialog.dismiss()
        }

        private fun disagreeClicked(
            dialog: TransparentCommonDialog, view: View,
        ) {
            dialog.listener?.onButtonClicked(false)
            dialog.dismiss()
        }
    }

    fun setDialogListener(listener: DialogListener) {
        this.listener = listener
    }
}
