/*
 * Shows and hides one non-cancelable AlertDialog with a loading layout, and holds the context only
 * through a WeakReference. showLoading builds a fresh dialog unless one is already showing, and
 * hideLoading dismisses the current one. Once clearContext has run or the context is collected,
 * showLoading does nothing.
 */
package app.webbridge

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater

import com.valmevio.notes.R

import java.lang.ref.WeakReference

/**
 * 加载对话框工具类
 */
class LoadingDialogHelper(context: Context) {

    private val contextRef = WeakReference(context)
    private var loadingDialog: AlertDialog? = null

    /**
     * 显示加载框（使用默认布局）
     */
    fun showLoading(loadingLayout: Int = R.layout.dialog_loading, dim: Boolean = false) {
        val context = contextRef.get() ?: return

        // A call while the dialog is showing is ignored, so a different layout or dim value takes
        // effect only after hideLoading. With dim set, the window is darkened by 0.5, and
        // otherwise not at all.
        if (loadingDialog?.isShowing == true) return

        // 使用对话框加载布局
        loadingDialog = AlertDialog.Builder(context).apply {
            val inflater = LayoutInflater.from(context)
            setView(inflater.inflate(loadingLayout, null))
            setCancelable(false)
        }.create().apply {
            // 设置窗口背景透明
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置窗口背景变暗程度
            window?.setDimAmount(if(dim) 0.5f else 0f)
        }

        loadingDialog?.show()
    }

    /**
     * 隐藏加载框
     */
    fun hideLoading() {
        // The dismissed dialog stays referenced, so isLoadingShowing reads false from it
        // afterwards.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * 检查加载框是否显示中
     */
    fun isLoadingShowing(): Boolean = loadingDialog?.isShowing == true


    /**
     * 清除上下文引用
     */
    fun clearContext() {
        contextRef.clear()
    }
}
