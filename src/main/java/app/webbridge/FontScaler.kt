/*
 * Scales a base font size by the device's system font scale and rounds the result to a whole pixel
 * count. The Context overload reads the scale and passes it to the Float overload.
 */
package app.webbridge

import android.content.Context

import kotlin.math.roundToInt

object FontScaler {

    fun getScaledFontSize(context: Context, originalSize: Float = 16.0f): Int {
        val systemFontScale = getSystemFontScale(context)
        return getScaledFontSize(systemFontScale, originalSize)
    }

    fun getScaledFontSize(systemFontScale: Float, originalSize: Float = 16.0f): Int {
        // For example, scale 1.3 times 16 gives 20.8, which rounds to 21. Scale 0.85 times 16
        // gives 13.6, which rounds to 14.
        val scaledSize = systemFontScale * originalSize
        AppLog.e("ZT5","getScaledFontSize:"+systemFontScale+","+originalSize+","+scaledSize.roundToInt())
        return scaledSize.roundToInt()
    }

    fun getSystemFontScale(context: Context): Float {
        val scale = context.resources.configuration.fontScale
        AppLog.d("SystemFontScale", "系统字体缩放比例: " + scale)
        return scale
    }
}
