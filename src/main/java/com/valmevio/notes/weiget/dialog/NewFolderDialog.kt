/*
 * A full-screen dialog showing a title, an optional message, and confirm and cancel buttons; a
 * button tap reports true or false to DialogListener and then closes the dialog. All texts come
 * from the constructor and are applied once in onCreate, which also looks up the views, so members
 * that touch those views work only after the dialog is shown. Each highList phrase found in the
 * message is coloured and made tappable, and a tap opens NormalWebActivity with that entry's url
 * and title.
 */
package com.valmevio.notes.weiget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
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
import app.util.gone
import app.util.invisible
import app.util.visible
import com.valmevio.notes.R
import com.valmevio.notes.bean.HighColorBean
import com.valmevio.notes.web.NormalWebActivity
import app.webbridge.AppLog

class NewFolderDialog(
    context: Context,
    val cancelText: String = "取消",
    val confirmText: String = "",
    val title: String = "",
    val content: String = "",
    val highList: List<HighColorBean> = arrayListOf()
) : Dialog(context) {

    /**
     * Stays null unless setDialogListener is called; button taps then only close the dialog.
     */
    private var listener: DialogListener? = null
    private lateinit var btnAgree: TextView
    private lateinit var btnDisagree: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvTitle: TextView

    interface DialogListener {
        fun onButtonClicked(isAgree: Boolean)
    }

    // 设置 Dialog 全屏，宽高全屏，黑色主题背景
    private fun initWindowParams() {
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Writing attributes back through the setter makes the window apply the new
            // full-screen size; editing the fields alone does not.
            attributes = attributes // 重新设置布局参数
            decorView.setBackgroundColor(
                ContextCompat.getColor(
                    this@NewFolderDialog.context, R.color.color_000000_20
                )
            )
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // 去除标题栏
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_new_folder, null, false)
        setContentView(view)

        initWindowParams()
        setCanceledOnTouchOutside(true) // 允许点击外部取消对话框


        btnAgree = view.findViewById(R.id.btn_agree)
        btnDisagree = view.findViewById(R.id.btn_disagree)

        tvTitle = view.findViewById(R.id.dialog_title)
        tvContent = view.findViewById(R.id.dialog_content)

        if (content.isEmpty()) {
            tvContent.invisible()
        } else {
            tvContent.visible()
        }

        //设置span
        val builder = SpannableStringBuilder(content)
        if (content.isNotEmpty()) {
            // indexOf finds only the first occurrence, so a repeated phrase is marked once and a
            // phrase not in content is skipped. Example: content "Read the Privacy Policy" with
            // text "Privacy Policy" gives start 9 and end 9 + 14 = 23.
            highList.forEach { bean ->
                val privacyStart = content.indexOf(bean.text)
                if (privacyStart != -1) {
                    AppLog.w(
                        "ZT5",
                        "privacyStart:" + privacyStart + ","
                            .plus(
                                content.length
                            )
                    )
                    // colorId is used directly as the colour int, both here and in the click
                    // span's paint.
                    builder.setSpan(
                        ForegroundColorSpan(bean.colorId),
                        privacyStart,
                        privacyStart + bean.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                AppLog.w("ZT5", "App Privacy onClick")
                                NormalWebActivity.start(context, bean.url, bean.title)
                            }

                            // super applies the default link colour and underline; the lines below
                            // override both.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                //设置颜色
                                ds.color = bean.colorId
                                //不显示下划线
                                ds.isUnderlineText = false
                            }
                        },
                        privacyStart,
                        privacyStart + bean.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        //设置content
        tvContent.text = builder
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so onClick
        // above would never run; the transparent highlight then hides the tap background.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        //点击高亮至设为透明色，去除背景
        tvContent.highlightColor = Color.TRANSPARENT

        //设置文字
        tvTitle.text = title
        btnAgree.text = confirmText
        btnDisagree.text = cancelText

        // 设置按钮事件监听器
        btnAgree.setOnClickListener {
            // The listener hears the choice before the dialog closes.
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

    /**
     * btnDisagree is assigned in onCreate, so calling this before the dialog is shown throws.
     */
    fun goneCancelButton() {
        //只显示确认按钮
        btnDisagree.gone()
    }
}
