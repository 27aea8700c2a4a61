/*
 * Collects file helpers for the app. They read the name, size, MIME type and extension of content
 * Uris, build folders under the cache, files, Downloads and external-storage roots, copy, clear
 * and count directory contents, and convert audio through FFmpegKit and images through Bitmap. The
 * Uri helpers chain together: getFileInfoFromUri falls back to a file descriptor, and the
 * extension helpers feed the membership checks against SUPPORTED_EXTENSIONS. Most folder getters
 * call mkdirs before returning an absolute path, so callers can write into the result at once.
 * Names built from Md5Util.getMD5 give the same path for the same input, so pngToJpg,
 * copyUriToFile and saveTextToFile return an existing file instead of writing it again. The object
 * holds only constants and arrays and keeps no other shared state.
 */
package app.webbridge

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.valmevio.notes.bean.LoginInfo
import logging.ErrorLogger

import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.io.File

object FileUtil {
    // 缓存目录的文件夹名称
    const val FILE_FOLDER_NAME = "file"
    /**
     * Subfolder used by getAppRecordCacheDir under cacheDir and by getAppRecordDir under filesDir,
     * so recordings can sit in either root under the same name.
     */
    const val RECORDER_FOLDER_NAME = "recorder"
    const val ZIP_FOLDER_NAME = "zip"
    const val PIC_FOLDER_NAME = "pic"
    /**
     * Matches the default folderName of getAppCacheDir, getAppFileeDir and getDownloadsDir, which
     * spell the same value out instead of using this constant.
     */
    const val FOLDER_NAME = "ytnotes"
    /**
     * Same value as the default prefix of getLoganFileDir and getLoganDownloadsDir, which append
     * "paid64" to it.
     */
    const val FOLDER_LOGAN_NAME = "logan_"
    const val FOLDER_LOGAN_JM_NAME = "loganJm"
    const val H5_RESOURCE_FOLDER = "h5Resource"
    /**
     * Measured in kilobytes, not bytes: isFileLargerThan2M multiplies it by 1024L, giving
     * 2,097,152 bytes.
     */
    const val FILE_SIZE_2M = 2048
    const val TAG = "ZT5-FileUtil"
    /**
     * 清除应用缓存接口回调
     */
    interface CacheClearListener {
        /**
         * Called synchronously by clearAppCache, on the caller's thread, once both cache deletions
         * return without throwing.
         */
        fun onCacheCleared()
        /**
         * Called instead of onCacheCleared. The message is a fixed text followed by the
         * exception's message, which can read "null".
         */
        fun onCacheClearFailed(error: String)
    }

    /**
     * A name of "unknown" with size -1 marks a lookup that failed. mimeType is null whenever the
     * ContentResolver reports no type.
     */
    data class FileInfo(val name: String, val size: Long, val mimeType: String?)

    /**
     * Fallback for getFileInfoFromUri. It opens the Uri read-only and takes the size from the
     * descriptor's stat, which needs no OpenableColumns row.
     */
    private fun getFileInfoFromDescriptor(context: Context, uri: Uri): FileInfo {
        return try {
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            // use closes the descriptor even if getType throws. A null descriptor gives the
            // "unknown" result, as does any exception caught below.
            parcelFileDescriptor?.use { pfd ->
                val fileName = getFileNameFromUri(context, uri) ?: ""
                // statSize is -1 when the descriptor is not a regular file, such as a pipe, which
                // matches the failure sentinel used elsewhere.
                val size = pfd.statSize
                val mimeType = context.contentResolver.getType(uri)
                FileInfo(fileName, size, mimeType)
            } ?: FileInfo("unknown", -1L, null)
        } catch (e: Exception) {
            FileInfo("unknown", -1L, null)
        }
    }

