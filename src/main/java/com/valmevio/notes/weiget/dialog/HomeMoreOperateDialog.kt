/*
 * Shows a bottom sheet that cannot be dragged and lists the home screen's extra operations from
 * NoteOperateConfig.homeMoreOperateList. The view binding is created in onCreateView, used in
 * onViewCreated to wire the cancel button and the list, and cleared in onDestroyView. A row tap
 * goes from OperateAdapter3's item listener to this dialog's listener, which the caller sets. The
 * dialog does not close itself on a row tap.
 */
package com.valmevio.notes.weiget.dialog

import adapter.OperateAdapter3
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.notes.config.NoteOperateConfig
import app.util.setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.HomeMoreOperateBean
import app.webbridge.AppLog

class HomeMoreOperateDialog: BottomSheetDialogFragment() {
    private val TAG = "ZT5-HomeMoreOperateDialog"

    private var _binding: app.binding.HomeMoreOperateDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Set by the caller before the sheet is shown; while it is null, row taps do nothing.
     */
    var listener: ((HomeMoreOperateBean) -> Unit)? = null

    private var adpater: OperateAdapter3? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.error(TAG, "onActivityResult:$requestCode,$resultCode")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = app.binding.HomeMoreOperateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetDialog = dialog

        val bottomSheet =
            bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior =
            bottomSheet?.let { BottomSheetBehavior.from(it) }
        behavior?.isDraggable = false  // 禁止拖动

        // 设置取消按钮点击事件
        binding.tvCancel.setOnSingleClickListener {
            // Dismisses even after the host's state was saved, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }

        adpater = OperateAdapter3().apply {
            listener = object :OperateAdapter3.OnOperateItemClickListener{
                override fun onItemClick(
                    position: Int,
                    bean: HomeMoreOperateBean
                ) {
                    this@HomeMoreOperateDialog.listener?.invoke(bean)
                }
            }
            // Gives the adapter its rows; the list is fixed at config time and not reloaded here.
            setData(NoteOperateConfig.homeMoreOperateList)
        }
        binding.rvContent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvContent.adapter = adpater

        AppLog.warn(TAG, "onViewCreated:${adpater?.itemCount}")
    }

}
