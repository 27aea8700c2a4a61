/*
 * Shows a non-focusable popup list of MenuBean entries just above an anchor view and reports the
 * tapped entry's type to onItemClick. The constructor inflates the layout, init sets the touch
 * behaviour and fills the RecyclerView, and showAboveAnchor measures the content to position it.
 * Every dismiss, whether from an item tap or an outside touch, records the time in the shared
 * closeTime.
 */
package com.valmevio.notes.weiget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.UploadMenuAdapter
import com.valmevio.notes.R
import com.valmevio.notes.bean.MenuBean
import app.webbridge.DensityUtils

class UploadPopupWindow(
    context: Context,
    private val anchorView: View,
    private val items: List<MenuBean>,
    private val onItemClick: (String) -> Unit
) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popup_menu_color_scheme, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    false
) {
    companion object {
        /**
         * Shared by all instances and overwritten on each dismiss.
         */
        var closeTime: Long = 0
    }

    // 使用不可空的 contentView 引用
    private val contentViewInternal: View = contentView

    init {
        // Without focus, the currently focused view and the keyboard keep input, while outside
        // touches still close the popup.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        inputMethodMode = INPUT_METHOD_NEEDED

        setupRecyclerView(context)
    }
    private fun setupRecyclerView(context: Context) {
        val recyclerView = contentViewInternal.findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter =
            UploadMenuAdapter(items) { position ->
                val item = items[position]
                // Dismissing before the callback means the popup is gone and closeTime is updated
                // before the caller reacts.
                dismiss()
                onItemClick(item.type)
            }
    }

    override fun dismiss() {
        super.dismiss()
        closeTime = System.currentTimeMillis()
    }

    fun showAboveAnchor() {
        // 测量内容视图高度
        contentViewInternal.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val popupHeight = contentViewInternal.measuredHeight
        val yOffset = DensityUtils.dp2px(anchorView.context, 2f)
        // 获取按钮的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // 计算 Y 偏移
        val yOffsetFinal =  -popupHeight -yOffset// 在按钮上方留一个间距 yOffset
        // 在指定位置显示PopupWindow
        showAtLocation(anchorView, 0, 0 , location[1] + yOffsetFinal)
    }
}
