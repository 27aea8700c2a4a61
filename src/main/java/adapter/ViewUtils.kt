/*
 * Sets the view to GONE when value is true, otherwise to VISIBLE.
 */
package adapter

import android.view.View

/**
 * 根据条件状态决定显示还是隐藏
 */
fun View.goneIf(value: Boolean) {
    visibility = if (value) View.GONE else View.VISIBLE
}
