package com.valmevio.notes.weiget.dialog

import android.net.Uri
import java.io.File

/**
 * What the audio/video picker knows of a chosen file.
 */
data class VideoInfo(
    val name: String,
    val size: Long,
    val duration: Long,
    val mimeType: String?,
    val file: File,
    val originalUri: Uri
)
