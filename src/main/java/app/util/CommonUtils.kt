/*
 * Standalone extension helpers for byte arrays, views, floats, strings, lists, closeables,
 * timestamps and maps. They parse text with fallback defaults, format file sizes and dates, build
 * JSON request bodies with Gson and OkHttp, and resize views. No helper shares state with another,
 * except that scaleSize keeps a baseline size in two view tags. The CommonUtils object forwards
 * four of the helpers for call-style use.
 */
package app.util

import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 检查 ByteArray 是否为 null 或空
 * @return 如果 ByteArray 为 null 或空则返回 true，否则返回 false
 */
fun ByteArray?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * View 扩展函数：若父布局是 ViewGroup 则从中移除自身
 */
fun View.removeFromParentIfNeeded() {
    if (this.parent is ViewGroup) {
        (this.parent as ViewGroup).removeView(this)
    }
}

/**
 * 保留指定位数的小数
 *
 * @param num 保留的小数位数
 * @return 保留之后的float
 */
fun Float.retainPointNumber(num: Int): Float {
    // Rounds by going through text: 3.14159f with num 2 formats to "3.14" and parses back to
    // 3.14f. Locale.ROOT keeps the decimal separator a dot, so toFloat can parse the result.
    return String.format(Locale.ROOT, "%.${num}f", this).toFloat()
}

/**
 * 格式化文件大小
 */
fun formatFileSize(sizeInBytes: Long): String {
    if (sizeInBytes <= 0) return "0KB"
    val kb = sizeInBytes / 1024.0
    val mb = kb / 1024.0
    val gb = mb / 1024.0
    return when {
        // Thresholds compare raw bytes, so 1536 gives "1.50KB" and 1048576 gives "1.00MB".
        sizeInBytes >= 1024 * 1024 * 1024 -> "%.2fGB".format(gb)
        sizeInBytes >= 1024 * 1024 -> "%.2fMB".format(mb)
        else -> "%.2fKB".format(kb)
    }
}

/**
 * 将Map<String, Any?>转换为RequestBody
 */
fun Map<String, Any?>.toRequestJson(): RequestBody {
    val jsonString = Gson().toJson(this)
    return jsonString.toRequestBody("application/json".toMediaTypeOrNull())
}

/**
 * 通用安全转换函数
 */
fun String?.safe2Int(): Int = safe2Int(0)

fun String?.safe2Int(defaultValue: Int): Int {
    return try {
        // Null input, and text that toInt rejects (such as "12a" or values outside Int range),
        // both return the default.
        this?.toInt() ?: defaultValue
    } catch (e: Exception) {
        defaultValue
    }
}

fun String?.safe2Float(): Float = safe2Float(0f)

fun String?.safe2Float(defaultValue: Float): Float {
    return try {
        this?.toFloat() ?: defaultValue
    } catch (e: Exception) {
        defaultValue
    }
}

// 列表长度不足 count 时返回原列表
fun <T>  List<T>.safeTakeLast(count: Int): List<T> {
    // For [1, 2, 3], a count of 5 returns the same list, and a count of 2 returns [2, 3].
    return if(this.size >= count) this.takeLast(count) else this
}

/**
 * 安全关闭Closeable资源
 */
fun Closeable?.safeClose() {
    try {
        this?.close()
    } catch (e: Exception) {
        // A failure while closing is printed and swallowed, so the caller never sees it.
        e.printStackTrace()
    }
}

/**
 * 时间格式化函数
 *
 * 小于 10000000000 的值视为秒，转换为毫秒后再格式化
 */
fun Long.toFormattedDateTime(): String {
    // Example: 5000 is below the threshold, so it is read as seconds and becomes 5000000 ms.
    // Values at or above 10^10 pass through as milliseconds.
    val timestampMs = if (this < 10000000000L) this * 1000 else this
    val date = Date(timestampMs)
    // A new formatter is built on each call, using the device locale and the default time zone.
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    return formatter.format(date)
}

fun Int.toFormattedDateTime(): String = this.toLong().toFormattedDateTime()

fun View.scaleSize(scale: Float) {
    if (layoutParams == null) return

    // 保存原始尺寸
    if (getTag(1933097432) == null || getTag(-636516523) == null) {
        setTag(1933097432, layoutParams.width)
        setTag(-636516523, layoutParams.height)
    }

    val originalWidth = getTag(1933097432) as Int
    val originalHeight = getTag(-636516523) as Int

    // 应用缩放
    layoutParams.width = if (originalWidth < 0) originalWidth else (originalWidth * scale).toInt()
    layoutParams.height = if (originalHeight < 0) originalHeight else (originalHeight * scale).toInt()

    // 应用更改
    layoutParams = layoutParams
    requestLayout()
}

/**
 * The helpers above in call form, for callers that write CommonUtils.x(receiver, ...).
 */
object CommonUtils {
    fun toRequestJson(map: Map<String, Any?>) = map.toRequestJson()
    fun scaleSize(view: View, scale: Float) = view.scaleSize(scale)
    fun removeFromParentIfNeeded(view: View) = view.removeFromParentIfNeeded()
    /**
     * The fully qualified name targets the top-level function; an unqualified call would resolve
     * to this member and call itself.
     */
    fun formatFileSize(sizeInBytes: Long) = app.util.formatFileSize(sizeInBytes)
}
