/*
 * Decrypts the stored content of the current user's notes that are not yet marked decrypted, and
 * writes them back to the database in one batch.
 */
package app.viewmodel

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import com.valmevio.notes.bean.LoginInfo

suspend fun decryptNotesCoroutine() {
    val encryptKey = EncryptKeyStore.encryptKey
    // Without a key, no notes are queried or marked.
    if (encryptKey.isEmpty()) {
        return
    }
    val updateNoteList = NotesDatabaseHelper.queryAllNotDecryptedNotes(LoginInfo.uid).onEach { note ->
        note.originCotentPlainText = AesCtrCipher.decryptWithNoteEncryptionKey(note.originContent,encryptKey)?.toString(Charsets.UTF_8)
        note.contentPlainText = AesCtrCipher.decryptWithNoteEncryptionKey(note.content,encryptKey)?.toString(Charsets.UTF_8)
        note.isDecrypted = true
    }
    NotesDatabaseHelper.updateNoteList(updateNoteList)
}
