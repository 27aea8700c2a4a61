package app.replay

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Representation of a drawable converter interface
 * 
 * 可绘制对象转换器接口
 * 
 * 用于将 Drawable 对象转换为 Bitmap 对象
 */
interface DrawableConverter {
    /**
     * Converts a drawable into a bitmap.
     * 
     * 将可绘制对象转换为位图
     * 
     * @param drawable 要转换的可绘制对象
     * @return 转换后的位图对象
     */
    fun convert(drawable: Drawable): Bitmap
}
