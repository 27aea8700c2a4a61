/*
 * A full-screen dialog whose confirm button opens NoteDetailPreloadV2Activity for the given id and
 * status and then closes itself. onCreate inflates the layout, makes the window match its parent
 * with a tinted background, applies ImmersionBar and then wires the listeners. Outside touches do
 * not close it.
 */
package com.valmevio.notes.weiget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.SaveNoteDialogBinding
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.ui.NoteDetailPreloadV2Activity
import app.util.setOnSingleClickListener

/**
 * id and status go unchanged to NoteDetailPreloadV2Activity.start.
 */
class SaveNoteDialog(
    val activity: Activity, val id: String, val status: Int
) : Dialog(activity, R.style.dialog) {
    private lateinit var binding: SaveNoteDialogBinding

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SaveNoteDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initWindowParams()
        setCanceledOnTouchOutside(false)
        ImmersionBar.with(activity, this)
            .navigationBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init();
        initListener()
    }

    private fun initListener() {
        binding.btnAgree.setOnSingleClickListener {
            // The launch uses the host activity as its context and runs before dismiss().
            NoteDetailPreloadV2Activity.start(activity, id = id, status)
            dismiss()
        }
        // These handlers are empty, so tapping the content or root area has no effect.
        binding.llContent.setOnSingleClickListener {}
        binding.clRoot.setOnSingleClickListener {
        }
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }
    }

    /**
     * Clearing the decor padding and using MATCH_PARENT lets the tinted background cover the whole
     * screen.
     */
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
                    context, R.color.color_ct1_50
                )
            )
        }
    }

}
