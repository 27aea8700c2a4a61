/*
 * Side-menu panel that inflates its layout into itself, sizes itself once to the screen width
 * minus a 65dp margin, and asks for confirmation before clearing history. A confirmed dialog is
 * the only path to clearCacheListener, which the owner must set or the confirmation does nothing.
 */
package com.valmevio.notes.weiget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.LeftMenuBinding
import app.webbridge.DensityUtils
import com.valmevio.notes.R
import com.valmevio.notes.weiget.dialog.CommonDialog
import app.util.setOnSingleClickListener

class LeftMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LeftMenuBinding = LeftMenuBinding.inflate(LayoutInflater.from(context), this, true)

    var clearCacheListener: (() -> Unit)? = null

    private var initialWidth = 200 // 保存初始宽度
    private var expandedWidth: Int = 0

    init {
        // 在布局加载完成后获取宽度
        post {
            // This runs only after the view is attached, when a parent has given it layoutParams,
            // so setInitialWidth below has params to write into.
            expandedWidth = resources.displayMetrics.widthPixels
            // For example, if the screen is 1080 pixels wide and dp2px returns 195 for 65, the
            // panel width becomes 885.
            setInitialWidth(expandedWidth - DensityUtils.dp2px(context, 65F))
        }
        // 清空历史记录
        binding.tvClearHistory.setOnSingleClickListener {
            showClearDialog()
        }
    }


    private fun showClearDialog() {
        // The context must be an Activity because it is cast here, so this throws if the view was
        // built with any other context.
        val dialog = CommonDialog(
            context as Activity,
            confirmText = context.getString(R.string.confirm),
            title = context.getString(R.string.setting_doyou_want_clear_history2),
            content = context.getString(R.string.setting_clearing_history_hit2)
        )
        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                if (isAgree) {
                    clearCacheListener?.invoke()
                }
            }
        })
        dialog.show()
    }

    // 设置初始宽度
    fun setInitialWidth(width: Int) {
        initialWidth = width
        layoutParams.width = initialWidth
        requestLayout()
    }

}
