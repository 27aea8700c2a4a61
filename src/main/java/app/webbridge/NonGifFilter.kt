/*
 * Tells Luban which paths to compress: non-empty paths not ending in .gif, case-insensitively, so
 * photo.GIF is skipped.
 */
package app.webbridge

import android.text.TextUtils
import top.zibin.luban.CompressionPredicate
import java.util.Locale

/**
 * NonGifFilter : 非 GIF 文件过滤器（过滤掉空路径和 GIF）
 */
object NonGifFilter : CompressionPredicate {
    override fun apply(path: String?): Boolean {
        return !TextUtils.isEmpty(path) && !path!!.lowercase(Locale.getDefault()).endsWith(".gif")
    }
}
