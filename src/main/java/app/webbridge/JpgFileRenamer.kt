/*
 * Names Luban's output after the input's base name with a .jpg extension, e.g. photo.png becomes
 * photo.jpg.
 */
package app.webbridge

import top.zibin.luban.OnRenameListener
import java.io.File

/**
 * JpgFileRenamer : JPG 文件重命名器（将输出文件重命名为 jpg 格式）
 */
object JpgFileRenamer : OnRenameListener {
    override fun rename(path: String?): String {
        val file = File(path)
        val baseName = file.nameWithoutExtension
        return "$baseName.jpg"
    }
}
