/*
 * Wraps the system clipboard: it copies text under the app's own label with a toast, reads text
 * back, clears it, and finds a share link in text copied elsewhere. paste ignores clips carrying
 * CLIPBOARD_LABEL, so text copied by copyToClipboard is never reported as a share link.
 * getShareUrlFromClipboardModern passes paste's text to extractShareUrl. That method tries a URL
 * regex first, then a plain search for SHARE_URL, and trims the result with cleanTrailingChars.
 */
package app.webbridge

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import logging.ErrorLogger
import java.util.regex.Pattern

object ClipboardUtil {

    const val CLIPBOARD_LABEL = "ynotes_clipboard"
    const val SHARE_URL = "https://app.example/#/share"

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(CLIPBOARD_LABEL, text)
        )
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show()
    }

    /**
     * 通过 primaryClip 读取剪切板原始文本，读取失败时返回空串。
     */
    fun getClipboardRawText(context: Context): String {
        // Unlike paste, this does not skip the app's own label. It returns only the first item's
        // text.
        return try {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return ""
            val clip = cm.primaryClip ?: return ""
            clip.getItemAt(0)?.text?.toString().orEmpty()
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * 通过 ClipboardManager.primaryClip 读取原始文本，再从中提取分享链接。
     */
    @SuppressLint("NewApi")
    fun getShareUrlFromClipboardModern(context: Context): String {
        try {
            val txt: String = paste(context)
            AppLog.w("ZT5", "checkClipboard-TEXT:$txt")
            if (txt.isEmpty()) return ""
            return extractShareUrl(txt)
        } catch (e: Exception) {
            // The error is logged, and the method falls through to return an empty string.
            ErrorLogger.logError(e, StringBuilder("读取剪切板失败: "), "ClipboardUtil")
        }
        return ""
    }

    /** 判断剪切板中是否存在分享链接（通用场景判断）。 */
    fun hasShareUrlInClipboard(context: Context): Boolean {
        return getShareUrlFromClipboardModern(context).isNotEmpty()
    }

    /**
     * 从任意文本中提取分享链接，返回匹配到的 URL 字符串，找不到则返回空串。
     * 支持带引号/括号等格式，自动剥离尾部无关字符。
     */
    private fun extractShareUrl(text: String): String {
        if (text.isEmpty()) return ""

        val target = SHARE_URL.trim('"')
        // 方法1：正则提取所有 http(s)://xxx 格式的 URL
        val urlPattern = Pattern.compile("(https?://[^\\s。，！？\"'\\)\\]\\}]+)")
        val matcher = urlPattern.matcher(text)
        while (matcher.find()) {
            val url = matcher.group(1)!!
            if (url.contains(target)) {
                return cleanTrailingChars(url)
            }
        }

        // This fallback runs when no regex match contains the target: it cuts from the target's
        // first occurrence to the nearest end marker.
        val startIndex = text.indexOf(target)
        if (startIndex != -1) {
            val remainder = text.substring(startIndex)
            val endMarkers = charArrayOf(' ', '\n', '\r', '。', '，', '！', '？', '"', '\'', ')', ']', '}')
            var endIndex = remainder.length
            // Keeps the smallest marker index; if no marker is found, the whole remainder is used.
            for (marker in endMarkers) {
                val idx = remainder.indexOf(marker)
                if (idx != -1 && idx < endIndex) endIndex = idx
            }
            val shareUrl = remainder.substring(0, endIndex)
            return cleanTrailingChars(shareUrl)
        }

        return ""
    }

    /** 去除链接尾部的空白、引号和括号。 */
    private fun cleanTrailingChars(url: String): String {
        // Each pattern strips one trailing run, in the order whitespace, quotes, parentheses. So a
        // URL ending in a quote and then ) loses only the ) and keeps the quote.
        var result = url.trim()
        result = result.replace(Regex("[\\s\\n\\r]+$"), "")
        result = result.replace(Regex("[\"']+$"), "")
        result = result.replace(Regex("[\\(\\)]+$"), "")
        return result
    }

    /**
     * 清空剪切板内容。
     */
    fun clearClipboard(context: Context) {
        try {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return
            // Replaces the clip with empty text under an empty label, which paste then reports as
            // an empty string.
            cm.setPrimaryClip(ClipData.newPlainText("", ""))
        } catch (e: Exception) {
            ErrorLogger.logError(e, StringBuilder("清空剪切板失败: "), "ClipboardUtil")
        }
    }

    fun paste(context: Context): String {
        // 获取剪切板管理器
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            val clip = clipboard.primaryClip!!
            // 检查剪贴板内容是否存在
            if (clip.itemCount > 0) {
                val currentClip = clipboard.primaryClip!!
                if (currentClip.description.label == CLIPBOARD_LABEL) {
                    return ""
                }
                val clipData = currentClip.getItemAt(0)
                val text = clipData.text?.toString().orEmpty()
                if (!TextUtils.isEmpty(text)) {
                    return text
                }
            }
        }
        return ""
    }
}
