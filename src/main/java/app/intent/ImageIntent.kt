/*
 * Describes the image-screen UI intents: saving or downloading an image by file key, and fetching
 * a note by its id string.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

/**
 * Sealed, so a when over ImageIntent can cover all three subclasses without an else branch.
 */
sealed class ImageIntent : IUiIntent {
    /* 保存图片到相册   */
    data class SaveImageToGalleryIntent(
        val fileKey: String,
    ) : ImageIntent()

    /* 下载图片  */
    data class DownloadImageIntent(
        val fileKey: String,
    ) : ImageIntent()

    /* 通过id获取笔记详情  */
    data class GetNoteByIdIntent(val id: String) : ImageIntent()
}
