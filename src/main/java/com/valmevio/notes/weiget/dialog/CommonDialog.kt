/*
 * Full-screen modal confirm dialog with an optional title, a content text whose listed phrases are
 * colored and open a web page when tapped, and two buttons. Views are looked up and filled in
 * onCreate, which runs on the first show, so goneCancelButton works only after that. Either button
 * reports its side to the DialogListener and then dismisses. Back presses and outside touches do
 * nothing, so the buttons are the only way out.
 */
package com.valmevio.notes.weiget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.bean.HighColorBean
import com.valmevio.notes.web.NormalWebActivity
import app.webbridge.AppLog
import app.util.gone
import app.util.visible

/**
 * confirmText, title and content default to empty; an empty title or content hides that view.
 */
class CommonDialog(
    val activity: Activity,
    val cancelText: String = "取消",
    val confirmText: String = "",
    val title: String = "",
    val content: String = "",
    val highList: List<HighColorBean> = mutableListOf()
) : Dialog(activity, R.style.dialog) {
    private lateinit var btnAgree: TextView
    private lateinit var btnDisagree: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    /**
     * Read at click time, so it may be set before or after show.
     */
    private var listener: DialogListener? = null

    interface DialogListener {
        fun onButtonClicked(isAgree: Boolean)
    }

    /**
     * Stretches the window to the whole screen with no padding and paints the decor view with
     * color_ct1_50 around the dialog's own layout.
     */
    private fun initWindowParams() {
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.decorView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ct1_50
                )
            )
        }
    }

    /**
     * btnDisagree is lateinit and assigned in onCreate, so calling this before the dialog is first
     * shown throws UninitializedPropertyAccessException.
     */
    fun goneCancelButton(){
        gone(btnDisagree)
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    override fun onBackPressed() {
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.dialog_common, null, false)
        setContentView(view)

        initWindowParams()
        setCanceledOnTouchOutside(false)

        // Bound to both the activity and this dialog; it makes the navigation bar transparent and
        // enables keyboard handling.
        ImmersionBar.with(activity, this)
            .navigationBarColor(R.color.transparent)
            .keyboardEnable(true)
            .init()

        btnAgree = view.findViewById<TextView>(R.id.btn_agree)
        btnDisagree = view.findViewById<TextView>(R.id.btn_disagree)
        tvTitle = view.findViewById<TextView>(R.id.dialog_title)
        tvContent = view.findViewById<TextView>(R.id.dialog_content)

        //设置title
        if (title.isEmpty()) {
            gone(tvTitle)
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_black_01))
        } else {
            visible(tvTitle)
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_grey_01))
        }

        //设置内容
        if (content.isEmpty()) {
            gone(tvContent)
        } else {
            visible(tvContent)
        }

        val fullText: String = content
        val spannableStr = SpannableStringBuilder(fullText)

        if (fullText.isNotEmpty()) {
            for (item in highList) {
                // indexOf finds only the first occurrence, so a repeated phrase is styled once: in
                // "Terms and Terms" with text "Terms", only 0..5 gets spans. A phrase that is not
                // found is skipped.
                val privacyStart = fullText.indexOf(item.text)
                if (privacyStart != -1) {
                    //当前多个的话改变颜色的逻辑
                    AppLog.w("ZT5", "privacyStart:$privacyStart,${fullText.length}")
                    // colorId is passed straight in as a color value, so it must hold a resolved
                    // ARGB color, not a resource id.
                    spannableStr.setSpan(
                        ForegroundColorSpan(item.colorId),
                        privacyStart, privacyStart + item.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStr.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AppLog.w("ZT5", "App Privacy onClick")
                            NormalWebActivity.start(context, item.url, item.title)
                        }

                        // Reapplies the item color over the default link styling and turns off the
                        // underline a ClickableSpan would draw.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = item.colorId
                            ds.isUnderlineText = false
                        }
                    }, privacyStart, privacyStart + item.text.length, 33)
                }
            }
        }

        tvContent.text = spannableStr
        // LinkMovementMethod delivers taps to the ClickableSpans, and the transparent highlight
        // hides the tap flash.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT
        tvTitle.text = title
        btnAgree.text = confirmText
        btnDisagree.text = cancelText

        btnAgree.setOnClickListener {
            listener?.onButtonClicked(true)
            dismiss()
        }

        btnDisagree.setOnClickListener {
            listener?.onButtonClicked(false)
            dismiss()
        }
    }

    fun setDialogListener(listener: DialogListener) {
        this.listener = listener
    }
}
