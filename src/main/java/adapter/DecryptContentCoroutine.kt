/*
 * Decrypts a note's encrypted content with the shared note key, then switches to Dispatchers.Main
 * to show the result in the holder's content and title views. When content is present and the
 * title is empty, the content with whitespace removed becomes the title. Empty content shows the
 * no-more-content string, and an empty title falls back to the default title.
 */
package adapter

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore

import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.NotesDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.webbridge.StringUtils

suspend fun decryptContent(
    dto: NotesDto,
    holder: NotesAdapter2.NoteViewHolder,
    adapter: NotesAdapter2
) {
    val decryptBytes = AesCtrCipher.decryptWithNoteEncryptionKey(
        dto.content,
        EncryptKeyStore.encryptKey
    )
    // A null decryption result leaves contentPlainText null, so the content view gets empty text
    // and the else branch runs.
    dto.contentPlainText = decryptBytes?.toString(Charsets.UTF_8)
    withContext(Dispatchers.Main) {
        holder.binding.tvContent.text = dto.contentPlainText
        if (holder.binding.tvContent.text.toString().isNotEmpty()) {
            if (holder.binding.tvTitle.text.toString().isEmpty()) {
                holder.binding.tvTitle.text =
                    StringUtils.removeWhitespaceChars(dto.contentPlainText)
            }
        } else {
            holder.binding.tvContent.text =
                adapter.context.getString(R.string.no_more_content)
            if (holder.binding.tvTitle.text.toString().isEmpty()) {
                holder.binding.tvTitle.text =
                    adapter.context.getString(R.string.note_title_default)
            }
        }
    }
}
