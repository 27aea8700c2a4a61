/*
 * Argument-free share actions as singleton IUiIntent objects, so one instance serves every
 * dispatch.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class ShareIntent : IUiIntent {
    data object ShareImage : ShareIntent()           // 分享图片
    data object SaveImageToGallery : ShareIntent()   // 保存图片到相册
    data object LoadShareImage : ShareIntent()       // 加载分享图片数据
}
