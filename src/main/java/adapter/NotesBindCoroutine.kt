/*
 * Decrypts a note's stored content in the calling coroutine, caches the text on the note object,
 * and then switches to Dispatchers.Main to fill the holder's content and title. A title is only
 * ever replaced when it is empty.
 */
package adapter

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.webbridge.StringUtils
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.NotesDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotesBindCoroutine(
    private val dto: NotesDto,
    private val holder: NotesAdapter.TextNoteViewHolder,
    private val adapter: NotesAdapter
) {
    suspend fun bind() {
        val bytes = AesCtrCipher.decryptWithNoteEncryptionKey(dto.content, EncryptKeyStore.encryptKey)
        // A failed decryption gives null bytes, so the cached text becomes null. The view then
        // shows empty text, and the placeholder branch below runs.
        dto.contentPlainText = bytes?.let { String(it, Charsets.UTF_8) }

        withContext(Dispatchers.Main) {
            holder.binding.tvContent.text = dto.contentPlainText

            // 设置默认值，防止两行都显示空字符串
            if (holder.binding.tvContent.text.toString().isEmpty()) {
                holder.binding.tvContent.text = adapter.context.getString(R.string.no_more_content)
                if (holder.binding.tvTitle.text.toString().isEmpty()) {
                    holder.binding.tvTitle.text = adapter.context.getString(R.string.note_title_default)
                }
            } else if (holder.binding.tvTitle.text.toString().isEmpty()) {
                // With no bound title, the content is passed through
                // StringUtils.removeWhitespaceChars and used as the title.
                holder.binding.tvTitle.text = StringUtils.removeWhitespaceChars(dto.contentPlainText)
            }
        }
    }
}
