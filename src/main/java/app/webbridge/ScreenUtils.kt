/*
 * Reports screen dimensions in pixels, from either the resources' display metrics or the display's
 * real metrics.
 */
package app.webbridge

import android.content.Context
import android.util.DisplayMetrics
import android.view.Window

/**
 * 获取屏幕工具类
 */
object ScreenUtils {

    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        // Resources metrics can be smaller than the full size from getRealMetrics, since they can
        // leave out system bars.
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 获取屏幕宽高
     */
    @JvmStatic
    fun getWidthAndHeight(window: Window): Array<Int?> {
        val display = window.windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getRealMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // The array holds the width at index 0 and the height at index 1.
        return arrayOf(screenWidth, screenHeight)
    }

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
