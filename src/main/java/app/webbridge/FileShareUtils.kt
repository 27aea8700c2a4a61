/*
 * Builds share intents for files, images and links and launches them through the system chooser.
 * Single files use ACTION_SEND and lists use ACTION_SEND_MULTIPLE. File URIs come from
 * FileProvider, mostly under the package name plus ".fileprovider". The private getMimeType turns
 * a file's extension into the intent type. Failures in the file paths end in println,
 * printStackTrace or a log line. Only shareLinkToSystem reports errors to the caller, through a
 * callback or a Toast. The object keeps no state between calls.
 */
package app.webbridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.File

/**
 * 通用文件分享工具类
 * 支持多种文件类型的分享
 */
object FileShareUtils {
    
    /**
     * 分享文件到其他应用
     * @param context Context
     * @param file 要分享的文件
     * @param title 分享标题
     */
    fun shareFile(context: Context, file: File, title: String = "分享文件") {
        // A missing file ends the call after a printed message, so nothing is launched and the
        // caller gets no signal.
        if (!file.exists()) {
            val errorMsg = "文件不存在: ${file.absolutePath}"
            println(errorMsg)
            return
        }
        
        // Any exception in this block sends control to the copy fallback below. That includes the
        // IllegalArgumentException getUriForFile throws for a file outside the provider's
        // configured paths, and any failure from startActivity.
        try {
            // 使用FileProvider获取URI
            val fileUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
            
            // 根据文件扩展名确定MIME类型
            val mimeType = getMimeType(file)
            
            // 创建分享Intent
            val shareIntent = Intent().apply {
                // EXTRA_STREAM carries one content URI. The type from getMimeType lets the chooser
                // offer only apps that accept that kind of data.
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = mimeType
                // 添加标志以授予临时权限
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            // 为所有可以处理该Intent的应用授予URI权限
            val resInfoList = context.packageManager.queryIntentActivities(shareIntent, 0)
            // queryIntentActivities with flags 0 lists the activities matching the send intent.
            // Each one's package gets an explicit read grant on fileUri, on top of the flag set on
            // the intent.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            // The read flag is also put on the chooser intent that wraps shareIntent.
            val chooserIntent = Intent.createChooser(shareIntent, title)
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(chooserIntent)
            
        } catch (e: Exception) {
            // Reached after any failure above, whether building the URI, querying apps or starting
            // the chooser.
            println("分享文件失败: ${e.message}")
            e.printStackTrace()
            
            // 尝试备用方法：复制到可访问的目录
            try {
                // The copy keeps the original file name, and outputStream() truncates, so an
                // earlier copy with that name in this directory is overwritten.
                val accessibleDir = context.getExternalFilesDir(null)
                val accessibleFile = File(accessibleDir, file.name)
                
                // 简单的文件复制
                file.inputStream().use { input ->
                    accessibleFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                
                // The copy gets its URI from the same authority, so this only succeeds if the
                // provider's paths cover the app's external files directory.
                val fallbackUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    accessibleFile
                )
                
                // Unlike the first attempt, this one gives no per-package grants and sets no read
                // flag on the chooser, only on the inner intent.
                val fallbackIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, fallbackUri)
                    type = getMimeType(accessibleFile)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                
                context.startActivity(Intent.createChooser(fallbackIntent, title))
                
            } catch (fallbackException: Exception) {
                // A second failure is only logged, and the caller is not told.
                Log.e("ZT5-FileUtil", "Fallback share also failed: ${fallbackException.message}")
            }
        }
    }
    
