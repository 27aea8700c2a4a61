/*
 * Extracts each entry of a zip file into a target directory, creating that directory and any
 * parent folders as needed. It reports success as a Boolean and logs the outcome under the
 * repository's tag.
 */
package app.repository

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import app.webbridge.AppLog

class UnzipSuspend(
    private val dir: File,
    private val zipFile: File,
    private val repository: HomeRepository,
) {
    suspend operator fun invoke(): Boolean {
        return try {
            if (!dir.exists()) dir.mkdirs()

            ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipIn ->
                // Entries that would resolve outside dir are skipped
                val targetPath = dir.canonicalPath + File.separator
                var entry: ZipEntry? = zipIn.nextEntry
                while (entry != null) {
                    val outFile = File(dir, entry.name)

                    if (outFile.canonicalPath.startsWith(targetPath)) {
                        if (entry.isDirectory) {
                            outFile.mkdirs()
                        } else {
                            outFile.parentFile?.mkdirs()

                            FileOutputStream(outFile).use { fileOut ->
                                zipIn.copyTo(fileOut)
                            }
                        }
                    }

                    // Skipped entries are still closed, so the stream moves on to the next one.
                    zipIn.closeEntry()
                    entry = zipIn.nextEntry
                }
            }

            AppLog.warn(repository.TAG, "解压成功：${dir.absolutePath}")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.error(repository.TAG, "解压失败：${e.message}")
            false
        }
    }
}
