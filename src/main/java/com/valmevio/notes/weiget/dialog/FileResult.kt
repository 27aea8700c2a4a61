/*
 * Carries the outcome of a file operation: either the resulting file or an error message.
 */
package com.valmevio.notes.weiget.dialog

import java.io.File

// 使用密封类表示返回结果
sealed class FileResult {
    data class Success(val file: File) : FileResult()
    data class Error(val message: String) : FileResult()
}