    /**
     * 根据文件扩展名获取MIME类型
     */
    private fun getMimeType(file: File): String {
        // Takes the text after the last dot, or null when there is no dot or the dot is the last
        // character. For example, "report.final.PDF" gives "PDF", and "archive." gives null.
        val extension = file.name.lastIndexOf('.').let { index ->
            if (index != -1 && index < file.name.length - 1) {
                file.name.substring(index + 1)
            } else {
                null
            }
        }
        
        // Without an extension the file is treated as generic binary. Otherwise the when below
        // matches the lowercased extension, so "PDF" becomes "pdf" and then "application/pdf".
        // Unlisted extensions go to MimeTypeMap, and then to octet-stream if it has no entry.
        if (extension.isNullOrEmpty()) {
            return "application/octet-stream"
        }
        
        // 常见文件类型的MIME类型映射
        return when (extension.lowercase()) {
            "txt" -> "text/plain"
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "zip" -> "application/zip"
            "rar" -> "application/x-rar-compressed"
            "7z" -> "application/x-7z-compressed"
            "jpg" -> "image/jpeg"
            "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            "webp" -> "image/webp"
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "m4a" -> "audio/mp4"
            "aac" -> "audio/aac"
            "ogg" -> "audio/ogg"
            "mp4" -> "video/mp4"
            "avi" -> "video/x-msvideo"
            "mov" -> "video/quicktime"
            "mkv" -> "video/x-matroska"
            "rtf" -> "application/rtf"

            else -> {
                // 尝试使用系统方法获取MIME类型
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) 
                    ?: "application/octet-stream"
            }
        }
    }
    
    /**
     * 分享图片文件（专用方法）
     */
    fun shareImageToSystem(context: Context, filePath: String) {
        // The path is used as given, with no check that it names an image.
        val imageFile = File(filePath)
        
        // A missing file gets a short Toast instead of the println used by shareFile.
        if (!imageFile.exists()) {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 使用 FileProvider 来共享图片
        val authority = "com.valmevio.notes.fileprovider"
        // Uses a fixed authority string rather than one built from context.packageName. This call
        // and startActivity are not wrapped in try, so their exceptions reach the caller.
        val fileUri = FileProvider.getUriForFile(context, authority, imageFile)
        
        // 创建分享Intent
        val shareImageIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, fileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        
        // No per-package grants are made and no flag is set on the chooser here, only the read
        // flag on the inner intent.
        context.startActivity(Intent.createChooser(shareImageIntent, "分享图片"))
    }
    
    /**
     * 使用系统分享方式分享链接
     * @param context Context
     * @param url 要分享的链接
     * @param subject 分享主题（可选）
     * @param chooserTitle 选择器标题（可选）
     * @param onError 错误回调
     */
    fun shareLinkToSystem(
        context: Context,
        url: String,
        subject: String? = null,
        chooserTitle: String? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        // The blank check is inside the try, so an empty or whitespace-only url reaches onError or
        // the Toast like any other failure.
        try {
            if (url.isBlank()) {
                throw IllegalArgumentException("分享链接不能为空")
            }
            
            // 创建分享Intent
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                // Surrounding whitespace is trimmed from the url.
                putExtra(Intent.EXTRA_TEXT, url.trim())
                
                // 添加主题（如果提供）
                if (!subject.isNullOrBlank()) {
                    // A null or blank subject leaves EXTRA_SUBJECT out entirely.
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                }
                
                // 添加 NEW_TASK 标记
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            
            // 创建选择器
            val chooserIntent = Intent.createChooser(
                shareIntent, 
                chooserTitle ?: subject ?: "分享链接"
            )
            
            // NEW_TASK on both intents lets this start from a non-Activity context. The title
            // falls back from chooserTitle to subject to the default text. A non-null empty
            // subject is still used: chooserTitle null with subject "" gives an empty title.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            
            // 检查是否有应用可以处理分享Intent
            if (shareIntent.resolveActivity(context.packageManager) != null) {
                // resolveActivity is checked on the inner send intent. With no matching app, a
                // Toast is shown and the chooser never opens.
                context.startActivity(chooserIntent)
            } else {
                // 如果没有应用可以处理，显示提示
                Toast.makeText(context, "没有找到可以处理分享的应用", Toast.LENGTH_SHORT).show()
            }
            
        } catch (e: Exception) {
            e.printStackTrace()
            // invoke returns Unit, so the Toast in run only shows when onError itself is null.
            onError?.invoke(e) ?: run {
                // 默认错误处理：显示Toast
                Toast.makeText(context, "分享失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 分享多个文件
     */
    fun shareMultipleFiles(context: Context, files: List<File>, title: String = "分享文件") {
        // An empty list returns with no output at all.
        if (files.isEmpty()) return
        
        // Missing files are dropped without notice. The share goes ahead if at least one file
        // exists.
        val validFiles = files.filter { it.exists() }
        if (validFiles.isEmpty()) {
            println("没有有效的文件可分享")
            return
        }
        
        try {
            val uris = mutableListOf<Uri>()
            var mimeType: String? = null
            
            for (file in validFiles) {
                // If any one file has no URI, for example because it lies outside the provider
                // paths, the whole share is abandoned. No fallback copy is tried here.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file
                )
                uris.add(uri)
                
                // 确定共同的MIME类型
                if (mimeType == null) {
                    mimeType = getMimeType(file)
                } else if (mimeType != getMimeType(file)) {
                    // 如果类型不同，使用通用类型
                    mimeType = "*/*"
                }
            }
            
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                // putParcelableArrayListExtra needs an ArrayList, hence the copy of the mutable
                // list.
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                type = mimeType
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            val chooserIntent = Intent.createChooser(shareIntent, title)
            // No per-package grants are made for multiple files, only the flags on both intents.
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(chooserIntent)
            
        } catch (e: Exception) {
            // Failure is only printed, and the caller gets no callback.
            println("分享多个文件失败: ${e.message}")
            e.printStackTrace()
        }
    }
}
