/*
 * Converts between dip and pixel values using the Context's display density, adding 0.5 before
 * truncating to Int.
 */
@file:JvmName("DensityUtils")

package ui.density

import android.content.Context

fun Context.dip2px(dipValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
}

fun Context.px2dip(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}
