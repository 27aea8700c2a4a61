package app.webbridge

import android.content.Context
import ui.density.dip2px
import ui.density.px2dip

/**
 * The ui.density conversions in the call form their callers use: DensityUtils.dp2px(context, dp).
 */
object DensityUtils {
    fun dp2px(context: Context, dp: Float) = context.dip2px(dp)
    fun px2dp(context: Context, px: Float) = context.px2dip(px)
    fun getScreenWidthPixels(context: Context) = ScreenUtils.getScreenWidth(context)
}
