package app.webbridge

import android.view.View

/**
 * 触摸手势事件监听器
 */
interface TouchGestureListener {
    /**
     * 单击事件
     * @param x 点击的X坐标
     * @param y 点击的Y坐标
     * @param v 被点击的视图
     */
    fun onSingleClick(x: Float, y: Float, v: View)

    /**
     * 滚动超过阈值事件
     * @param dx 水平方向滚动距离
     * @param dy 垂直方向滚动距离
     */
    fun onScrollExceeded(dx: Float, dy: Float)
}
