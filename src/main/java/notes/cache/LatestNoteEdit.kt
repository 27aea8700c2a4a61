/*
 * Keeps one shared, process-wide record of the most recent note edit: the note id, the title and
 * the plain-text content. It can also compare that record with a note detail to tell whether
 * anything changed. Writers either pass the plain text directly or let it be derived by decrypting
 * the encrypted content with the stored note key. After clear, hasUnsavedChanges and hasChanges
 * both report false.
 */
package notes.cache

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import com.valmevio.notes.bean.notes.NoteEditBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork

// 最后一次的编辑内容
object LatestNoteEdit {
    var latestEdit: NoteEditBean? = null
        /**
         * The setter is private, so only the update methods and clear in this object can change
         * the record.
         */
        private set

    /**
     * 更新最新的编辑内容（带纯文本内容）
     */
    fun updateLatestEditWithPlainText(
        noteId: String,
        title: String,
        content: String,
        plainContent: String?
    ) {
        // 如果没有传递纯文本，则解密获取
        val contentPlainText = plainContent
            ?: AesCtrCipher.decryptWithNoteEncryptionKey(content, EncryptKeyStore.encryptKey)
                ?.let { String(it, Charsets.UTF_8) } ?: ""
        // Only a null plainContent triggers decryption, so a passed empty string is kept as is. A
        // failed decryption, which returns null, is stored as an empty string, so the stored
        // content is never null.
        latestEdit = NoteEditBean(noteId, title, contentPlainText)
    }

    /**
     * 更新最新的编辑内容
     */
    fun updateLatestEdit(noteId: String, title: String, content: String) {
        // Content is stored exactly as given, without decryption, so it should already be plain
        // text for hasChanges to compare like with like.
        latestEdit = NoteEditBean(noteId, title, content)
    }

    /**
     * 清空编辑内容
     */
    fun clear() {
        latestEdit = null
    }

    /**
     * 获取最新的编辑内容
     */
    fun getEditBean(): NoteEditBean? {
        return latestEdit
    }

    /**
     * 检查是否有未保存的更改
     */
    fun hasUnsavedChanges() = latestEdit != null

    /**
     * 检查当前编辑内容与传入的笔记详情是否不同
     * @param noteDetail 笔记详情对象
     * @return 如果有变化返回 true，否则返回 false
     */
    fun hasChanges(noteDetail: NotesDetailBeanNetwork?): Boolean {
        val currentEdit = latestEdit ?: return false // 如果没有编辑内容，则无变化
        // 检查标题是否不同
        val isTitleChanged = currentEdit.title != noteDetail?.title
        // 检查纯文本内容是否不同
        val isPlainContentChanged = if (noteDetail?.contentPlainText.isNullOrEmpty() && noteDetail?.content != null) {
            // 如果详情的纯文本为空，则将加密内容解密后与当前纯文本比较
            val plainContentStr = AesCtrCipher.decryptWithNoteEncryptionKey(noteDetail.content!!, EncryptKeyStore.encryptKey)
                ?.let { String(it, Charsets.UTF_8) } ?: ""
            // When decryption fails, the detail side becomes an empty string, so an empty current
            // edit counts as unchanged.
            currentEdit.content != plainContentStr
        } else {
            // 否则直接比较纯文本
            currentEdit.content != noteDetail?.contentPlainText
        }

        // A difference in either field is enough, and the note id is never compared.
        return isTitleChanged||isPlainContentChanged
    }
}