    /**
     * Tries the provider's OpenableColumns first. When the query returns null or an empty cursor
     * it falls back to the descriptor path. Any exception is logged and turned into the
     * "unknown"/-1 sentinel, so this method never throws.
     */
    fun getFileInfoFromUri(context: Context, uri: Uri): FileInfo {
        return try {
            // 首先尝试使用 ContentResolver 获取文件信息
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // A provider may omit either column. Each one is checked separately, so a row
                    // with a name but no size still yields the name.
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

                    // getString can return null for a null cell, and FileInfo.name is non-null.
                    // That case throws and ends in the catch below.
                    val name = if (nameIndex != -1) cursor.getString(nameIndex) else "unknown"
                    val size = if (sizeIndex != -1) cursor.getLong(sizeIndex) else -1L
                    val mimeType = context.contentResolver.getType(uri)

                    FileInfo(name, size, mimeType)
                } else {
                    // 如果 cursor 为空，尝试其他方法
                    getFileInfoFromDescriptor(context, uri)
                }
            } ?: getFileInfoFromDescriptor(context, uri)// 如果 query 返回 null，尝试其他方法
        } catch (e: Exception) {
            // Reached only for exceptions thrown here. Exceptions inside getFileInfoFromDescriptor
            // are already swallowed there.
            AppLog.errorWithException(TAG, "Failed to get file info from URI: $uri", e)
            FileInfo("unknown", -1L, null)
        }
    }
    // 支持的 MIME 类型
    val SUPPORTED_MIME_TYPES = arrayOf(
        "audio/mpeg",       // MP3
        "audio/wav",        // WAV
        "audio/mp4",        // M4A
        "audio/amr",        // AMR
        "audio/aac",       // AAC
        "video/x-msvideo", // AVI
        "video/quicktime", // MOV
        "video/mp4"        // MP4
    )
    /**
     * The list that every extension-based check in this object tests against
     * (isSupportedMediaFile, isSupportedFile, isVideoFile, isAudioFile). It holds one entry for
     * each MIME case mapped in getFileExtensionFromUri.
     */
    val SUPPORTED_EXTENSIONS = arrayOf(
        "mp3", "wav", "m4a", "amr", "aac",
        "avi", "mov", "mp4"
    )

    /**
     * Returns 0, not -1, when the query returns null, finds no row or lacks a SIZE column. Callers
     * cannot tell an unknown size from an empty file. The cursor is closed by use.
     */
    fun getFileSize(context: Context, uri: Uri): Long {
        var size: Long = 0
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) {
                    size = it.getLong(sizeIndex)
                }
            }
        }
        return size
    }

    /**
     * The decision rests only on the extension that getFileExtensionFromUri derives, MIME first
     * and display name second. The match ignores case, and any exception counts as unsupported.
     */
    fun isSupportedMediaFile(context: Context, uri: Uri): Boolean {
        return try {
            // 通过 MIME 类型检查
            val fileExtension = getFileExtensionFromUri(context, uri)
            // For example, a Uri typed "audio/ogg" named "a.ogg" yields "ogg", which is not in the
            // list, so the result is false.
            SUPPORTED_EXTENSIONS.any { extension ->
                extension.equals(fileExtension, true)
            }
        } catch (e: Exception) {
            false
        }
    }

    // 判断是否小于1G
    fun isFileExceeds1GB(fileSize: Long): Boolean {
        // 1024³ = 1,073,741,824 still fits in Int and is widened when compared with the Long
        // argument. Exactly 1 GB returns false.
        val GB_SIZE = 1024 * 1024 * 1024 // 1GB 的字节数
        return fileSize > GB_SIZE
    }

    // 判断 Uri 对应的文件是否超过 1GB
    fun isFileExceeds1GB(context: Context, uri: Uri): Boolean {
        return try {
            // The -1 size from a failed lookup never exceeds the limit, so an unreadable Uri
            // counts as not too large.
            getFileInfoFromUri(context, uri).size > 1073741824L
        } catch (e: Exception) {
            AppLog.errorWithException(TAG, "Failed to check file size for URI: $uri", e)
            false
        }
    }

    /**
     * 获取音频时长（秒），失败返回 -1
     */
    fun getAudioDurationFromUri(context: Context, uri: Uri): Long {
        // Created outside the try so the finally block can release it on every path, including the
        // early return below.
        val retriever = MediaMetadataRetriever()
        try {
            var duration = -1L
            try {
                // Throws for Uris the retriever cannot open. That failure is logged and leaves
                // duration at -1.
                retriever.setDataSource(context, uri)
                val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Integer division truncates: a METADATA_KEY_DURATION of 5999 ms becomes 5
                // seconds. A missing or non-numeric value keeps -1.
                durationMs?.toLongOrNull()?.let { duration = it / 1000 }
            } catch (e: Exception) {
                AppLog.errorWithException(TAG, "Failed to get audio duration from URI: $uri", e)
            }
            return duration
        } finally {
            retriever.release()
        }
    }

    // 判断音频是否超过 3 小时
    fun isAudioLongerThan3Hours(context: Context, uri: Uri): Boolean {
        // 10800 seconds is 3 × 3600. A duration that cannot be read (-1) reports false, so
        // unreadable files are not rejected here.
        return getAudioDurationFromUri(context, uri) > 10800L
    }

    // 文件扩展名获取函数
    fun getFileExtensionFromUri(context: Context, uri: Uri): String {
        // 首先尝试从 MIME 类型获取扩展名
        val mimeType = context.applicationContext.contentResolver.getType(uri)
        // Only audio and video MIME types are mapped to fixed extensions. Any other type, or null,
        // goes straight to the display-name path at the end.
        if (mimeType != null && (mimeType.startsWith("audio/") || mimeType.startsWith("video/"))) {
            return when (mimeType) {
                "audio/mpeg" -> "mp3"
                "audio/wav" -> "wav"
                "audio/mp4" -> "m4a"
                "audio/amr" -> "amr"
                "audio/aac" -> "aac"
                "video/x-msvideo" -> "avi"
                "video/quicktime" -> "mov"
                "video/mp4" -> "mp4"
                else -> {
                    // 如果特定 MIME 类型不匹配，尝试从文件名获取
                    val fileName = getFileNameFromUri(context, uri)
                    // An audio or video type missing from the table uses the same name-suffix rule
                    // as the non-media path. "clip.webm" typed "video/webm" gives "webm".
                    if (fileName != null && fileName.contains(".")) {
                        fileName.substringAfterLast(".", "")
                    } else ""
                }
            }
        }

        // 如果无法从 MIME 类型获取，尝试从文件名获取
        val fileName = getFileNameFromUri(context, uri)
        // Takes the text after the last dot, so "backup.tar.gz" gives "gz" and a name ending in
        // "." gives "". No name or no dot also gives "".
        return if (fileName != null && fileName.contains(".")) {
            fileName.substringAfterLast(".", "")
        } else ""
    }

    /**
     * 从Uri获取文件名
     */
    @SuppressLint("NewApi")
    fun getFileNameFromUri(context: Context, uri: Uri): String? {
        // Returns null when the query returns null, the cursor is empty or DISPLAY_NAME is absent.
        var result: String? = null
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            // The column index is looked up before moving to the first row, which is valid because
            // column layout does not depend on position.
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (it.moveToFirst() && nameIndex != -1) {
                result = it.getString(nameIndex)
            }
        }
        return result
    }

    /**
     * Works on a plain name or path string with no Uri lookup. Exceptions are logged with the name
     * and reported as unsupported.
     */
    fun isSupportedFile(fileName: String): Boolean {
        return try {
            // getFileExtension(String) keeps case and trims, so "clip.MP4 " becomes "mp4" here.
            val extension = getFileExtension(fileName).lowercase()
            SUPPORTED_EXTENSIONS.any { it.equals(extension, ignoreCase = true) }
        } catch (e: Exception) {
            AppLog.errorWithException(TAG,"检查文件格式失败: $fileName", e)
            false
        }
    }

    fun getMimeType(context: Context, uri: Uri): String? {
        return context.contentResolver.getType(uri)
    }
    fun getSupportedExtensions(): Array<String> {
        // drop(0) copies into a new list and toTypedArray builds a fresh array, so callers cannot
        // change SUPPORTED_EXTENSIONS through the result.
        return SUPPORTED_EXTENSIONS.drop(0).toTypedArray()
    }
    fun filterSupportedMediaFiles(context: Context, uris: List<Uri>): List<Uri> {
        return uris.filter { uri ->
            isSupportedMediaFile(context, uri)
        }
    }

    fun isVideoFile(file: File): Boolean {
        if (!file.exists()) return false

        val extension = file.extension.lowercase()
        // Narrows the supported list to the three video extensions. A missing file returns false
        // before the extension is looked at.
        return SUPPORTED_EXTENSIONS.filter { it.toString() in listOf("avi", "mov", "mp4") }
            .contains(extension)
    }

    fun isVideoFile(filePath: String): Boolean {
        return isVideoFile(File(filePath))
    }

    /**
     * 从 Uri 获取文件名
     */
    fun getFileNameByUri(context: Context, uri: Uri): String? {
        return getFileNameFromUri(context, uri)
    }

    // 根据url 进行md5计算
    fun getFileNameByUrl(url: String): String {
        // The hash of the whole URL names the file, so two URLs that differ only in query or host
        // never share a cached file.
        val fileName = Md5Util.getMD5(url)
        val baseName = url.substringAfterLast('/')
        val extension = if (baseName.contains('.')) {
            baseName.substringAfterLast('.')
        } else {
            ""
        }
        return if (extension.isNotEmpty()) "$fileName.$extension" else fileName
    }


    /**
     * Creates the subfolder under cacheDir on demand and returns its path even if mkdirs fails, so
     * a later write is where a failure shows.
     */
    fun getAppCacheDir(context: Context, folderName: String = "ytnotes"): String {
        val cacheDir = context.cacheDir
        val folder = File(cacheDir, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }

    /**
     * The filesDir counterpart of getAppCacheDir, with the same create-then-return behaviour.
     */
    fun getAppFileeDir(context: Context, folderName: String = "ytnotes"): String {
        val filesDir = context.filesDir
        val folder = File(filesDir, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }


    /**
     * 清除音频录制缓存目录下的所有文件
     */
    fun clearAppRecordCacheDir(context: Context) {
        // Errors are logged through ErrorLogger and never rethrown, so callers get no signal of a
        // failed clear.
        try {
            AppLog.debug("ZT5-FileUtil","clearAppRecordCacheDir-start")
            // getAppRecordCacheDir creates the folder if it is missing, so the delete that follows
            // always receives an existing directory.
            val directory = File(getAppRecordCacheDir(context))
            deleteDirectory(directory)
            AppLog.debug("ZT5-FileUtil","clearAppRecordCacheDir-end")
        } catch (e: Exception) {
            ErrorLogger.logErrorAppendingMessage(e, StringBuilder("clearAppRecordCacheDir-error:"), "ZT5-FileUtil")
        }
    }

    /**
     * 获取录音文件存储目录。
     * 如果目录不存在，会自动创建。
     *
     * @param context 应用上下文
     * @return 录音文件目录的绝对路径
     */
    fun getAppRecordCacheDir(context: Context): String {
        val cacheDir = context.cacheDir
        val recordDir = File(cacheDir, RECORDER_FOLDER_NAME)
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }
        return recordDir.absolutePath
    }
    /**
     * 获取录音文件存储目录。
     * 如果目录不存在，会自动创建。
     *
     * @param context 应用上下文
     * @return 录音文件目录的绝对路径
     */
    fun getAppRecordDir(context: Context): String {
        val filesDir = context.filesDir
        val recordDir = File(filesDir, RECORDER_FOLDER_NAME)
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }
        return recordDir.absolutePath
    }

    /**
     * 递归删除目录及其所有内容
     */
    fun deleteDirectory(directory: File) {
        // Recurses into each subdirectory and deletes regular files. A missing path or a plain
        // file does nothing. list() returning null, as on an I/O error, is skipped.
        if (directory.exists() && directory.isDirectory) {
            directory.list()?.forEach { file ->
                val currentFile = File(directory, file)
                if (currentFile.isDirectory) {
                    deleteDirectory(currentFile)
                } else {
                    currentFile.delete()
                }
            }
        }
    }

    /**
     * 清空目录内容（子目录一并删除），失败返回 false
     */
    fun clearDirectory(dir: File): Boolean {
        // Deletes depth-first: each subfolder is emptied, then removed. The first failure returns
        // false at once, leaving any deletions already done in place. A null listFiles() is
        // treated as an empty folder.
        if (!dir.isDirectory) return false
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                // The child must be emptied first because File.delete removes only empty
                // directories.
                if (!clearDirectory(file) || !file.delete()) {
                    return false
                }
            } else if (!file.delete()) {
                return false
            }
        }
        // dir itself is kept. Only its contents are removed.
        return true
    }

    /**
     * 将 inputDir 下的所有文件（保留相对路径）拷贝到清空后的 outputDir
     */
    fun copyDirectory(inputDir: File, outputDir: File): Boolean {
        // Both arguments must already be directories. outputDir is emptied, then every file under
        // inputDir is copied with its relative path. For example, in/a/b.txt becomes out/a/b.txt.
        // Exceptions are logged and reported as false.
        return try {
            if (!inputDir.isDirectory) {
                AppLog.error(TAG, "错误：inputDir 不是目录！")
                return false
            }
            if (!outputDir.isDirectory) {
                AppLog.error(TAG, "错误：outputDir 不是目录！")
                return false
            }
            // Clearing happens before any copy, so a failure partway through the copy leaves
            // outputDir holding only part of inputDir.
            if (outputDir.exists() && !clearDirectory(outputDir)) {
                AppLog.error(TAG, "错误：无法清空 outputDir！")
                return false
            }
            if (!outputDir.exists() && !outputDir.mkdirs()) {
                AppLog.error(TAG, "错误：无法创建 outputDir！")
                return false
            }
            // walk() visits inputDir itself and every nested entry. Directories are skipped, and
            // their structure is rebuilt through the mkdirs call below.
            for (file in inputDir.walk()) {
                if (file.isFile) {
                    // relativize needs both paths in the same form. file comes from walking
                    // inputDir, so it always starts with inputDir's path.
                    val relativePath = inputDir.toPath().relativize(file.toPath())
                    val targetFile = outputDir.toPath().resolve(relativePath).toFile()
                    targetFile.parentFile?.mkdirs()
                    // REPLACE_EXISTING lets a target that already exists be overwritten instead of
                    // raising FileAlreadyExistsException.
                    Files.copy(file.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
                    AppLog.warn(TAG, "已拷贝: ${file.name} → ${targetFile.path}")
                }
            }
            true
        } catch (e: Exception) {
            ErrorLogger.logErrorAppendingMessage(e, StringBuilder("拷贝失败: "), TAG)
            false
        }
    }

    /**
     * 复制 inputFile 目录下的文件（不含子目录）到 outputFile 目录
     */
    fun copyFiles(inputFile: File, outputFile: File): Boolean {
        // Unlike copyDirectory, outputFile is not emptied and may be created here. Only the
        // top-level regular files are copied, and nested folders are ignored. Problems go to
        // stdout, not AppLog.
        return try {
            if (!inputFile.isDirectory) {
                println("输入路径不是一个目录")
                return false
            }
            // The result of mkdirs is not checked. If creation fails, the first Files.copy throws
            // and the catch returns false.
            if (!outputFile.exists()) {
                outputFile.mkdirs()
            } else if (!outputFile.isDirectory) {
                println("输出路径不是一个目录")
                return false
            }
            // Same-named files already in the target are overwritten, and other existing files
            // there stay untouched.
            inputFile.listFiles()?.forEach { file ->
                if (file.isFile) {
                    val targetFile = File(outputFile, file.name)
                    Files.copy(file.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
                    println("已复制文件: ${file.name}")
                }
            }
            true
        } catch (e: Exception) {
            println("复制文件时出错: ${e.message}")
            false
        }
    }

    /**
     * 计算文件数量
     */
    fun countFilesInDirectory(directoryPath: String): Int {
        // Counts only regular files directly inside the folder, not in subfolders. A missing path
        // or a non-directory gives 0.
        val directory = File(directoryPath)
        var fileCount = 0

        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                if (file.isFile) {
                    fileCount++
                }
            }
        }

        return fileCount
    }

    /**
     * 清除应用缓存
     */
    fun clearAppCache(context: Context, listener: CacheClearListener) {
        // Runs on the caller's thread and reports through the listener instead of a return value.
        try {
            // 清除内部缓存
            val cacheDir = context.cacheDir
            deleteDirectory(cacheDir)

            // 清除外部缓存
            val externalCacheDir = context.externalCacheDir
            // externalCacheDir is null when shared storage is not available, and that case skips
            // the external pass.
            if (externalCacheDir != null) {
                deleteDirectory(externalCacheDir)
            }

            // Reached when neither deletion throws. deleteDirectory does not report files it
            // failed to delete.
            listener.onCacheCleared()
        } catch (e: Exception) {
            listener.onCacheClearFailed("清除缓存失败: ${e.message}")
            AppLog.warn(TAG,"清除缓存失败")
        }
    }

    /**
     * 检查文件大小是否超过限制
     * @param filePath 文件路径
     * @param maxSizeMB 限制MB数
     * @return true如果文件大小超过限制，否则false
     */
    fun isFileExceedsSizeLimit(filePath: String, maxSizeMB: Int=10): Boolean {
        return try {
            val file = File(filePath)
            if (file.exists()) {
                val fileSize = file.length()
                // With the default 10 MB the limit is 10 × 1024 × 1024 = 10,485,760 bytes. A file
                // of exactly that size is not over the limit.
                val maxSizeBytes = maxSizeMB * 1024 * 1024L // 转换为字节

                fileSize > maxSizeBytes
            } else {
                false // 文件不存在（不判断大小，其他方法判断文件存在性）
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 判断文件是否大于 2M
     */
    fun isFileLargerThan2M(filePath: String): Boolean {
        val file = File(filePath)
        // 2048 KB × 1024 = 2,097,152 bytes. A missing file returns false, and so does a file of
        // exactly that size.
        return file.exists() && file.length() > FILE_SIZE_2M * 1024L
    }

    /**
     * 将指定URL的H5资源包裹文件的zip文件绝对路径
     */
    fun getH5ZipFile(context: Context, url: String): File {
        // The same URL always maps to the same path in cache/zip, so callers can check whether a
        // download already exists. The file itself is not created here.
        return File(getAppCacheDir(context, ZIP_FOLDER_NAME), getFileNameByUrl(url))
    }
    /**
     * 判断图片扩展名是否合法
     */
    fun isValidImageExtension(filePath: String): Boolean {
        // Only the last extension counts and case is ignored, so "a.PNG" passes and "a.png.bak"
        // does not.
        val validExtensions = listOf("jpg", "png", "jpeg", "webp")
        return File(filePath).extension.lowercase() in validExtensions
    }
    fun isNotJpgImage(filePath: String): Boolean {
        // "jpeg" is in this list, so only the exact extension "jpg" counts as JPEG. An extension
        // outside all four formats also returns false.
        val notValidExtensions = listOf("png", "jpeg","webp")
        return File(filePath).extension.lowercase() in notValidExtensions
    }
    /**
     * 获取指定文件路径的图片转jpg的文件路径
     */
    fun getJpgImagePath(oldPath: String, jpgDir: String): String {
        // Builds the same name as pngToJpg, so for the same source path and folder it predicts
        // where pngToJpg writes or has written.
        val fileName = Md5Util.getMD5(oldPath) + ".jpg"
        return File(jpgDir, fileName).absolutePath
    }
    /**
     * Returns the path of a JPEG copy named from the source path's hash. jpgDir must already
     * exist, because FileOutputStream does not create folders. A source that cannot be decoded
     * throws IllegalArgumentException, and write errors propagate.
     */
    fun pngToJpg(pngPath: String, jpgDir: String, quality: Int = 95): String {
        // 1. 生成基于PNG路径的抗碰撞文件名
        val pathHash = Md5Util.getMD5(pngPath)
        val jpgFileName = "$pathHash.jpg"
        val jpgPath = File(jpgDir, jpgFileName).absolutePath

        // 2. 检查是否已存在
        if (File(jpgPath).exists()) {
            // An existing output is returned as is, so a changed source image at the same path is
            // not converted again.
            println("JPG 已存在，直接返回: $jpgPath")
            return jpgPath
        }

        // 3. 加载并处理PNG
        val original = BitmapFactory.decodeFile(pngPath)
            ?: throw IllegalArgumentException("无法加载图片: $pngPath")

        // JPEG stores no alpha, so a bitmap with alpha is drawn onto white. Transparent pixels
        // then come out white instead of whatever the encoder would make of them.
        val processed = if (original.hasAlpha()) {
            Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888).apply {
                Canvas(this).apply {
                    drawColor(Color.WHITE)
                    drawBitmap(original, 0f, 0f, Paint())
                }
            }
        } else original

        // 4. 保存JPG
        FileOutputStream(File(jpgPath)).use { fos ->
            processed.compress(Bitmap.CompressFormat.JPEG, quality, fos)
        }

        // 5. 清理
        if (processed !== original) processed.recycle()
        // Recycling happens after compress has finished. processed is recycled only when it is a
        // separate copy, so the original is never recycled twice.
        original.recycle()

        AppLog.warn(TAG, "转换成功: $pngPath -> $jpgPath")
        return jpgPath
    }
    /**
     * Overwrites outputFile with the asset's bytes. The parent folder must exist. Failures are
     * logged and return false, and they can leave a partly written file.
     */
    fun copyAssetToFile(context: Context, assetName: String, outputFile: File): Boolean {
        return try {
            // Both streams are closed by use, in reverse order, even if copyTo throws.
            context.assets.open(assetName).use { input ->
                outputFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            true
        } catch (e: Exception) {
            ErrorLogger.logErrorAppendingMessage(e, StringBuilder("复制 asset 文件失败: "), "ZT5-FileUtil")
            false
        }
    }
    fun main() {
        val pngPath = "/path/to/input.png"
        val outputDir = "/path/to/output/"

        val jpgPath = pngToJpg(pngPath, outputDir)
        println("最终 JPG 路径: $jpgPath")
    }

    /**
     * 复制 Uri 内容到内部缓存目录，文件名不附加任何前缀
     * @param context 上下文
     * @param uri 要复制的文件 Uri
     * @param customFileName 可选自定义文件名，默认使用原始文件名
     * @return 复制后的文件对象，失败返回 null
     */
    fun copyUriToFile(
        context: Context, uri: Uri, customFileName: String? = null
    ): File? {
        // Copies a Uri into cache/ytnotes/<hash of uri.path>/<name>. Keying the folder by Uri path
        // keeps same-named files from different sources apart, and the same Uri copied twice
        // reuses the first copy.
        return try {
            // getFileExtension(context, uri) returns "" rather than null when nothing is found.
            val fileExtension = getFileExtension(context, uri) ?: "tmp"
            // 否则直接使用 customFileName 或原始文件名

            val fileName: String = if (!customFileName.isNullOrEmpty()) {
                // 有自定义名称：拼接扩展名
                "$customFileName.$fileExtension"
            } else {
                // 无自定义名称：使用原始文件名（仅取最后一段名称）
                getFileNameFromUri(context, uri)?.substringAfterLast('/')
            }.takeIf { !it.isNullOrEmpty() && it != "." && it != ".." } ?: "${System.currentTimeMillis()}.$fileExtension"
            // 1. 使用 Uri 的路径生成 MD5
            val uriPath = uri.path ?: ""
            // A Uri with a null path hashes "", so all such Uris share one folder.
            val md5 = Md5Util.getMD5(uriPath)

            // 2. 创建基于 MD5 的子目录
            val cacheDir = File(getAppCacheDir(context), md5)
            // mkdirs is not checked. If it fails, opening the output stream throws and the method
            // returns null.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val targetFile = File(cacheDir, fileName)
            // 文件已存在时直接返回
            if (targetFile.exists()) return targetFile
            // openInputStream can return null for some providers, and that case also ends in null.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            // The inner catch removes a partly written file, so the existence check above never
            // returns a truncated copy on a later call. The rethrow then lands in the outer catch,
            // which returns null.
            try {
                inputStream.use { input ->
                    FileOutputStream(targetFile).use { out ->
                        input.copyTo(out)
                    }
                }
            } catch (e: Exception) {
                targetFile.delete()
                throw e
            }
            targetFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * For content Uris the extension comes from the resolver's MIME type. Otherwise, or when the
     * MIME type maps to nothing, it comes from the Uri string. "" means nothing was found.
     */
    fun getFileExtension(context: Context, uri: Uri): String {
        var extension: String? = null
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val mimeTypeMap = android.webkit.MimeTypeMap.getSingleton()
            extension = mimeTypeMap.getExtensionFromMimeType(context.contentResolver.getType(uri))
        }
        if (extension == null) {
            // getFileExtensionFromUrl parses the whole string, so a content Uri whose last segment
            // carries no extension usually yields "".
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        }
        return extension ?: ""
    }

    /**
     * 保存HTML文本到文件
     * @param text 要保存的HTML内容
     * @param fileName 文件名
     * @return 保存的文件对象
     */
    fun saveTextToFile(
        context: Context, text: String, fileName: String
    ): File {
        // Writes to a file named after fileName in filesDir. An existing file is returned
        // unchanged even if text differs, so this creates the file once and never updates it.
        val htmlFile = File(context.filesDir, fileName)
        // 检查文件是否存在，如果存在则跳过保存
        if (htmlFile.exists()) {
            AppLog.debug("ZT5-WebViewSave","文件已存在，跳过保存：${htmlFile.absolutePath}")
            return htmlFile
        }
        // writeText uses UTF-8 and replaces any content.
        htmlFile.writeText(text)
        return htmlFile
    }

    /**
     * 从文件读取文本
     * @param fileName 文件名
     * @return 文件内容，失败返回null
     */
    fun readTextFromFile(context: Context, fileName: String): String? {
        return try {
            // Returns null both for a missing file and for a read error, and callers cannot tell
            // the two apart.
            val file = File(context.filesDir, fileName)
            if (file.exists()) {
                file.readText()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将字节数组写入指定路径的文件
     */
    fun saveByteArrayToFile(byteArray: ByteArray?, filePath: String): Boolean {
        // A null array returns false without touching the disk. An empty array still creates or
        // truncates the file.
        if (byteArray == null) return false
        return try {
            val file = File(filePath)
            // Creates any missing parent folders, so filePath may point into folders that do not
            // exist yet.
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { out ->
                out.write(byteArray)
                out.flush()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 将 Bitmap 保存到应用缓存目录
     */
    @JvmOverloads
    fun saveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        quality: Int = 100
    ): Boolean {
        // The file goes under cache/ytnotes. fileName may include subfolders, which the parentFile
        // mkdirs creates. Only IOException is caught, so other exceptions reach the caller.
        // @JvmOverloads gives Java callers the defaulted overloads.
        return try {
            AppLog.warn("ZT5", "saveBitmapToFile-start")
            val file = File(getAppCacheDir(context), fileName)
            file.parentFile?.mkdirs()
            // An existing file with the same name is overwritten.
            FileOutputStream(file).use { out ->
                bitmap.compress(format, quality, out)
                out.flush()
            }
            AppLog.warn("ZT5", "saveBitmapToFile-end")
            true
        } catch (e: IOException) {
            e.printStackTrace()
            AppLog.warn("ZT5", "saveBitmapToFile-error:" + e.message)
            false
        }
    }

    /**
     * 获取音频文件在应用缓存目录中的绝对路径。
     *
     * @param context 应用上下文，用于访问缓存目录。
     * @param text 需要转换为音频的文本，用于生成唯一的文件名。
     * @return 音频文件在应用缓存目录中的绝对路径。
     */
    fun getAudioFile(context: Context, text: String): File {
        // 根据输入的文本生成唯一的文件名。
        val fileName = getAudioFileName(text)
        // 获取应用缓存目录的路径。
        val cacheDirPath = getAppCacheDir(context)
        // 构造音频文件的完整路径并返回。
        return File(StringBuilder().append(cacheDirPath).append(File.separator).append(fileName).toString())
    }

    /**
     * 根据给定的文本生成音频文件名。
     *
     * 此函数的目的是为了提供一种统一的方式来生成音频文件的名称，确保每个文本都对应一个唯一的文件名。
     * 采用文本的MD5散列作为文件名的基础部分，确保文件名的唯一性。
     *
     * @param text 用于生成文件名的原始文本。
     * @return 生成的音频文件名，包括MD5散列值和文件扩展名".mp3"。
     */
    fun getAudioFileName(text: String): String = "${Md5Util.getMD5(text)}.mp3"

    /**
     * Null and empty paths are rejected before File is built, so "" never resolves against the
     * working directory.
     */
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
    fun fileExists(path: String?): Boolean = isFileExists(path)

    /**
     * 获取下载目录（Environment）下的子目录
     */
    fun getDownloadsDir(folderName: String = "ytnotes"): String {
        // A shared public folder, not app-private storage. Whether mkdirs succeeds depends on the
        // storage access the app holds, and the path is returned either way.
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val folder = File(downloadsDir, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }



    /**
     * 获取应用内部files目录下的子目录
     */
    fun getAppFilesDir(context: Context, folderName: String): String {
        // Unlike getAppFileeDir, folderName has no default.
        val filesDir = context.filesDir
        val folder = File(filesDir, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }

    /**
     * Creates the folder but not the file, so callers can test exists() on the result.
     */
    fun getAppFile(context: Context, folderName: String, fileName: String): File =
        File(getAppFilesDir(context, folderName), fileName)

    /**
     * 获取外部存储根目录下的子目录
     */
    fun getExternalStorageDir(folderName: String): String {
        // Same create-and-return pattern as the other getters, rooted at the device's external
        // storage.
        val externalDir = Environment.getExternalStorageDirectory()
        val folder = File(externalDir, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }

    /**
     * 获取指定目录下的完整文件路径
     */
    fun getFilePath(context: Context, parentFolderName: String, isCache: Boolean, filename: String): String {
        // LoginInfo.getUserFolderName() supplies the middle folder, so the layout is root/<user
        // folder>/<parent>/<filename>.
        val userFolder = if (isCache) {
            File(context.cacheDir, LoginInfo.getUserFolderName())
        } else {
            File(context.filesDir, LoginInfo.getUserFolderName())
        }

        val folder = File(userFolder, parentFolderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }

        // Only the folders are created, and the returned path may point to a file that does not
        // exist yet.
        val contentFile = File(folder, filename)
        return contentFile.absolutePath
    }

    /**
     * 获取文件的扩展名（不包含点）
     * @param fileName 文件名或路径
     * @return 扩展名字符串，不存在时返回空字符串
     */
    fun getFileExtension(fileName: String): String {
        // Works on the whole string and keeps case, then trims. "song.MP3 " gives "MP3".
        return if (fileName.contains(".")) {
            fileName.substringAfterLast('.', "").trim()
        } else {
            ""
        }
    } /**
     * 获取文件的扩展名（不包含点）
     * @param filePath 文件路径
     * @return 扩展名字符串，不存在时返回空字符串
     */
    fun getFileExtensionFromPath(filePath: String?): String {
        if (filePath.isNullOrEmpty()) return ""

        // Takes File.name first, so dots in folder names are ignored. The result is also
        // lowercased: "/a.b/Clip.MP4" gives "mp4".
        val file = File(filePath)
        val fileName = file.name

        return if (fileName.contains(".")) {
            fileName.substringAfterLast('.', "").trim().lowercase()
        } else {
            ""
        }
    }

    /**
     * 获取文件的完整扩展名（包含点）
     * @param filePath 文件路径
     * @return 扩展名字符串（如 ".mp3"），不存在时返回空字符串
     */
    fun getFileExtensionWithDot(filePath: String): String {
        // No dot gives "". Case is kept, so "a/B.Mp3" gives ".Mp3".
        val extension = filePath.substringAfterLast('.', "")
        return if (extension.isNotEmpty()) ".$extension" else ""
    }

    /**
     * 获取文件名（不包含路径）
     * @param filePath 文件路径
     * @return 文件名
     */
    fun getFileNameFromPath(filePath: String?): String {
        // Null or empty input gives "" rather than throwing.
        return if (filePath.isNullOrEmpty()) "" else File(filePath).name
    }

    /**
     * Encodes raw PCM to MP3 synchronously on the caller's thread. The input flags state signed
     * 16-bit little-endian, 16 kHz, mono, so the PCM must have been recorded in that format. The
     * PCM file is deleted only after a successful encode.
     */
    fun convertPcmToMp3(pcmFilePath: String, mp3FilePath: String): Boolean {
        val pcmFile = File(pcmFilePath)
        AppLog.info(TAG,"convertFullRecordingToMp3")
        // A missing or zero-length input returns false before any output file is touched.
        if (pcmFile.exists().not() || pcmFile.length()==0L){
            AppLog.info(TAG,"convertFullRecordingToMp3 file is null")
            return false
        }
        val mp3File = File(mp3FilePath)

        // Clears the output path before encoding because the command has no -y flag to overwrite.
        if (mp3File.exists()){
            mp3File.delete()
        }
        try {
            AppLog.info(TAG,"convertFullRecordingToMp3 start")
            // The arguments are joined with spaces into one command string. libmp3lame runs at a
            // 128k bitrate.
            val command = listOf(
                "-f", "s16le",
                "-ar", "16000",
                "-ac", "1",
                "-i", pcmFile.absolutePath,
                "-c:a", "libmp3lame",
                "-b:a", "128k",
                "-q:a", "2",
                mp3File.absolutePath
            ).joinToString(" ")

            val task = FFmpegKit.execute(command)

            // On failure the PCM is kept, so the caller can retry the conversion.
            if (ReturnCode.isSuccess(task.returnCode)) {
                AppLog.info(TAG,"MP3 转换成功")
                pcmFile.delete() // ✅ 转换成功后删除 PCM 文件
            } else {
                AppLog.info(TAG, "MP3 转换失败：${task.failStackTrace}")
            }
            AppLog.info(TAG,"convertFullRecordingToMp3 end")
            return ReturnCode.isSuccess(task.returnCode)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.info(TAG,"convertFullRecordingToMp3 error:"+e.message)
            return false
        }catch (e: Throwable) {
            // Catches errors beyond Exception, such as those FFmpegKit can raise when it fails to
            // load, and reports false.
            return false
        }
    }
    /**
     * 检查文件是否为支持的音频文件
     * @param file 要检查的文件
     * @return 是否为支持的音频文件
     */
    fun isAudioFile(file: File): Boolean {
        // Needs an existing file whose extension is one of the five audio entries. The second test
        // repeats membership in SUPPORTED_EXTENSIONS.
        if (!file.exists()) return false
        val extension = file.extension.lowercase()
        return extension in listOf("mp3", "wav", "m4a", "amr", "aac") &&
                extension in SUPPORTED_EXTENSIONS
    }
    fun getLoganFileDir(context: Context, folderName: String="logan_"): String {
        // The default gives the folder name "logan_paid64" inside filesDir.
        val mFolderName =folderName+"paid64"
        val folder = File(context.filesDir, mFolderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }
    fun getLoganDownloadsDir(folderName: String="logan_"): String {
        // Nested under Downloads/ytnotes, so the default gives Downloads/ytnotes/logan_paid64.
        val mFolderName = folderName+"paid64"
        val folder = File(getDownloadsDir(), mFolderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }
    // 转换M4A到MP3
    fun convertM4aToMp3(
        m4aPath: String,
        mp3Path: String,
        onComplete: (success: Boolean, message: String) -> Unit
    ) {
        // The paths are wrapped in quotes so FFmpegKit's parser keeps paths with spaces as one
        // argument. -y overwrites an existing mp3Path.
        val command = """-y -i "$m4aPath" -codec:a libmp3lame -qscale:a 2 "$mp3Path"""".trimIndent()

        AppLog.debug(TAG,"FFmpeg command: $command")

        // Returns at once. onComplete runs later, when the session ends, not on the calling
        // thread's stack.
        FFmpegKit.executeAsync(command) { session ->
            if (ReturnCode.isSuccess(session.returnCode)) {
                // On success the message argument is the output path. On failure it is FFmpegKit's
                // failure stack trace.
                onComplete(true, mp3Path)
            } else {
                onComplete(false, session.failStackTrace)
            }
        }
    }

    /**
     * Runs synchronously and writes to files/recorder/converted_<millis>.mp3. It returns that
     * path, or null on a missing input or a failed encode. The input file is kept either way.
     */
    fun convertOpusToMp3(context: Context,inputFilePath: String): String? {
        val inputFile = File(inputFilePath)
        if (!inputFile.exists()) {
            AppLog.error(TAG,"输入文件不存在: $inputFilePath")
            return null
        }
        // 获取输出路径（可以根据需要修改）
        val outputFile = File(
            getAppRecordDir(context),
            "converted_${System.currentTimeMillis()}.mp3"
        )
        // 构建FFmpeg命令
        val command = "-y -i ${inputFile.absolutePath} -codec:a libmp3lame -qscale:a 2 ${outputFile.absolutePath}"

        // The command is logged in full before it runs, including both absolute paths.
        AppLog.info(TAG,"执行 FFmpeg 命令: $command")
        val session = FFmpegKit.execute(command)
        return if (ReturnCode.isSuccess(session.returnCode)) {
            // 转换成功
            AppLog.info(TAG,"转换成功，输出文件: ${outputFile.absolutePath}")
            outputFile.absolutePath
        }else{
            AppLog.error(TAG,"转换失败: ${session.failStackTrace}")
            null
        }
    }

    // 获取笔记文件夹
    fun getNoteDir(): String {
        // The notes folder sits under the Logan Downloads folder, so it needs the same
        // shared-storage access as getLoganDownloadsDir.
        val logFilePath = getLoganDownloadsDir() // 获取Logan文件路径
        val outputFolder = File(logFilePath, "notedetail") // 创建输出文件夹
        if (!outputFolder.exists()) {
            outputFolder.mkdirs()
        }
        return outputFolder.absolutePath
    }
    // 将笔记内容保存到笔记文件夹
    fun copyNoteDetailToFile(id: String, content: String): Boolean {
        // 输出文件夹
        val outputDir = getNoteDir()
        // 输出文件
        val outputFile = File(outputDir, "$id.txt")
        // Writes the note to notedetail/<id>.txt and returns true on success. Any exception or
        // other throwable returns false.
        try {
            // 如果文件已存在，先删除
            if (outputFile.exists()) {
                // If the delete fails, the write below still replaces the contents.
                val deleted = outputFile.delete()
                if (deleted) {
                    AppLog.error(TAG,"已删除旧文件: ${outputFile.absolutePath}")
                } else {
                    AppLog.error(TAG,"删除旧文件失败: ${outputFile.absolutePath}")
                }
            }
            // 将内容写入文件
            outputFile.writeText(content, Charsets.UTF_8)
            // Success and failure are both logged at error level.
            AppLog.error(TAG,"文件保存成功: ${outputFile.absolutePath}")
            return true

        } catch (e: Exception) {
            AppLog.error(TAG,"文件保存失败: ${e.message}")
            e.printStackTrace()
            return false
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * 合并多个 MP3 文件
     * @param inputFilePaths 输入文件路径列表
     * @param outputFilePath 输出文件路径
     */
    fun mergeMP3Files(inputFilePaths: List<String>, outputFilePath: String): String? {
        // Concatenates the inputs byte for byte, in list order, without re-encoding. No MP3 frames
        // or tags are parsed, so headers from every file stay in the output.
        AppLog.debug(TAG,"🔧 mergeMP3Files-开始合并音频文件，共${inputFilePaths.size}个，输出路径=${outputFilePath}")
        if (inputFilePaths.isEmpty()) {
            AppLog.debug(TAG,"🔧 mergeMP3Files-合并isEmpty，共${inputFilePaths.size}个，输出路径=${outputFilePath}")
            return null
        }
        // A single input returns its own path unchanged and nothing is written to outputFilePath,
        // so callers must not assume the output file exists.
        if (inputFilePaths.size==1) {
            return inputFilePaths.firstOrNull()
        }
        val outputFile = File(outputFilePath)
        try {
            // Opening the stream truncates or creates the output first. A missing input then
            // throws partway through, leaving a partial output, and the method returns null.
            FileOutputStream(outputFile).use { outputStream ->
                for (filePath in inputFilePaths) {
                    val inputFile = File(filePath)
                    inputFile.inputStream().use { inputStream ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        // Copies with a 1 KB buffer, writing only the bytes each read returns.
                        while (inputStream.read(buffer).also { length = it } != -1) {
                            outputStream.write(buffer, 0, length)
                        }
                    }
                }
            }
            AppLog.debug(TAG,"🔧 mergeMP3Files-合并成功，共${inputFilePaths.size}个，输出路径=${outputFilePath}")
            return outputFilePath
        } catch (e: Exception) {
            e.printStackTrace()
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            e.printStackTrace(printWriter)
            val msg = stringWriter.toString()
            AppLog.debug(TAG,"🔧 mergeMP3Files-，共${inputFilePaths.size}个，输出路径=${outputFilePath},合并报错了:\n${msg}")
            return null
        }

    }
    /**
     * Inserts fileKey before the last dot: ("voice.mp3", "_k1") gives "voice_k1.mp3", and "a.b.c"
     * with key "X" gives "a.bX.c".
     */
    fun modifyFileName(fileName: String, fileKey: String): String {
        val index = fileName.lastIndexOf(".")
        return if (index != -1) {
            val name = fileName.substring(0, index)
            val extension = fileName.substring(index)
            val modifiedName = name + fileKey + extension
            modifiedName
        } else {
            // A name with no dot comes back unchanged, so fileKey is not applied.
            fileName
        }
    }
}
