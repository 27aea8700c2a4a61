/*
 * A full-screen dialog that shows recipient name, phone and address fields, and the back key and
 * outside taps do not close it. When isEidt is true the fields can be edited and the button row is
 * shown. Otherwise the fields are read-only, the button row is hidden and a close control is
 * shown. onCreate inflates the binding and sizes the window, then runs initViews and
 * setupClickListeners in that order, because both need the binding. If all three fields are
 * non-empty, confirming hands a new bean to the listener from setDialogListener and leaves the
 * dialog open.
 */
package com.valmevio.notes.weiget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.RecipientsInfoBinding
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.RecipientsInfoBean
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible

/**
 * 手环收件人信息,可填写或回显
 */
class RecipientsInfoDialog(
    private val activity: Activity,
    private val isEidt:Boolean,//控制填写或者回显
    private val info: RecipientsInfoBean?
) :
    Dialog(activity, R.style.dialog) {
    /**
     * Assigned only in onCreate, so reading it before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecipientsInfoBinding


    /**
     * Call only after show(), because onCreate must have set binding first.
     */
    fun goneCancelButton(){
        binding.btnDisagree.gone()
    }
    /**
     * Because super is never called, the only exits are vClose, btnDisagree or a dismiss() from
     * the caller.
     */
    override fun onBackPressed() {
        //不给退出
    }

    private fun initViews() {
        binding.etName.isEnabled = isEidt
        binding.etPhone.isEnabled = isEidt
        binding.etAddress.isEnabled = isEidt

        // A null bean or null field leaves that field empty.
        binding.etName.setText(info?.name)
        binding.etPhone.setText(info?.phone)
        binding.etAddress.setText(info?.address)

        if (isEidt) {
            binding.dialogTitle.text = "手环收件人"
            binding.llButton.visible()
            binding.vClose.gone()
            binding.ivClose.gone()
        } else {
            binding.dialogTitle.text = "已填写完成！"
            binding.llButton.gone()
            binding.vClose.visible()
            binding.ivClose.visible()
        }
    }

    /**
     * Stays null unless setDialogListener is called, and then a valid confirm does nothing
     * visible.
     */
    private var listener: DialogListener? = null

    fun setDialogListener(listener: DialogListener) {
        this.listener = listener
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = RecipientsInfoBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initWindowParams()
        setCanceledOnTouchOutside(false)
        ImmersionBar.with(activity, this)
            .navigationBarColor(R.color.transparent)
            .keyboardEnable(true)
            .init();
        initViews()
        setupClickListeners()
    }

    private fun initWindowParams() {
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params

            // 设置背景色
            it.decorView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ct1_50
                )
            )
        }
    }

    private fun setupClickListeners() {
        binding.vClose.setOnSingleClickListener {
            dismiss()
        }
        binding.btnAgree.setOnSingleClickListener {
            // Text is not trimmed, so a field holding only spaces passes the check below.
            val name = binding.etName.text.toString()
            val phone = binding.etPhone.text.toString()
            val address = binding.etAddress.text.toString()

            // Example: name "A", phone "", address "B" shows the toast and does not call the
            // listener.
            if (name.isEmpty() || phone.isEmpty() || address.isEmpty()) {
                Toast.makeText(activity, "输入出收件人信息", Toast.LENGTH_SHORT).show()
            } else {
                // The dialog stays open here, so the caller must dismiss it.
                listener?.onButtonClicked(
                    RecipientsInfoBean(
                        name,phone,address
                    )
                )
            }
        }

        binding.btnDisagree.setOnSingleClickListener {
            dismiss()
        }

    }


    interface DialogListener {
        fun onButtonClicked(bean: RecipientsInfoBean)
    }
}
